/*
 * Routes clicks from several map screens through one listener. The action code fixed at
 * construction picks a switch branch, and that branch casts owner, extra and data to the types it
 * needs, so a listener built with objects of other types throws ClassCastException on click.
 * Branches 0 and 4 send a dragged marker's new coordinates through AdminApi, branches 1, 2, 3 and
 * 5 open a geo: intent in a chosen map app, 6 builds a row of map-app buttons, 7 checks a category
 * choice, 8 and 9 toggle category buttons, and the default reports an entered value for a point.
 */
package app.maps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.R;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.ArrayList;
import java.util.List;

import app.admin.AdminApi;
import app.auth.BasePoint;
import app.auth.Country;
import app.auth.PlaceDetails;
import app.dimens.UiUtils;
import app.editor.EditorHolder;
import app.editor.PointEditor;
import app.filter.CategoriesChooser;
import app.filter.CategoryFilter;
import app.map.listeners.ClickActionListener;
import app.map.listeners.MapInfoSheet;
import app.mapsheet.MapActivity;
import app.markers.BanMarker;
import app.markerdata.MarkerData;
import app.layout.ConstraintHelper;
import app.ui2.AppColors;
import app.ui3.IndexedCallback;
import app.ui4.ClickHandler;
import app.ui4.ResultCallback;
import app.utils.ViewDragCallback;

/**
 * All four fields are final, and branches 6, 7 and the default pass this instance to the
 * ClickHandler, ClickActionListener and ResultCallback objects they create.
 */
