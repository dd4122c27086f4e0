/*
 * Wraps a marker delegate and turns each getter and setter into one synchronous binder
 * transaction. request() starts a Parcel with the interface token, and call() sends it and checks
 * the reply's exception header. send() does the same for calls whose reply carries nothing else.
 * Parcels come from a pool, so call() recycles every request, and each reading method recycles its
 * reply in finally. Nothing is cached here, so every read goes back to the delegate.
 */
package app.markers;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.BitmapDescriptor;

/**
 * The maps client's marker, as the code carries it: a thin handle on the marker's
 * IMarkerDelegate (delegate, the binder proxy the map gave for it). Every call is a transaction
 * on that delegate, so the map's renderer keeps the marker's state and two handles on one
 * delegate are equal (the map listener stubs hand markers over as new BanMarker(delegate)).
 * Transaction codes are those of IMarkerDelegate.
 */
public class BanMarker {
    /**
     * This token is written first into every request, ahead of the arguments.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    /**
     * The delegate is either an IInterface proxy or a raw IBinder, and binder() accepts both.
     */
    public final Object delegate;

    /**
     * A null delegate is rejected here, so later calls never start without one.
     */
    public BanMarker(Object delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate must not be null");
        }
        this.delegate = delegate;
    }

    /**
     * An IInterface is unwrapped to its binder; any other object is cast to IBinder and throws
     * ClassCastException if it is not one.
     */
    private IBinder binder() {
        return delegate instanceof IInterface ? ((IInterface) delegate).asBinder() : (IBinder) delegate;
    }

    private Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends a call and returns the reply after its exception header; the caller recycles it. */
    private Parcel call(Parcel data, int code) {
        // The request is recycled in finally on every path, but the reply only on failure, because
        // on success it goes back to the caller.
        Parcel reply = Parcel.obtain();
        try {
            binder().transact(code, data, reply, 0);
            // An exception reported by the remote side is rethrown as a RuntimeException, and the
            // next catch passes it on after recycling the reply.
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            // RemoteException is a checked exception, so it is wrapped to keep the public methods
            // free of throws clauses.
            throw new IllegalStateException(e);
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Used for calls whose reply holds only the exception header, so the reply is recycled at
     * once.
     */
    private void send(Parcel data, int code) {
        call(data, code).recycle();
    }

    public void remove() {
        send(request(), 1);
    }

    public void setPosition(LatLng position) {
        // A null position fails here, before any Parcel is taken from the pool.
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        Parcel data = request();
        // A flag of 1 marks a LatLng as present; getPosition reads the same kind of flag back.
        data.writeInt(1);
        position.writeToParcel(data, 0);
        send(data, 3);
    }

    public LatLng getPosition() {
        Parcel reply = call(request(), 4);
        try {
            // A flag of 0 means no position follows and gives null; any other value means a
            // parcelled LatLng follows.
            return reply.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(reply);
        } finally {
            reply.recycle();
        }
    }

    public void setTitle(String title) {
        Parcel data = request();
        data.writeString(title);
        send(data, 5);
    }

    public String getTitle() {
        Parcel reply = call(request(), 6);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    public void setSnippet(String snippet) {
        Parcel data = request();
        data.writeString(snippet);
        send(data, 7);
    }

    public String getSnippet() {
        Parcel reply = call(request(), 8);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    public void setDraggable(boolean draggable) {
        Parcel data = request();
        // Booleans travel as the ints 1 or 0, and the matching getters treat any non-zero value as
        // true.
        data.writeInt(draggable ? 1 : 0);
        send(data, 9);
    }

    public boolean isDraggable() {
        Parcel reply = call(request(), 10);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    public void showInfoWindow() {
        send(request(), 11);
    }

    public void hideInfoWindow() {
        send(request(), 12);
    }

    public void setVisible(boolean visible) {
        Parcel data = request();
        data.writeInt(visible ? 1 : 0);
        send(data, 14);
    }

    public boolean isVisible() {
        Parcel reply = call(request(), 15);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    /** icon: the BitmapDescriptor the icon factory made (its remote object goes to the map). */
    public void setIcon(Object icon) {
        // This accepts a BitmapDescriptor, its wrapper object or null; only a binder is written,
        // and a null binder when the wrapper is null.
        Object wrapper = icon instanceof BitmapDescriptor ? ((BitmapDescriptor) icon).wrapper : icon;
        Parcel data = request();
        data.writeStrongBinder(wrapper == null ? null
                : wrapper instanceof IInterface ? ((IInterface) wrapper).asBinder() : (IBinder) wrapper);
        send(data, 18);
    }

    /** Keeps an object with the marker (the map's marker sheets read it back, code 30). */
    public void setTag(Object tag) {
        Parcel data = request();
        // The tag is wrapped in an ObjectWrapper so that any object can travel as a binder.
        data.writeStrongBinder(com.google.android.gms.dynamic.ObjectWrapper.wrap(tag).asBinder());
        send(data, 29);
    }

    public void setRotation(float rotation) {
        Parcel data = request();
        data.writeFloat(rotation);
        send(data, 22);
    }

    public float getRotation() {
        Parcel reply = call(request(), 23);
        try {
            return reply.readFloat();
        } finally {
            reply.recycle();
        }
    }

    public void setAlpha(float alpha) {
        Parcel data = request();
        data.writeFloat(alpha);
        send(data, 25);
    }

    public float getAlpha() {
        Parcel reply = call(request(), 26);
        try {
            return reply.readFloat();
        } finally {
            reply.recycle();
        }
    }

    public void setZIndex(float zIndex) {
        Parcel data = request();
        data.writeFloat(zIndex);
        send(data, 27);
    }

    public float getZIndex() {
        Parcel reply = call(request(), 28);
        try {
            return reply.readFloat();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BanMarker)) {
            return false;
        }
        // Equality is decided remotely: the other handle's binder goes out with code 16, and a
        // non-zero reply means equal, at the cost of one transaction per check.
        Parcel data = request();
        // If the other handle's delegate is neither an IInterface nor an IBinder, binder() throws
        // here.
        data.writeStrongBinder(((BanMarker) other).binder());
        Parcel reply = call(data, 16);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public int hashCode() {
        // The hash comes from the delegate too, by its own transaction, rather than from this
        // wrapper's identity.
        Parcel reply = call(request(), 17);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }
}
