/*
 * A single class whose integer kind picks which role an instance plays, and each constructor sets
 * that kind and fills the generic owner and payload fields. Kind 0 wraps an IBinder as a platform
 * Messenger or a compatibility runner. Kind 2 looks up string resources by name. Kind 3 computes
 * and caches hex digests of Glide keys using a pooled digest holder. Kind 7 prints a variable, and
 * kind 9 builds dispatchers. The listener callbacks instead cast owner and payload to whatever the
 * caller passed to the three-argument constructor, so each callback only works on an instance
 * built with matching types.
 */
package app.ipc;

import app.auth.Country;
import app.auth.Region;
import auth.RouteInfo;

import app.dispatch3.AppSetIdStore;

import app.admin.AdminApi;

import app.dimens.UiUtils;

import app.filter.SelectionListener;

import app.map.listeners.StationInfoLongClickListener;

import app.maps.OpeningHoursViews;
import app.maps.SummaryCard;

import app.mapsheet.IndexPredicate;
import app.mapsheet.MapActivity;

import app.model.CarTransporterCard;
import app.model.LocationItemBuilder;
import app.model.NumberedHeaderBuilder;
import app.model.ShadowCardBuilder;

import app.request.RequestFactory;

import app.ui.ClickHandler2;
import app.ui.SheetButtonBinder;

import app.ui2.ActionDialog;
import app.ui2.DialogCloseCallback;
import app.ui2.OptionDialog;

import app.ui4.ClickHandler;
import app.ui4.FilePickerClickListener;
import app.ui4.ItemMenuLongClickListener;
import app.ui4.RouteItemLongClickListener;
import app.ui4.TextUpdateCallback2;

import location.BottomSheetPresenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import tasks.ResultSource;

import app.reflect.ValueProvider;

import deps.DependencySource;

import camera.CameraCallback;

import app.sync.LockObject;

import dispatch.DispatchMode;
import dispatch.DispatchTarget;
import dispatch.Dispatcher;

import assets.AssetPack;

import app.cadence.ShortStringHandler;


import digest.DigestHolder;

import com.bumptech.glide.load.Key;

import support.BoundedCache;
import support.HexChars;

import pools.InstanceFactory;