public final class MapClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 have their own case; any other value runs the default branch.
     */
    public final int action;
    /**
     * owner, extra and data have no fixed type; each branch casts them its own way, so extra is a
     * ResolveInfo in branch 1 but a LatLng in branch 5.
     */
    public final Object owner;
    public final Object extra;
    public final Object data;

    public MapClickListener(Object owner, Object extra, Object data, int action) {
        this.action = action;
        this.owner = owner;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Object data = this.data;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (action) {
            case 0: {
                // owner must be a MapScreenState whose activity is a GoogleMapsCarTransporter;
                // extra is the MarkerData of the BanMarker in data, and its point must be a
                // PlaceDetails to supply the id.
                MapScreenState state = (MapScreenState) owner;
                MapActivity transporter = (GoogleMapsCarTransporter) state.activity;
                MapActivity latContext = transporter.activity;
                MarkerData markerData = (MarkerData) extra;
                BasePoint point = markerData.point;
                BanMarker marker = (BanMarker) data;
                // Prefixing "" makes the value a String whatever floorToFiveDecimals returns.
                String lat = "" + UiUtils.floorToFiveDecimals(marker.getPosition().latitude);
                // Latitude and longitude go out as two separate updatePoint calls, each with its
                // own IndexedCallback(5) and the "car_transporter" argument.
                AdminApi.updatePoint(new IndexedCallback(5), latContext, String.valueOf(((PlaceDetails) point).id), "lat", lat, "car_transporter");
                // The state's activity field is final, so this reaches the same transporter as
                // latContext.
                MapActivity lngContext = ((GoogleMapsCarTransporter) state.activity).activity;
                BasePoint lngPoint = markerData.point;
                String lng = "" + UiUtils.floorToFiveDecimals(marker.getPosition().longitude);
                AdminApi.updatePoint(new IndexedCallback(5), lngContext, String.valueOf(((PlaceDetails) lngPoint).id), "lng", lng, "car_transporter");
                break;
            }
            case 1: {
                ResolveInfo resolveInfo = (ResolveInfo) extra;
                // Google Maps gets a "geo:?q=" prefix and is pinned by its own package name; any
                // other app gets a plain "geo:" prefix and the package from resolveInfo. For
                // latitude 50.08 and longitude 14.42 the builder holds "geo:?q=50.08," and 14.42
                // is passed beside it to b_2.g.
                boolean isGoogleMaps = resolveInfo.activityInfo.packageName.equals("com.google.android.apps.maps");
                LatLng latLng = (LatLng) data;
                Intent intent2;
                if (isGoogleMaps) {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:?q=")
                            .append(latLng.latitude).append(","), latLng.longitude);
                    intent2 = new Intent("android.intent.action.VIEW", uri);
                    intent2.setPackage("com.google.android.apps.maps");
                } else {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                            .append(latLng.latitude).append(","), latLng.longitude);
                    intent2 = new Intent("android.intent.action.VIEW", uri);
                    intent2.setPackage(resolveInfo.activityInfo.packageName);
                }
                // owner is a ClickHandler whose target is a MenuClickListener hosted by a
                // GoogleMapsCzechActivity, and that host's activity starts the intent.
                MenuClickListener l = (MenuClickListener) ((ClickHandler) owner).target;
                MapActivity ll = (GoogleMapsCzechActivity) l.host;
                ll.activity.startActivity(intent2);
                break;
            }
            case 2: {
                ResolveInfo resolveInfo2 = (ResolveInfo) extra;
                boolean isGoogleMaps2 = resolveInfo2.activityInfo.packageName.equals("com.google.android.apps.maps");
                LatLng latLng2 = (LatLng) data;
                Intent intent22;
                if (isGoogleMaps2) {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:?q=")
                            .append(latLng2.latitude).append(","), latLng2.longitude);
                    intent22 = new Intent("android.intent.action.VIEW", uri);
                    intent22.setPackage("com.google.android.apps.maps");
                } else {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                            .append(latLng2.latitude).append(","), latLng2.longitude);
                    intent22 = new Intent("android.intent.action.VIEW", uri);
                    intent22.setPackage(resolveInfo2.activityInfo.packageName);
                }
                MenuClickListener l2 = (MenuClickListener) ((ClickHandler) owner).target;
                // Branch 2 repeats branch 1 except that the host is cast to
                // GoogleMapsMytoActivity.
                MapActivity ll2 = (GoogleMapsMytoActivity) l2.host;
                ll2.activity.startActivity(intent22);
                break;
            }
            case 3: {
                ResolveInfo resolveInfo3 = (ResolveInfo) extra;
                boolean isGoogleMaps3 = resolveInfo3.activityInfo.packageName.equals("com.google.android.apps.maps");
                // Coordinates come from the PlaceDetails location instead of a LatLng.
                BasePoint pd = (PlaceDetails) data;
                Intent intent23;
                if (isGoogleMaps3) {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:?q=")
                            .append(pd.location.latitude).append(","), pd.location.longitude);
                    intent23 = new Intent("android.intent.action.VIEW", uri);
                    intent23.setPackage("com.google.android.apps.maps");
                } else {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                            .append(pd.location.latitude).append(","), pd.location.longitude);
                    intent23 = new Intent("android.intent.action.VIEW", uri);
                    intent23.setPackage(resolveInfo3.activityInfo.packageName);
                }
                // The intent starts from the GoogleMapsRefuelingActivity reached through the
                // StationSheetBuilder owner's host target.
                GoogleMapsRefuelingActivity g = (GoogleMapsRefuelingActivity) ((StationSheetBuilder) owner).host.target;
                g.startActivity(intent23);
                break;
            }
            // Action 4 writes a moved marker through updatePointInPoints three times: lat, lng, and a
            // combined "lat,lng" string. If floorToFiveDecimals yields 55.75 and 37.62, the third
            // value is "55.75,37.62".
            case 4: {
                MapScreenState b = (MapScreenState) owner;
                MapActivity mapsOk = (GoogleMapsOK) b.activity;
                MapActivity latContext = mapsOk.activity;
                MarkerData markerData = (MarkerData) extra;
                BasePoint point = markerData.point;
                BanMarker marker = (BanMarker) data;
                String lat = "" + UiUtils.floorToFiveDecimals(marker.getPosition().latitude);
                IndexedCallback latCallback = new IndexedCallback(5);
                // Unlike branch 0, these writes use updatePointInPoints with the callback last and
                // no "car_transporter" argument.
                AdminApi.updatePointInPoints(latContext, String.valueOf(((PlaceDetails) point).id), "lat", lat, latCallback);
                MapActivity mapsOk2 = (GoogleMapsOK) b.activity;
                MapActivity lngContext = mapsOk2.activity;
                BasePoint lngPoint = markerData.point;
                String lng = "" + UiUtils.floorToFiveDecimals(marker.getPosition().longitude);
                IndexedCallback lngCallback = new IndexedCallback(5);
                AdminApi.updatePointInPoints(lngContext, String.valueOf(((PlaceDetails) lngPoint).id), "lng", lng, lngCallback);
                // The combined write reuses the lng context and point, and its field name keeps
                // the backticks in "`lat+lon`".
                MapActivity bothContext = mapsOk2.activity;
                // No "" prefix is needed here: the "," operand already turns the left-to-right sum
                // into string concatenation.
                String latLon = UiUtils.floorToFiveDecimals(marker.getPosition().latitude) + ","
                        + UiUtils.floorToFiveDecimals(marker.getPosition().longitude);
                IndexedCallback bothCallback = new IndexedCallback(5);
                AdminApi.updatePointInPoints(bothContext, String.valueOf(((PlaceDetails) lngPoint).id), "`lat+lon`", latLon, bothCallback);
                break;
            }
            case 5: {
                MapInfoSheet mapInfoSheet = (MapInfoSheet) owner;
                LatLng latLng5 = (LatLng) extra;
                // Compared with branches 1 to 3, extra and data swap roles here: extra is the
                // LatLng and data the ResolveInfo. There is no Google Maps case, so every app
                // receives the plain "geo:" form.
                Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                        .append(latLng5.latitude).append(","), latLng5.longitude);
                Intent intent5 = new Intent("android.intent.action.VIEW", uri);
                intent5.setPackage(((ResolveInfo) data).activityInfo.packageName);
                mapInfoSheet.mapActivity.startActivity(intent5);
                break;
            }
            case 6: {
                MapInfoSheet mapInfoSheet6 = (MapInfoSheet) owner;
                MapActivity a = mapInfoSheet6.mapActivity;
                // Builds a horizontal scroll strip with one 84 by 84 dp button per activity
                // returned by UiUtils.queryMapsActivities, then a trailing "Больше" button, and
                // appends the strip to the CadenceLinearLayout passed as data. With no matching
                // activities the strip holds only the trailing button.
                CadenceHorizontalScrollView scrollView = new CadenceHorizontalScrollView(a.activity);
                scrollView.setBackgroundColorTint(0);
                GoogleMapsOK mapsOk = mapInfoSheet6.mapActivity;
                CadenceLinearLayout scrollitems = new CadenceLinearLayout(mapsOk.activity);
                // Orientation 0 is LinearLayout.HORIZONTAL; the 8 dp divider appears only between
                // items, not before the first or after the last.
                scrollitems.setOrientation(0);
                scrollitems.setDividerSize((int) UiUtils.dpToPx(8.0f), 0);
                scrollitems.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                for (ResolveInfo resolveInfo : (List<ResolveInfo>) UiUtils.queryMapsActivities(mapsOk.activity)) {
                    CadenceButton button = new CadenceButton(mapsOk.activity);

                    // Label and icon are loaded through the GoogleMapsOK package manager; the icon
                    // goes to compound slot 1 with 48 by 48 dp bounds.
                    button.setText(resolveInfo.loadLabel(mapsOk.getPackageManager()));
                    button.setTextSize(9.0f);
                    button.setTextColor(AppColors.titleColor);

                    button.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(mapsOk.activity,
                            2131230736, button, 13.0f));
                    button.setPaddingVertical((int) UiUtils.dpToPx(6.0f));

                    button.setBackgroundColorTint(AppColors.tintColor);
                    button.setCornersRadius(UiUtils.dpToPx(4.0f));

                    button.setCompoundDrawableAt(resolveInfo.loadIcon(mapsOk.getPackageManager()), 1);
                    button.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f));
                    // Each button's ClickHandler gets action 14, this listener and that button's
                    // own ResolveInfo.
                    button.setOnClickListener(new ClickHandler(14, this, resolveInfo));
                    scrollitems.addView(button, new LinearLayout.LayoutParams((int) UiUtils.dpToPx(84.0f), (int) UiUtils.dpToPx(84.0f)));
                }

                CadenceButton loadMoreBtn = new CadenceButton(mapsOk.activity);

                loadMoreBtn.setText("Больше");
                loadMoreBtn.setTextSize(9.0f);
                loadMoreBtn.setTextColor(AppColors.titleColor);

                loadMoreBtn.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(mapsOk.activity,
                        2131230736, loadMoreBtn, 13.0f));
                loadMoreBtn.setPaddingVertical((int) UiUtils.dpToPx(6.0f));

                // The trailing button sets tint and 4 dp corners through ConstraintHelper instead
                // of the direct setters used above.
                ConstraintHelper.applyTintAndCorners(loadMoreBtn, AppColors.tintColor, 4.0f);

                loadMoreBtn.setCompoundDrawableBounds(1,
                        (int) com.google.android.libraries.places.internal.b_2.b(mapsOk.activity, R.drawable.btn_right, loadMoreBtn, 1, 48.0f),
                        (int) UiUtils.dpToPx(48.0f));
                // Clicks on the trailing button go to a ClickActionListener with action 1 that
                // holds this listener.
                loadMoreBtn.setOnClickListener(new ClickActionListener(this, 1));
                scrollitems.addView(loadMoreBtn, new LinearLayout.LayoutParams((int) UiUtils.dpToPx(84.0f), (int) UiUtils.dpToPx(84.0f)));
                scrollView.addView(scrollitems);

                // The strip fills the parent's width and wraps its content's height.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((CadenceLinearLayout) data).addView(scrollView, layoutParams);
                break;
            }
            case 7: {
                AddPointFormClickListener callback = (AddPointFormClickListener) owner;
                // extra is a short array read at index 0 only at click time, so a category chosen
                // after this listener was built is still seen.
                short id = ((short[]) extra)[0];
                // -32768 means no category has been chosen yet
                if (id == -32768) {
                    Toast.makeText(((MapInfoSheet) callback.host).mapActivity, "Для продолжения выберите категорию и затем следуйте инструкциям как правильно добавлять точку чтобы повысить шансы на её добавление", Toast.LENGTH_SHORT).show();
                } else {
                    MapActivity ac2 = ((MapInfoSheet) callback.host).mapActivity;
                    // With a category chosen, enabled points are loaded and the result goes to a
                    // ResultCallback with action 9 that holds this listener.
                    ViewDragCallback.loadEnabledPoints(ac2.activity, new ResultCallback(this, 9));
                }
                break;
            }
            case 8: {
                ViewGroup container = ((CategoryFilter) owner).adapter.contentLayout;
                int i38;
                // The clicked view's current clicked flag decides the branch. If it is true, every
                // other CadenceButton in the adapter's content layout is unchecked and
                // Country.sortedCountries is removed from data; otherwise every other one is
                // checked and the list is appended.
                CadenceButton catBtn = (CadenceButton) view;
                ArrayList categoryIds = (ArrayList) data;
                Context context = (Context) extra;
                if (catBtn.clicked) {
                    for (i38 = 0; i38 < container.getChildCount(); i38++) {
                        View v3 = container.getChildAt(i38);
                        // Non-button children and the clicked button itself are skipped, so only
                        // sibling buttons change state.
                        if (!(v3 instanceof CadenceButton)) continue;
                        if (v3 == view) continue;
                        CadenceButton b_btn = (CadenceButton) v3;
                        b_btn.setClicked(false);
                        b_btn.animateBackgroundColor(AppColors.tintColor);
                        b_btn.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.ic_cb_empty_white), 0);
                    }
                    // removeAll drops every matching element, while addAll below appends the
                    // entries even if they are already present.
                    categoryIds.removeAll(Country.sortedCountries);
                } else {
                    for (i38 = 0; i38 < container.getChildCount(); i38++) {
                        View v3 = container.getChildAt(i38);
                        if (!(v3 instanceof CadenceButton)) continue;
                        if (v3 == view) continue;
                        CadenceButton b_btn = (CadenceButton) v3;
                        b_btn.setClicked(true);
                        b_btn.animateBackgroundColor(AppColors.buttonColor);
                        b_btn.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.ic_cb_checked_white), 0);
                    }
                    categoryIds.addAll(Country.sortedCountries);
                }
                break;
            }
            case 9: {
                CadenceButton b_2 = (CadenceButton) extra;
                // down is the master button's state before the loop. Only category buttons, found
                // by the tag "categoryButton" in each child, whose state equals down get
                // performProgrammaticClick(down), and then the master flips. If the master is
                // unchecked, each unchecked category button receives
                // performProgrammaticClick(false) and the master becomes checked with the checked
                // icon.
                boolean down = b_2.clicked;
                for (int i = 0; i < ((CadenceLinearLayout) data).getChildCount(); i++) {
                    View v2 = ((CadenceLinearLayout) data).getChildAt(i);
                    CadenceButton button2 = (CadenceButton) v2.findViewWithTag("categoryButton");
                    // Children with no tagged button are skipped.
                    if (button2 != null) {
                        if (button2.clicked == down) {
                            button2.performProgrammaticClick(down);
                        }
                    }
                }
                b_2.setClicked(!down);
                if (b_2.clicked) {
                    b_2.setCompoundDrawableAt(AdminApi.loadDrawableResource(((CategoriesChooser) owner).activity, R.drawable.ic_cb_checked_white), 0);
                } else {
                    b_2.setCompoundDrawableAt(AdminApi.loadDrawableResource(((CategoriesChooser) owner).activity, R.drawable.ic_cb_empty_white), 0);
                }
                // Icon bounds are reset to 24 by 24 dp after the drawable at slot 0 is replaced.
                b_2.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                break;
            }
            default: {
                // extra is the input button whose tag holds the entered text; a null tag makes the
                // click do nothing.
                View inputBtn = (CadenceButton) extra;
                if (inputBtn.getTag() != null) {
                    int length = inputBtn.getTag().toString().length();
                    EditorHolder holder = (EditorHolder) owner;
                    // A tag shorter than 10 characters is rejected with a toast unless it equals
                    // string resource 2131886786. For example, "12345" shows the toast, while a
                    // 10-character tag is sent.
                    if (length < 10 && !inputBtn.getTag().toString().equals(((PointEditor) holder.parent.editor).context.getString(2131886786))) {
                        Context ctx = ((PointEditor) holder.parent.editor).context;
                        Toast.makeText(ctx, ctx.getString(2131886787), Toast.LENGTH_SHORT).show();
                    } else {
                        PointEditor editor = (PointEditor) holder.parent.editor;
                        Context ctx = editor.context;
                        String value = inputBtn.getTag().toString();
                        ResultCallback resultCallback = new ResultCallback(this, 13);
                        // The value is reported for the editor's pointId with the
                        // "car_transporter" argument, and the result goes to a ResultCallback with
                        // action 13 that holds this listener.
                        android.support.v4.media.session.PointsApi.reportPoint(ctx, editor.pointId, value, "car_transporter", resultCallback);
                    }
                }
                break;
            }
        }
    }
}
