/*
 * Routes binder transactions from the maps service to a BanRegistry. Each transaction carries a
 * marker binder, which is wrapped in a marker-type RemoteMapApi and a fresh BanMarker, then
 * dispatched by the variant fixed at construction and by the transaction code. Click, info window
 * click and long click calls go straight to the registry. Drag and info window content calls first
 * look the marker up in the registry's collections map and reach shared state through the
 * collection's adapter target. During a drag, codes 1, 2 and 3 depend on each other: code 1 stores
 * a latitude/longitude offset and a companion marker in a MapScreenState, and codes 2 and 3 read
 * them and then remove the companion.
 */
package app.admin;

import app.bans.BanCollection;
import app.bans.BanRegistry;
import app.context.CallbackAdapter;
import app.infowindow.InfoWindowRenderer;
import app.mapsheet.MapActivity;
import app.markerdata.MarkerData;
import app.markers.ClusterIconFactory;
import app.markers.BanMarker;
import app.markers.MarkerOptions;
import app.maps.MapClickListener;
import app.maps.MapScreenState;
import app.notify.DialogDismissListener;
import app.remote.RemoteMapApi;
import app.remote.RemoteStub;
import app.ui2.AppColors;
import app.dimens.UiUtils;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.MapRenderer;
import parcels.ParcelHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcel;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.HashMap;

/**
 * Binder stub that receives marker callbacks and dispatches them to a {@link BanRegistry}.
 * <p>
 * The variant selects the interface descriptor: 0 = marker click, 1 = marker drag,
 * 2 = info window click, 3 = info window long click, 4 = info window adapter.
 */
public final class MarkerListenerStub extends RemoteStub {

    /**
     * Receiver of the dispatched callbacks.
     */
    public final BanRegistry listener;

    /**
     * Which listener interface this stub implements:
     * 0 = marker click, 1 = drag, 2 = info window click, 3 = long click, 4 = info window adapter.
     */
    public final int variant;

    /**
     * Takes the registry that receives the callbacks and a variant that fixes both the descriptor
     * passed up to RemoteStub and the branch onTransact uses for every later transaction.
     */
    public MarkerListenerStub(BanRegistry listener,
                               int variant) {
        // Variants 1 to 4 select the drag, info window click, info window long click and info
        // window adapter descriptors; 0 and any other value fall through the chained conditions to
        // the marker click descriptor.
        super(
                variant == 1 ? "com.google.android.gms.maps.internal.IOnMarkerDragListener" :
                        variant == 2 ? "com.google.android.gms.maps.internal.IOnInfoWindowClickListener" :
                                variant == 3 ? "com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener" :
                                        variant == 4 ? "com.google.android.gms.maps.internal.IInfoWindowAdapter" :
                                                "com.google.android.gms.maps.internal.IOnMarkerClickListener",
                2
        );
        this.variant = variant;
        this.listener = listener;
    }

