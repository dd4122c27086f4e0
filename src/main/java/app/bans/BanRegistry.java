package app.bans;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.admin.InfoWindowClickHandler;
import app.admin.InfoWindowLongClickHandler;
import app.admin.MarkerListenerStub;
import app.admin.MarkerSelectionFilter;
import app.markers.BanMarker;

import com.google.android.gms.internal.ads.yb;

import java.util.HashMap;

/**
 * Keeps the marker collections drawn on one map and takes the map's marker events for them. It
 * registers itself with the map (through MarkerListenerStub) for marker taps, drags, info window
 * taps and long taps and info window contents, and hands each event to the collection that holds
 * the marker. collections holds both each collection under its id (put by the screen that owns
 * it) and each marker added through a collection under the marker itself.
 */
public class BanRegistry implements MarkerSelectionFilter, InfoWindowClickHandler, InfoWindowLongClickHandler {
    public static final String MAP_DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";
    /** IGoogleMapDelegate codes of the listener setters, by MarkerListenerStub variant 0..4. */
    static final int[] LISTENER_CODES = {30, 31, 32, 84, 33};

    /** The map (yb) the collections draw on. */
    public final Object handle;
    public final HashMap collections = new HashMap();
    /** The same map as collections (what each marker and collection id is filed under). */
    public final HashMap store = collections;

    public BanRegistry(Object map) {
        this(map, true);
    }

    /** listen false: the collections are kept on map, but the map's marker events go to another registry. */
    public BanRegistry(Object map, boolean listen) {
        this.handle = map;
        Object delegate = map instanceof yb ? ((yb) map).p : null;
        if (listen && delegate instanceof IInterface) {
            IBinder binder = ((IInterface) delegate).asBinder();
            for (int variant = 0; variant < LISTENER_CODES.length; variant++) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(MAP_DESCRIPTOR);
                    data.writeStrongBinder(new MarkerListenerStub(this, variant));
                    binder.transact(LISTENER_CODES[variant], data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }

    /** Takes a marker off the map (the caller drops it from its collection and from store). */
    public void removeFromMap(Object marker) {
        if (marker instanceof BanMarker) {
            ((BanMarker) marker).remove();
        }
    }

    /** The collection registered under id, or null. */
    public BanCollection getCollection(String id) {
        Object collection = collections.get(id);
        return collection instanceof BanCollection ? (BanCollection) collection : null;
    }

    /** The collection that holds marker, or null. */
    public BanCollection find(BanMarker marker) {
        Object collection = collections.get(marker);
        return collection instanceof BanCollection ? (BanCollection) collection : null;
    }

    /** Removes marker from the map and from its collection; false when no collection holds it. */
    public boolean remove(BanMarker marker) {
        BanCollection collection = find(marker);
        return collection != null && collection.remove(marker);
    }

    /** A marker was tapped: its collection's listener decides; false lets the map go on. */
    @Override
    public boolean onMarkerSelect(BanMarker marker) {
        BanCollection collection = find(marker);
        if (collection == null) {
            return false;
        }
        Object listener = collection.listener;
        return listener instanceof MarkerSelectionFilter && ((MarkerSelectionFilter) listener).onMarkerSelect(marker);
    }

    @Override
    public void onInfoWindowClick(BanMarker marker) {
        BanCollection collection = find(marker);
        if (collection != null && collection.infoWindowListener instanceof InfoWindowClickHandler) {
            ((InfoWindowClickHandler) collection.infoWindowListener).onInfoWindowClick(marker);
        }
    }

    @Override
    public void onInfoWindowLongClick(BanMarker marker) {
        BanCollection collection = find(marker);
        if (collection != null && collection.infoWindowListener instanceof InfoWindowLongClickHandler) {
            ((InfoWindowLongClickHandler) collection.infoWindowListener).onInfoWindowLongClick(marker);
        }
    }
}