import app.types.DeviceTypes;
import solver.GoalRow;
import solver.Variable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.wf;
import com.google.protobuf.I_2;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import common.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessengerIpcClient implements OnCompleteListener, IndexPredicate, SelectionListener, DialogCloseCallback, ValueProvider {
    // Selects which of the merged behaviours this instance carries.
    public final int kind;
    public final Object owner;
    public Object payload;

    /**
     * Generic constructor used by the listener roles; nothing here checks that owner and payload
     * match the casts the chosen callback later performs.
     */
    public MessengerIpcClient(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Only kind 7 has a custom form; every other kind falls back to the default identity
        // string.
        switch (this.kind) {
            case 7:
                Variable variable = (Variable) this.payload;
                String text = "[ ";
                // With a non-null payload the first nine strengths are printed, so an entry of 0.5
                // shows up as "0.5 " inside the brackets; with a null payload the output is just
                // "[ ] null".
                if (variable != null) {
                    for (int index = 0; index < 9; index++) {
                        StringBuilder builder = DeviceTypes.newBuilder(text);
                        builder.append(((Variable) this.payload).strengths[index]);
                        builder.append(" ");
                        text = builder.toString();
                    }
                }
                StringBuilder sb = new StringBuilder(text);
                sb.append("] ");
                sb.append((Variable) this.payload);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Needs a kind 3 instance, because owner must be the pool that hands out digest holders.
     */
    public String hexDigest(Key token) {
        DigestHolder messageDigest = (DigestHolder) ((AppSetIdStore) this.owner).acquire();
        String hex;
        try {
            // The key writes its own bytes into the borrowed digest, so the result depends only on
            // the key's contents.
            token.updateDiskCacheKey(messageDigest.messageDigest);
            byte[] bytes = messageDigest.messageDigest.digest();
            char[] buffer = HexChars.buffer;
            // The shared output buffer is filled with two hex digits per byte.
            synchronized (buffer) {
                for (int index = 0; index < bytes.length; index++) {
                    byte value = bytes[index];
                    int position = index * 2;
                    char[] digits = HexChars.digits;
                    // Masking with 0xff before the shift stops sign extension: byte 0xAB is -85,
                    // and (-85 & 0xff) >>> 4 gives 10 while -85 & 0xf gives 11, which are the two
                    // digit indices.
                    buffer[position] = digits[(value & 0xff) >>> 4];
                    buffer[position + 1] = digits[value & 0xf];
                }
                // The string is built while the lock is still held, so another thread cannot
                // overwrite the shared buffer before it is copied out.
                hex = new String(buffer);
            }
        } finally {
            ((AppSetIdStore) this.owner).release(messageDigest);
        }
        return hex;
    }

    /**
     * Each cache access is locked separately, and the hashing runs outside the lock so other
     * lookups are not blocked. Two threads that miss on the same key at the same moment each
     * compute the digest.
     */
    public String getCachedDigest(Key token) {
        String digest;
        synchronized ((BoundedCache) this.payload) {
            digest = (String) ((BoundedCache) this.payload).get(token);
        }
        // A miss computes the digest through the pooled path, which returns its holder to the pool
        // even if hashing throws.
        if (digest == null) {
            digest = hexDigest(token);
        }
        // The put runs on hits as well, storing the value that was just read back under the same
        // key.
        synchronized ((BoundedCache) this.payload) {
            ((BoundedCache) this.payload).put(token, digest);
            return digest;
        }
    }

    @Override
    public boolean test(int index) {
        FilePickerClickListener listener = (FilePickerClickListener) this.owner;
        RouteItemLongClickListener routeItemLongClickListener = listener.screen;
        RouteItemLongClickListener routeItemLongClickListener2 = listener.screen;
        ViewGroup container = (ViewGroup) routeItemLongClickListener.owner.parentListener.mapScreen.rootLayout.getRootView();
        CadenceEditText2 cadenceEditText = (CadenceEditText2) this.payload;
        container.removeView(cadenceEditText);
        // Choice 1 dismisses without touching the route data.
        if (index == 1) {
            return true;
        }
        RouteItemLongClickListener target = routeItemLongClickListener2;
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(cadenceEditText.getText());
        titleBuilder.append("");
        String str = titleBuilder.toString();
        try {
            // The screen's route data is replaced with a new object before the fields are filled.
            // If a put throws, the exception is printed and the partly filled object stays in
            // place while the method still returns true.
            target.owner.parentListener.mapScreen.screen.routeData = new JSONObject();
            target.owner.parentListener.mapScreen.screen.routeData.put("title", str);
            target.owner.parentListener.mapScreen.screen.routeData.put("content", new JSONArray());
            target.owner.parentListener.mapScreen.screen.routeData.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public MessengerIpcClient(GoalRow goalRow) {
        this.kind = 7;
        this.owner = goalRow;
    }

    /**
     * Keeps the Resources as payload and, as owner, the package name that owns one fixed resource
     * id; getStringResource needs both.
     */
    public MessengerIpcClient(Context context) {
        this.kind = 2;
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.payload = resources;
        this.owner = resources.getResourcePackageName(2131886238);
    }

    /**
     * Exactly one of payload and owner ends up non-null, depending on which interface the binder
     * reports; any other descriptor is logged and rejected with a RemoteException.
     */
    public MessengerIpcClient(IBinder iBinder) throws RemoteException {
        this.kind = 0;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.payload = new Messenger(iBinder);
            this.owner = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.owner = new TaskRunner(iBinder);
            this.payload = null;
        } else {
            String valueOf = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    /**
     * The bounded cache becomes the payload that getCachedDigest reads, and the created pool
     * becomes the owner that hexDigest borrows digest holders from.
     */
    public MessengerIpcClient() {
        this.kind = 3;
        this.payload = new BoundedCache(0, 1000L);
        this.owner = RequestFactory.create(10, new InstanceFactory(2));
    }

    /**
     * Stores the source itself rather than its value, so provide reads the dispatch target anew on
     * each call.
     */
    public MessengerIpcClient(DependencySource source, AssetPack assetPack) {
        this.kind = 9;
        this.payload = source;
        this.owner = assetPack;
    }

    @Override
    public void onDismissRequested(ActionDialog optionDialog) {
        StationInfoLongClickListener listener = (StationInfoLongClickListener) this.owner;
        MapActivity activity = listener.owner.map;
        int counter = GoogleMapsOK.DEFAULT_STATE;
        UiUtils.openViewIntent(activity.activity, (String) this.payload);
    }

    @Override
    public void onComplete(Task task) {
        wf callback = (wf) this.owner;
        ResultSource resultSource = (ResultSource) this.payload;
        callback.b.remove(resultSource);
    }

    @Override
    public Object provide() {
        return new Dispatcher(new CameraCallback(3), new LockObject(3), DispatchMode.defaultMode, (DispatchTarget) ((DependencySource) this.payload).get(), (AssetPack) this.owner);
    }

    @Override
    public void onSelectionChanged(Country country, ArrayList arrayList) {
        ItemMenuLongClickListener itemListener = (ItemMenuLongClickListener) ((ClickHandler2) this.owner).target;
        StringBuilder sb = new StringBuilder();
        sb.append(country.code);
        sb.append("");
        TextUpdateCallback2 callback = new TextUpdateCallback2(this,country,0);
        AdminApi.changeTrafficBanContent(itemListener.host.activity, itemListener.position, "country", sb.toString(), callback);
        ItemMenuLongClickListener itemListener2 = (ItemMenuLongClickListener) ((ClickHandler2) this.owner).target;
        // A null or empty region list skips the map update. For regions with index 3 and 5 the
        // sent text is {"type":1,"content":[3,5]}.
        if (arrayList != null && arrayList.size() > 0) {
            try {
                JSONArray jSONArray = new JSONArray();
                Iterator<Region> it = ((ArrayList<Region>) arrayList).iterator();
                while (it.hasNext()) {
                    jSONArray.put(it.next().index);
                }
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("type", 1);
                jSONObject.put("content", jSONArray);
                ShortStringHandler jsonCallback = new ShortStringHandler(7);
                AdminApi.changeTrafficBanContent(itemListener2.host.activity, itemListener2.position, "map", jSONObject.toString(), jsonCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sb = new StringBuilder();
        sb.append(country.code);
        sb.append("");
        callback = new TextUpdateCallback2(this,country,1);
        AdminApi.changeTrafficBanContent(itemListener2.host.activity, itemListener2.position, "country", sb.toString(), callback);
    }

    /**
     * getIdentifier returns 0 for an unknown name, which is mapped to null instead of letting
     * getString throw.
     */
    public String getStringResource(String str) {
        int identifier = ((Resources) this.payload).getIdentifier(str, "string", (String) this.owner);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.payload).getString(identifier);
    }

    public void showRouteOnMap(RouteInfo routeInfo,short code) {
        String str = "#AE9775";
        BottomSheetPresenter presenter = (BottomSheetPresenter) this.payload;
        // Only code 400 builds and shows the sheet. For any code, the presenter's location view is
        // then hidden with visibility 8, which is View.GONE.
        if (code == 400) {
            I_2 holder = (I_2) this.owner;
            int counter = GoogleMapsCarTransporter.INITIAL_VALUE;
            LocationItemBuilder locationItem = new LocationItemBuilder(((GoogleMapsCarTransporter) holder.r).activity, routeInfo.name, routeInfo.details, Color.parseColor(str), routeInfo.label, ((GoogleMapsCarTransporter) holder.r).userMarker.getPosition(), routeInfo.location);
            locationItem.clickHandler = new ClickHandler(5, this, routeInfo);
            // Sections appear in the order they are added: numbered header, location item, shadow
            // card, opening hours, summary, time slots, transporter card.
            presenter.addSection(new NumberedHeaderBuilder(((GoogleMapsCarTransporter) holder.r).activity, routeInfo.number));
            presenter.addSection(locationItem);
            presenter.addSection(new ShadowCardBuilder(((GoogleMapsCarTransporter) holder.r).activity, routeInfo.cardTitle, routeInfo.cardText));
            presenter.addSection(new OpeningHoursViews(((GoogleMapsCarTransporter) holder.r).activity, routeInfo.hoursText));
            presenter.addSection(new SummaryCard(((GoogleMapsCarTransporter) holder.r).activity, routeInfo.summaryFirst, routeInfo.summarySecond, routeInfo.summaryThird, routeInfo.summaryFourth, routeInfo.summaryFifth, routeInfo.summarySixth, routeInfo.summaryValues));
            presenter.addSection(new OpeningHoursViews(((GoogleMapsCarTransporter) holder.r).activity, routeInfo.timeSlots));
            presenter.addSection(new CarTransporterCard(routeInfo.transporterId, ((GoogleMapsCarTransporter) holder.r).activity, routeInfo.name));
            // The sheet is created only after every section has been added, and the button binder
            // is attached to it afterwards.
            BottomSheetView sheet = presenter.createSheet();
            CadenceButton cadenceButton = (CadenceButton) ((GoogleMapsCarTransporter) holder.r).rootLayout.findViewById(2131296612);
            sheet.addListener(new SheetButtonBinder(this,cadenceButton, sheet, 2));
            // A status of -1 additionally shows a dialog with an icon, a title and a message from
            // resources over the sheet.
            if (routeInfo.status == -1) {
                MapActivity context2 = ((GoogleMapsCarTransporter) holder.r).activity;
                OptionDialog dialogView = new OptionDialog(context2);
                dialogView.icon = AdminApi.loadDrawableResource(((GoogleMapsCarTransporter) holder.r).activity, 2131166087);
                dialogView.title = ((GoogleMapsCarTransporter) holder.r).getString(2131886833);
                dialogView.message = ((GoogleMapsCarTransporter) holder.r).getString(2131886834);
                dialogView.show();
            }
        }
        ((View) presenter.locationClient).setVisibility(8);
    }
}