    /**
     * Transaction handler — reads the marker from the incoming parcel and dispatches
     * according to the variant and the transaction code.
     *
     * @return whether the transaction code was handled
     */
    @Override
    public final boolean onTransact(int code, Parcel from, Parcel response) {
        // Variants 0 to 3 each have their own branch; every other value, including 4, is handled
        // as the info window adapter.
        switch (this.variant) {

            // ------------------------------------------------------------
            // Marker click (code 1)
            // ------------------------------------------------------------
            case 0 -> {
                boolean result = true; // whether the transaction code was handled

                if (code == 1) {
                    // Every branch reads the parcel this way: the marker binder comes first and is
                    // wrapped as a marker delegate, then ParcelHelper.readHeader is called before
                    // the marker is used.
                    RemoteMapApi delegate = new RemoteMapApi(from.readStrongBinder(), MapRenderer.MARKER);
                    ParcelHelper.readHeader(from);
                    // The registry's boolean answer is sent as an int after the no-exception
                    // header, so true is written as 1 and false as 0.
                    int consumed = this.listener.onMarkerSelect(new BanMarker(delegate)) ? 1 : 0;
                    response.writeNoException();
                    response.writeInt(consumed);
                } else {
                    // Codes other than 1 leave the response untouched and report the transaction
                    // as not handled.
                    result = false;
                }

                return result;
            }

            // ------------------------------------------------------------
            // Drag events (codes 1, 2 and 3)
            // ------------------------------------------------------------
            case 1 -> {
                switch (code) {
                    case 1 -> { // store the offset and add a companion marker
                        RemoteMapApi delegate = new RemoteMapApi(from.readStrongBinder(), MapRenderer.MARKER);
                        ParcelHelper.readHeader(from);
                        BanMarker marker = new BanMarker(delegate);
                        // Pick up the collection containing this marker
                        BanCollection collection = (BanCollection) ((HashMap) this.listener.collections).get(marker);

                        // The drag work is skipped if the marker has no collection, the collection
                        // has no adapter, or the adapter's renderer is null. The reply after the
                        // switch is still written as success.
                        if (collection != null) {
                            CallbackAdapter descriptor = collection.adapter;

                            if (descriptor != null) {
                                // The adapter target is cast to ClusterIconFactory, whose renderer
                                // is the MapScreenState holding the drag offset, the companion
                                // marker and the hasAccess and mapType flags shared by codes 1 to
                                // 3.
                                ClusterIconFactory descriptorValue = (ClusterIconFactory) descriptor.target;
                                MapScreenState viewModel = descriptorValue.renderer;

                                if (viewModel != null) {
                                    // The marker's MarkerData comes from a second map, the
                                    // factory's cacheLock collections, keyed by the same marker;
                                    // its source position is the reference point for the offset.
                                    MarkerData markerData = (MarkerData) ((HashMap) descriptorValue.cacheLock.collections).get(marker);

                                    // Both cases do the same work and differ only in the activity
                                    // class the map is reached through. mapType 0 casts the
                                    // activity to GoogleMapsCarTransporter and every other value
                                    // casts it to GoogleMapsOK.
                                    switch (viewModel.mapType) {
                                        case 0: // GoogleMapsCarTransporter
                                            if (viewModel.hasAccess) {
                                                LatLng sourcePosition = markerData.source.position;
                                                // The offset is the marker's position minus its
                                                // source position, kept in the view model for codes
                                                // 2 and 3. For example, a marker at (55.75, 37.62)
                                                // with source (55.70, 37.60) stores (0.05, 0.02).
                                                viewModel.latitude = marker.getPosition().latitude - sourcePosition.latitude;
                                                viewModel.longitude = marker.getPosition().longitude - sourcePosition.longitude;

                                                marker.setDraggable(false);

                                                MarkerOptions options = new MarkerOptions();
                                                // Subtracting the stored offset from the marker's
                                                // position puts the companion marker on the source
                                                // position, which is (55.70, 37.60) in the example.
                                                options.position = new LatLng(
                                                        marker.getPosition().latitude - viewModel.latitude,
                                                        marker.getPosition().longitude - viewModel.longitude
                                                );

                                                int INITIAL_VALUE = GoogleMapsCarTransporter.INITIAL_VALUE;
                                                // The marker returned by the map's h call is kept in
                                                // viewModel.location so that codes 2 and 3 can move
                                                // and remove it.
                                                viewModel.location = ((GoogleMapsCarTransporter) viewModel.activity).googleMap.h(options);
                                            }
                                            break;
                                        default: // GoogleMapsOK
                                            if (viewModel.hasAccess) {
                                                LatLng sourcePosition = markerData.source.position;
                                                // This is the same offset calculation as the mapType
                                                // 0 branch, with the map reached through the other
                                                // activity class below.
                                                viewModel.latitude = marker.getPosition().latitude - sourcePosition.latitude;
                                                viewModel.longitude = marker.getPosition().longitude - sourcePosition.longitude;

                                                marker.setDraggable(false);

                                                MarkerOptions options = new MarkerOptions();
                                                options.position = new LatLng(
                                                        marker.getPosition().latitude - viewModel.latitude,
                                                        marker.getPosition().longitude - viewModel.longitude
                                                );
                                                int DEFAULT_STATE = GoogleMapsOK.DEFAULT_STATE;
                                                // The companion is stored the same way so that the
                                                // drag and drag-end codes find it regardless of
                                                // mapType.
                                                viewModel.location = ((GoogleMapsOK) viewModel.activity).googleMap.h(options);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    case 2 -> { // move the companion marker along with the dragged one
                        RemoteMapApi delegate = new RemoteMapApi(from.readStrongBinder(), MapRenderer.MARKER);
                        ParcelHelper.readHeader(from);
                        BanMarker marker = new BanMarker(delegate);
                        BanCollection collection = (BanCollection) ((HashMap) this.listener.collections).get(marker);

                        if (collection != null) {
                            CallbackAdapter descriptor = collection.adapter;

                            if (descriptor != null) {
                                ClusterIconFactory descriptorValue = (ClusterIconFactory) descriptor.target;
                                MapScreenState viewModel = descriptorValue.renderer;

                                if (viewModel != null) {
                                    MarkerData markerData = (MarkerData) ((HashMap) descriptorValue.cacheLock.collections).get(marker);

                                    // Both cases compute the same position. With arrow labels
                                    // there is no fall-through, so only one of them runs.
                                    switch (viewModel.mapType) {
                                        case 0 -> {
                                            if (viewModel.hasAccess) { // GoogleMapsCarTransporter
                                                BanMarker location = viewModel.location;
                                                // The companion goes to the dragged marker's
                                                // position minus the stored offset, so it keeps a
                                                // fixed displacement from the marker. For example, a
                                                // marker now at (55.80, 37.65) with offset (0.05,
                                                // 0.02) puts the companion at (55.75, 37.63).
                                                double latt = marker.getPosition().latitude - (viewModel.latitude);
                                                double lngg = marker.getPosition().longitude - (viewModel.longitude);
                                                location.setPosition(new LatLng(latt, lngg));
                                            }
                                        }
                                        default -> {
                                            if (viewModel.hasAccess) {
                                                BanMarker location = viewModel.location;
                                                double latt = marker.getPosition().latitude - (viewModel.latitude);
                                                double lngg = marker.getPosition().longitude - (viewModel.longitude);
                                                location.setPosition(new LatLng(latt, lngg));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    case 3 -> { // restore the marker, remove the companion and ask for confirmation
                        RemoteMapApi delegate = new RemoteMapApi(from.readStrongBinder(), MapRenderer.MARKER);
                        ParcelHelper.readHeader(from);
                        BanMarker marker = new BanMarker(delegate);
                        BanCollection collection = (BanCollection) ((HashMap) this.listener.collections).get(marker);

                        if (collection != null) {
                            CallbackAdapter descriptor = collection.adapter;

                            if (descriptor != null) {
                                ClusterIconFactory descriptorValue = (ClusterIconFactory) descriptor.target;
                                MapScreenState viewModel = descriptorValue.renderer;

                                if (viewModel != null) {
                                    MarkerData markerData = (MarkerData) ((HashMap) descriptorValue.cacheLock.collections).get(marker);

                                    switch (viewModel.mapType) {
                                        case 0:
                                            if (viewModel.hasAccess) { // GoogleMapsCarTransporter

                                                // The marker is moved back by the offset, which
                                                // places it where the companion stands. With the
                                                // example values it lands on (55.75, 37.63) before
                                                // dragging is enabled again.
                                                double latt = marker.getPosition().latitude - (viewModel.latitude);
                                                double lngg = marker.getPosition().longitude - (viewModel.longitude);

                                                marker.setPosition(new LatLng(latt, lngg));
                                                marker.setDraggable(true);
                                                // viewModel.location keeps referring to the removed
                                                // marker until the next code 1 replaces it.
                                                viewModel.location.remove();

                                                int INITIAL_VALUE = GoogleMapsCarTransporter.INITIAL_VALUE;

                                                MapActivity sheetHost = (GoogleMapsCarTransporter) viewModel.activity;
                                                // The confirmation dialog is built in code on the
                                                // sheet host's activity context. It contains a root
                                                // layout holding the question text and a row with a
                                                // cancel button and a confirm button.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(sheetHost.activity);

                                                CadenceLinearLayout rootLayout = new CadenceLinearLayout(sheetHost.activity);

                                                // Orientation 1 equals LinearLayout's vertical
                                                // constant and show-dividers 2 its middle-only
                                                // constant, so an 8 dp gap separates the title from
                                                // the button row.
                                                rootLayout.setOrientation(1);
                                                rootLayout.setDividerSize(0, (int) UiUtils.dpToPx(8.0F));
                                                rootLayout.setShowDividers(2);
                                                // The padding is 16 dp left and right and 8 dp top
                                                // and bottom, each converted to pixels by
                                                // UiUtils.dpToPx and truncated to int.
                                                rootLayout.setPadding((int) UiUtils.dpToPx(16.0F), (int) UiUtils.dpToPx(8.0F), (int) UiUtils.dpToPx(16.0F), (int) UiUtils.dpToPx(8.0F));
                                                rootLayout.setBackgroundColorTint(AppColors.tintColor);
                                                rootLayout.setCornersRadius(UiUtils.dpToPx(10.0F));

                                                Context context1 = sheetHost.activity;

                                                CadenceTextView titleTextView = new CadenceTextView(context1);
                                                titleTextView.setText("Точно изменить координаты точки?");

                                                CadenceLinearLayout buttonsContainer = new CadenceLinearLayout(sheetHost.activity);

                                                buttonsContainer.setDividerSize((int) UiUtils.dpToPx(8.0F), 0);

                                                CadenceButton cancelButton = new CadenceButton(sheetHost.activity);

                                                cancelButton.setText("");
                                                cancelButton.setBackgroundColorTint(AppColors.tintColor);
                                                cancelButton.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0F), AppColors.accentColor);

                                                CadenceButton yesButton = new CadenceButton(sheetHost.activity);

                                                yesButton.setText("");
                                                yesButton.setBackgroundColorTint(AppColors.accentColor);

                                                buttonsContainer.addView(cancelButton);
                                                buttonsContainer.addView(yesButton);

                                                rootLayout.addView(titleTextView);
                                                rootLayout.addView(buttonsContainer);

                                                builder.setView(rootLayout);

                                                // The window is reached through the dialog that
                                                // show() returns, so its background is replaced
                                                // right after the dialog appears.
                                                AlertDialog dialog = builder.show();
                                                dialog.getWindow().setBackgroundDrawableResource(2131035270);

                                                // Listeners are attached after showing. Cancel gets
                                                // a DialogDismissListener for this dialog with value
                                                // 1, and confirm gets a MapClickListener carrying
                                                // the view model, the marker data and the moved
                                                // marker with value 0.
                                                cancelButton.setOnClickListener(new DialogDismissListener(dialog, 1));
                                                yesButton.setOnClickListener(new MapClickListener(viewModel, markerData, marker, 0));
                                            }
                                            break;
                                        default:
                                            if (viewModel.hasAccess) { // GoogleMapsOK

                                                // This performs the same restore, re-enabling of
                                                // dragging and companion removal as the mapType 0
                                                // branch.
                                                double latt = marker.getPosition().latitude - (viewModel.latitude);
                                                double lngg = marker.getPosition().longitude - (viewModel.longitude);

                                                marker.setPosition(new LatLng(latt, lngg));
                                                marker.setDraggable(true);
                                                viewModel.location.remove();

                                                int DEFAULT_STATE = GoogleMapsOK.DEFAULT_STATE;
                                                MapActivity sheetHost = (GoogleMapsOK) viewModel.activity;
                                                // The same dialog layout as the mapType 0 branch is
                                                // built here on this activity's context.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(sheetHost.activity);

                                                CadenceLinearLayout rootLayout = new CadenceLinearLayout(sheetHost.activity);

                                                rootLayout.setOrientation(1);
                                                rootLayout.setDividerSize(0, (int) UiUtils.dpToPx(8.0F));
                                                rootLayout.setShowDividers(2);
                                                rootLayout.setPadding((int) UiUtils.dpToPx(16.0F), (int) UiUtils.dpToPx(8.0F), (int) UiUtils.dpToPx(16.0F), (int) UiUtils.dpToPx(8.0F));
                                                rootLayout.setBackgroundColorTint(AppColors.tintColor);
                                                rootLayout.setCornersRadius(UiUtils.dpToPx(10.0F));

                                                Context context1 = sheetHost.activity;

                                                CadenceTextView titleTextView = new CadenceTextView(context1);
                                                titleTextView.setText("Точно изменить координаты точки?");

                                                CadenceLinearLayout buttonsContainer = new CadenceLinearLayout(sheetHost.activity);

                                                buttonsContainer.setDividerSize((int) UiUtils.dpToPx(8.0F), 0);

                                                CadenceButton cancelButton = new CadenceButton(sheetHost.activity);

                                                cancelButton.setText("");
                                                cancelButton.setBackgroundColorTint(AppColors.tintColor);
                                                cancelButton.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0F), AppColors.accentColor);

                                                CadenceButton yesButton = new CadenceButton(sheetHost.activity);

                                                yesButton.setText("");
                                                yesButton.setBackgroundColorTint(AppColors.accentColor);
                                                buttonsContainer.addView(cancelButton);
                                                buttonsContainer.addView(yesButton);

                                                rootLayout.addView(titleTextView);
                                                rootLayout.addView(buttonsContainer);

                                                builder.setView(rootLayout);
                                                AlertDialog dialog = builder.show();
                                                dialog.getWindow().setBackgroundDrawableResource(2131035270);

                                                // The wiring matches the mapType 0 branch, but
                                                // passes 2 to DialogDismissListener and 4 to
                                                // MapClickListener.
                                                cancelButton.setOnClickListener(new DialogDismissListener(dialog, 2));
                                                yesButton.setOnClickListener(new MapClickListener(viewModel, markerData, marker, 4));
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // Only codes 1 to 3 are drag events. Any other code returns false before a
                    // reply is written.
                    default -> {
                        return false;
                    }
                }

                // Each handled drag code replies with success and no payload, even when nothing
                // was changed because a lookup returned null or hasAccess was false.
                response.writeNoException();
                return true;
            }

            // ------------------------------------------------------------
            // Dispatch for onInfoWindowClick (code 1)
            // ------------------------------------------------------------
            case 2 -> {
                boolean handled = true;

                // Code 1 forwards a freshly wrapped marker to onInfoWindowClick, and the reply
                // carries only the no-exception header.
                if (code == 1) {
                    RemoteMapApi delegate = new RemoteMapApi(from.readStrongBinder(), MapRenderer.MARKER);
                    ParcelHelper.readHeader(from);
                    this.listener.onInfoWindowClick(new BanMarker(delegate));
                    response.writeNoException();
                } else {
                    handled = false;
                }

                return handled;
            }

            // ------------------------------------------------------------
            // Dispatch for onInfoWindowLongClick (code 1)
            // ------------------------------------------------------------
            case 3 -> {
                boolean handled = true;

                // This works the same as the info window click branch, but dispatches to
                // onInfoWindowLongClick.
                if (code == 1) {
                    RemoteMapApi delegate = new RemoteMapApi(from.readStrongBinder(), MapRenderer.MARKER);
                    ParcelHelper.readHeader(from);
                    this.listener.onInfoWindowLongClick(new BanMarker(delegate));
                    response.writeNoException();
                } else {
                    handled = false;
                }

                return handled;
            }

            // ------------------------------------------------------------
            // Info window adapter (variant 4)
            // ------------------------------------------------------------
            default -> {
                boolean handled = true;

                // Code 1 asks for a whole info window and code 2 for its contents. Both reply with
                // an object wrapper after the no-exception header.
                switch (code) {
                    case 1 -> {
                        // no view is supplied
                        RemoteMapApi delegate = new RemoteMapApi(from.readStrongBinder(), MapRenderer.MARKER);
                        ParcelHelper.readHeader(from);
                        BanMarker marker = new BanMarker(delegate);
                        BanCollection collection = (BanCollection) ((HashMap) this.listener.collections).get(marker);

                        // A wrapped null is written for every code 1 call, so this adapter never
                        // supplies a whole window view itself.
                        IObjectWrapper wrapper = ObjectWrapper.wrap(null);
                        response.writeNoException();
                        ParcelHelper.writeWrapper(response, wrapper);
                    }
                    case 2 -> {
                        // builds a view from the marker's title and snippet
                        CadenceLinearLayout contentsLayout = null;
                        RemoteMapApi delegate = new RemoteMapApi(from.readStrongBinder(), MapRenderer.MARKER);
                        ParcelHelper.readHeader(from);
                        BanMarker marker = new BanMarker(delegate);
                        BanCollection collection = (BanCollection) ((HashMap) this.listener.collections).get(marker);
                        // contentsLayout stays null, and a wrapped null is returned, when the
                        // marker has no collection or the collection has no info adapter.
                        if (collection != null) {
                            CallbackAdapter infoAdapter = collection.infoAdapter;
                            if (infoAdapter != null) {
                                // The info adapter's target supplies the Context used to create
                                // every view in the contents.
                                InfoWindowRenderer renderer = (InfoWindowRenderer) infoAdapter.target;

                                contentsLayout = new CadenceLinearLayout(renderer.context);
                                // A color value of 0 has zero alpha, and the -1, -1 layout
                                // parameters equal MATCH_PARENT in both directions.
                                contentsLayout.setBackgroundColorTint(0);
                                contentsLayout.setOrientation(1);
                                contentsLayout.setLayoutParams(
                                        new LinearLayout.LayoutParams(-1, -1));
                                Context context1 = renderer.context;
                                TextView titleView = new CadenceTextView(context1);
                                // -16777216 is 0xFF000000, which is opaque black.
                                titleView.setTextColor(-16777216);
                                // Title and snippet are parsed by Html.fromHtml, so markup in
                                // either is rendered instead of shown literally. The snippet is
                                // appended only when it is non-null.
                                if (marker.getSnippet() != null) {
                                    titleView.setText(Html.fromHtml(marker.getTitle()
                                            + "" + marker.getSnippet()));
                                } else {
                                    titleView.setText(Html.fromHtml(marker.getTitle()));
                                }

                                // The -2, -2 parameters equal WRAP_CONTENT, so the text view takes
                                // only the size its text needs.
                                contentsLayout.addView(titleView, new ViewGroup.LayoutParams(-2, -2));
                            }
                        }

                        // The layout, or null when no info adapter was found, is wrapped so it can
                        // be written into the reply parcel.
                        IObjectWrapper wrapper = ObjectWrapper.wrap(contentsLayout);
                        response.writeNoException();
                        ParcelHelper.writeWrapper(response, wrapper);
                    }
                    // Codes other than 1 and 2 return false without writing a reply.
                    default -> handled = false;
                }

                return handled;
            }
        }
    }
}
