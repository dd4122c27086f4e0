/*
 * Turns a list of traffic bans into map geometry and a detail bottom sheet. The constructor parses
 * each ban's JSON into polygons and polylines and registers them with a clusterer. It files them
 * into RouteGroups, gives bans that share a bounds centre one marker, and creates one listener
 * object per ban or marker. When a shape is tapped, showDetails draws highlight copies of the
 * tapped group and builds the sheet: header, timers, a switcher between bans sharing the marker,
 * and tiles for the country's other bans. State shared between these steps lives in banGroups,
 * markerPositions and mapShapes, so the constructor must run before showDetails. clearCollections
 * undoes the registry entry made at construction.
 */
package app.route.ui;

import app.admin.AdminApi;
import app.auth.Country;
import app.auth.EffectUtils;
import app.auth.Region;
import app.bottomsheet.SheetState;
import com.google.android.gms.common.internal.Preconditions;
import app.bans.BanCollection;
import app.bans.BanRegistry;
import app.layout.ConstraintHelper;
import app.dimens.UiUtils;
import app.drawable.ArcDrawable;
import app.fonts.FontLoader;
import app.geometry.MapShape;
import app.cluster.ClusterItem;
import app.kml.KmlShapeParser;
import app.constraint.ConstraintSetBuilder;
import app.legacy.ObjectWrapper;
import app.mapsheet.ArcPathView;
import app.notify.NotificationHandler;
import app.markers.BanMarker;
import app.markers.MarkerOptions;
import app.shapes.BanPolygon;
import app.shapes.BanPolyline;
import com.google.android.gms.maps.model.LatLngBounds.Builder;
import app.state.FragmentState;
import app.text.StringJoiner;
import app.ui.ClickHandler2;
import app.ui.SheetBackCallback;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.time.LocalDateTime;
import java.time.LocalTime;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.looksoft.shadowlib.ShadowLayout;

/**
 * All fields are filled once by the constructor; after that, only showDetails and
 * removeAddedShapes change the lists, and the listener objects created here receive `this` so they
 * can reach the same state.
 */
public final class TrafficBanSheet {

    /**
     * Snapshots of the first child button of rootView (its left compound drawable and click
     * listener), taken after all map content exists and before any sheet is shown.
     */
    public final View.OnClickListener defaultClickListener;
    public final Drawable defaultIcon;
    public final yb map;
    public final ConstraintLayout rootLayout;
    /**
     * The moment passed in at construction. The sheet header prints this stored value rather than
     * a fresh reading, so reopening the sheet later still shows the construction time.
     */
    public final LocalDateTime now;
    /**
     * Alpha of rootView as it was at the end of construction, kept next to defaultIcon and
     * defaultClickListener as part of the same snapshot.
     */
    public final float originalAlpha;
    public final BanCollection collection;
    public final FragmentState clock;
    /**
     * When false, every ban is drawn with the neutral divider colour and the base bell icon,
     * whatever the clock says.
     */
    public final boolean showTimeStatus;
    public final int sessionId;
    public final Activity activity;
    /**
     * Both clusterers wrap the same map. In this class, ban geometry from the constructor goes
     * into shapeClusterer, while the highlight copies built by showDetails go into
     * markerClusterer.
     */
    public final lp markerClusterer;
    public final lp shapeClusterer;
    /**
     * One CameraFitListener for each ban that reaches the end of the constructor loop; a mode 2
     * ban with an empty content array is skipped and gets none.
     */
    public final ArrayList<CameraFitListener> banItems = new ArrayList<>();
    /**
     * groupItems and markerLinks gain one entry per newly placed marker. A ban that joins an
     * existing marker adds to neither.
     */
    public final ArrayList<RouteUpdateListener> groupItems = new ArrayList<>();
    public final ArrayList<TileManager> markerLinks = new ArrayList<>();
    /**
     * Kept in creation order. findGroup and addToGroup both return the first group whose routes
     * contain a ban, so a ban that sits in two groups resolves to the older one.
     */
    public final ArrayList<RouteGroup> banGroups = new ArrayList<>();
    /**
     * Highlight copies that showDetails added to markerClusterer; removeAddedShapes hands each
     * back to the clusterer and empties this list.
     */
    public final ArrayList<MapShape> mapShapes = new ArrayList<>();
    /**
     * Bounds centres that already carry a marker. Lookups use LatLng.equals, so two centres must
     * match exactly, to the last double bit, to share a marker.
     */
    public final ArrayList<LatLng> markerPositions = new ArrayList<>();
    public TrafficBan selectedBan;
    public final BanRegistry registry;

    /**
     * Builds all map content synchronously. JSON, resource, cast and bounds failures all leave
     * through sneakyThrow unchanged, so callers see the original exception type, including checked
     * JSONException.
     */
    public TrafficBanSheet(Activity activity, boolean showTimeStatus, int sessionId, yb map,
                           ConstraintLayout rootLayout, LocalDateTime now, View rootView,
                           ArrayList<TrafficBan> bans, BanRegistry banRegistry) {
        try {
            // Two independent clusterers are created over the same map before any other field,
            // because the loop below needs shapeClusterer.
            markerClusterer = new lp(map);
            shapeClusterer = new lp(map);
            this.activity = activity;
            this.showTimeStatus = showTimeStatus;
            this.sessionId = sessionId;
            this.map = map;
            this.rootLayout = rootLayout;
            this.now = now;
            registry = banRegistry;

            // Reuses the process-wide FragmentState.instance when one exists. Only when it is null
            // is a new one seeded with `now` and initialised with the application context; that
            // new object is stored here in clock.
            FragmentState timerManager = FragmentState.instance;
            if (timerManager == null) {
                timerManager = new FragmentState(now);
                timerManager.init(activity.getApplicationContext());
            }
            clock = timerManager;

            // The key is Object.toString of this instance (class name plus identity hash), because
            // the class does not override toString. A second collection under the same key throws
            // IllegalArgumentException. clearCollections removes exactly this key.
            String collectionId = toString();
            HashMap collections = (HashMap) registry.collections;
            if (collections.get(collectionId) != null) {
                throw new IllegalArgumentException(StringJoiner.join("collection id is not unique: ", collectionId));
            }
            // The collection is put into the registry map before any ban is parsed, so markers
            // created in the loop can be added to it.
            BanCollection newCollection = new BanCollection(registry);
            collections.put(collectionId, newCollection);
            collection = newCollection;
            collection.listener = new CallbackDispatcher(this, 0);

            for (TrafficBan ban : bans) {

                // Each ban's json must hold an int "type" and a string "content". getInt and
                // getString throw JSONException when either is missing, which aborts the whole
                // constructor rather than skipping the one ban.
                JSONObject json = new JSONObject(ban.json);

                int currentCountryColor;
                int currentCountryAlphaColor;
                // Mode 0: content is a country ISO code. Mode 1: content is a JSON array of Region
                // indexes. Mode 2: content is a JSON array of drawn items with their own points.
                // Any other mode adds no shapes, but still reaches the bounds build at the end of
                // the loop.
                int mode = json.getInt("type");
                String content = json.getString("content");

                LocalDateTime.now();
                // Remaining time is endMinutes minus offsetHours*60, all in the ban's own time
                // units. For example, endMinutes 72000 with offsetHours 1000 gives 72000 - 60000 =
                // 12000.
                int offsetSeconds = clock.offsetHours * 60;
                int remainingMinutes = ban.endMinutes - offsetSeconds;

                Drawable bellDrawable;

                boolean isDarkTheme = UiUtils.isDarkTheme(activity);

                // Colours and bell icon depend on how much of an active ban is left
                if (!showTimeStatus || clock.offsetHours * 60 < ban.startMinutes) {
                    currentCountryColor = AppColors.dividerColor;
                    bellDrawable = AdminApi.loadDrawableResource(activity, 2131166076);
                    currentCountryAlphaColor = currentCountryColor;
                } else {
                    // The thresholds are 240*60 = 14400 and 120*60 = 7200. A remainder of 12000 is
                    // not above 14400 but is above 7200, so it takes the middle tier. The fill
                    // colour carries alpha 4D for a see-through country fill. The line colour
                    // carries alpha CC in dark theme and no alpha prefix (opaque) in light theme.
                    if (remainingMinutes > 240 * 60) {
                        bellDrawable = AdminApi.loadDrawableResource(activity, 2131166078);
                        currentCountryColor = Color.parseColor("#4DCE494A");
                        if (isDarkTheme) {
                            currentCountryAlphaColor = Color.parseColor("#CCCE494A");
                        } else {
                            currentCountryAlphaColor = Color.parseColor("#CE494A");
                        }
                    } else if (remainingMinutes > 120 * 60) {
                        bellDrawable = AdminApi.loadDrawableResource(activity, 2131166079);
                        currentCountryColor = Color.parseColor("#4DF3C04B");
                        if (isDarkTheme) {
                            currentCountryAlphaColor = Color.parseColor("#CCF3C04B");
                        } else {
                            currentCountryAlphaColor = Color.parseColor("#F3C04B");
                        }
                    } else {
                        bellDrawable = AdminApi.loadDrawableResource(activity, 2131166077);
                        currentCountryColor = Color.parseColor("#4D6B8E23");
                        if (isDarkTheme) {
                            currentCountryAlphaColor = Color.parseColor("#CC6B8E23");
                        } else {
                            currentCountryAlphaColor = Color.parseColor("#6B8E23");
                        }
                    }
                }

                // These are per-ban accumulators. latLngBounds takes every point of every shape,
                // so its extent and centre describe the ban as a whole; the centre later places
                // the marker.
                ArrayList<BanPolygon> polygons = new ArrayList<>();
                ArrayList<BanPolyline> polylines = new ArrayList<>();
                Builder latLngBounds = new Builder();
                // All ban geometry in every mode goes into shapeClusterer.
                lp clusterer = shapeClusterer;
                if (mode == 0) {
                    Country country = Country.fromIsoCode(content);
                    // This starting value is kept for ordinals 16, 23, 30, 40, 44 and 49, whose
                    // case is empty. Ordinal 0 and any ordinal above 50 take the default branch
                    // instead.
                    int rawId = 2131820622;

                    switch (country.ordinal()) {
                        case 1 -> rawId = 2131820545;
                        case 2 -> rawId = 2131820546;
                        case 3 -> rawId = 2131820547;
                        case 4 -> rawId = 2131820550;
                        case 5 -> rawId = 2131820551;
                        case 6 -> rawId = 2131820553;
                        case 7 -> rawId = 2131820556;
                        case 8 -> rawId = 2131820560;
                        case 9 -> rawId = 2131820561;
                        case 10 -> rawId = 2131820565;
                        case 11 -> rawId = 2131820569;
                        case 12 -> rawId = 2131820570;
                        case 13 -> rawId = 2131820571;
                        case 14 -> rawId = 2131820572;
                        case 15 -> rawId = 2131820575;
                        case 16, 23, 30, 40, 44, 49 -> {
                        }
                        case 17 -> rawId = 2131820579;
                        case 18 -> rawId = 2131820578;
                        case 19 -> rawId = 2131820582;
                        case 20 -> rawId = 2131820583;
                        case 21 -> rawId = 2131820584;
                        case 22 -> rawId = 2131820585;
                        case 24 -> rawId = 2131820586;
                        case 25 -> rawId = 2131820589;
                        case 26 -> rawId = 2131820590;
                        case 27 -> rawId = 2131820591;
                        case 28 -> rawId = 2131820593;
                        case 29 -> rawId = 2131820594;
                        case 31 -> rawId = 2131820596;
                        case 32 -> rawId = 2131820597;
                        case 33 -> rawId = 2131820598;
                        case 34 -> rawId = 2131820602;
                        case 35 -> rawId = 2131820605;
                        case 36 -> rawId = 2131820607;
                        case 37 -> rawId = 2131820608;
                        case 38 -> rawId = 2131820613;
                        case 39 -> rawId = 2131820614;
                        case 41 -> rawId = 2131820619;
                        case 42 -> rawId = 2131820620;
                        case 43 -> rawId = 2131820621;
                        case 45 -> rawId = 2131820640;
                        case 46 -> rawId = 2131820641;
                        case 47 -> rawId = 2131820643;
                        case 48 -> rawId = 2131820644;
                        case 50 -> rawId = 2131820574;
                        default -> rawId = 2131820544;
                    }

                    // The country outline is read from a raw resource as KML; both the polygon and
                    // polyline lists from the parser are used.
                    InputStream countryStream = activity.getResources().openRawResource(rawId);
                    KmlShapeParser kmlParser = new KmlShapeParser(countryStream);
                    kmlParser.parse();
                    ArrayList<BanPolygon> parsedPolygons = kmlParser.getPolygons();
                    ArrayList<BanPolyline> parsedPolylines = kmlParser.getPolylines();

                    // Parsed polygons get the tier fill colour. Parsed polylines keep whatever
                    // colour the parser gave them and only feed the bounds.
                    for (BanPolygon polygon : parsedPolygons) {
                        for (Object point : polygon.points) {
                            latLngBounds.include((LatLng) point);
                        }
                        polygon.fillColor = currentCountryColor;
                    }

                    for (BanPolyline polyline : parsedPolylines) {
                        for (Object point : polyline.points) {
                            latLngBounds.include((LatLng) point);
                        }
                    }

                    polygons.addAll(parsedPolygons);
                    polylines.addAll(parsedPolylines);

                    // Each shape is wrapped in a ClusterItem and appended to the clusterer's g
                    // list (cast to ArrayList). A conditional c() call follows each batch; the
                    // region and item paths repeat this pattern.
                    for (BanPolygon polygon : parsedPolygons) {
                        ((ArrayList) clusterer.g).add(new ClusterItem((Object) polygon));
                    }

                    if (clusterer.a) {
                        clusterer.c();
                    }

                    for (BanPolyline polyline : parsedPolylines) {
                        ((ArrayList) clusterer.g).add(new ClusterItem((Object) polyline));
                    }

                    if (clusterer.a) {
                        clusterer.c();
                    }

                    // Called twice per ban. The first call finds no group for the ban and creates
                    // one holding the polygons. The second call finds that group through its
                    // routes and appends the polylines. Here mode is 0, so the group's isRouter
                    // flag is false.
                    addToGroup(polygons, ban, mode == 2);
                    addToGroup(polylines, ban, mode == 2);
                } else if (mode == 1) {
                    // Each entry must be an int; it indexes Region.values() directly, so a value
                    // outside the enum range throws ArrayIndexOutOfBoundsException.
                    JSONArray arrayOfAreas = new JSONArray(content);

                    for (int i = 0; i < arrayOfAreas.length(); ++i) {
                        int areaIndex = arrayOfAreas.getInt(i);
                        Region region = Region.values()[areaIndex];
                        int rawId;

                        // Ordinal 2 has no case and, like any unlisted ordinal, takes the default
                        // resource.
                        switch (region.ordinal()) {
                            case 0 -> rawId = 2131820548;
                            case 1 -> rawId = 2131820549;
                            case 3 -> rawId = 2131820554;
                            case 4 -> rawId = 2131820555;
                            case 5 -> rawId = 2131820580;
                            case 6 -> rawId = 2131820581;
                            case 7 -> rawId = 2131820595;
                            case 8 -> rawId = 2131820603;
                            case 9 -> rawId = 2131820612;
                            case 10 -> rawId = 2131820615;
                            case 11 -> rawId = 2131820616;
                            case 12 -> rawId = 2131820617;
                            case 13 -> rawId = 2131820604;
                            case 14 -> rawId = 2131820642;
                            case 15 -> rawId = 2131820618;
                            case 16 -> rawId = 2131820623;
                            case 17 -> rawId = 2131820632;
                            case 18 -> rawId = 2131820631;
                            case 19 -> rawId = 2131820630;
                            case 20 -> rawId = 2131820629;
                            case 21 -> rawId = 2131820628;
                            case 22 -> rawId = 2131820627;
                            case 23 -> rawId = 2131820626;
                            case 24 -> rawId = 2131820625;
                            case 25 -> rawId = 2131820624;
                            case 26 -> rawId = 2131820639;
                            case 27 -> rawId = 2131820637;
                            case 28 -> rawId = 2131820636;
                            case 29 -> rawId = 2131820634;
                            case 30 -> rawId = 2131820633;
                            case 31 -> rawId = 2131820638;
                            case 32 -> rawId = 2131820635;
                            default -> rawId = 2131820552;
                        }

                        InputStream regionStream = activity.getResources().openRawResource(rawId);
                        KmlShapeParser regionParser = new KmlShapeParser(regionStream);
                        regionParser.parse();
                        ArrayList<BanPolygon> regionPolygons = regionParser.getPolygons();
                        ArrayList<BanPolyline> regionPolylines = regionParser.getPolylines();

                        for (BanPolygon polygon : regionPolygons) {
                            for (Object point : polygon.points) {
                                latLngBounds.include((LatLng) point);
                            }
                            polygon.fillColor = currentCountryColor;
                        }

                        for (BanPolyline polyline : regionPolylines) {
                            for (Object point : polyline.points) {
                                latLngBounds.include((LatLng) point);
                            }
                        }

                        // Shapes from every listed region accumulate into the same two lists and
                        // the same bounds, so a multi-region ban ends up with one group and one
                        // bounds covering all its areas.
                        polygons.addAll(regionPolygons);
                        polylines.addAll(regionPolylines);

                        for (BanPolygon polygon : regionPolygons) {
                            ((ArrayList) clusterer.g).add(new ClusterItem((Object) polygon));
                        }

                        if (clusterer.a) {
                            clusterer.c();
                        }

                        for (BanPolyline polyline : regionPolylines) {
                            ((ArrayList) clusterer.g).add(new ClusterItem((Object) polyline));
                        }

                        if (clusterer.a) {
                            clusterer.c();
                        }
                    }

                    addToGroup(polygons, ban, mode == 2);
                    addToGroup(polylines, ban, mode == 2);
                } else if (mode == 2) {

                    // An empty item array skips the rest of the loop body. Such a ban gets no
                    // group, no marker and no CameraFitListener.
                    JSONArray mainContent = new JSONArray(content);
                    if (mainContent.length() == 0) {
                        continue;
                    }

                    for (int idx = 0; idx < mainContent.length(); ++idx) {
                        JSONObject contentItem = mainContent.getJSONObject(idx);

                        // Item-level colour and width use 0 to mean "not set". A non-zero value
                        // overrides the values of every polyline in the item; for example, an item
                        // width of 6 makes every polyline 6 wide, even one that declares width 12.
                        int bLineColor = 0;
                        if (contentItem.has("color")) {
                            bLineColor = contentItem.getInt("color");
                        }

                        int bLineWidth = 0;
                        if (contentItem.has("width")) {
                            bLineWidth = contentItem.getInt("width");
                        }

                        double width = ((double) bLineWidth);
                        if (contentItem.has("border")) {
                            contentItem.getDouble("border");
                        }

                        // The item's content must be an array whose element 0 is the polylines
                        // array and element 1 the polygons array; getJSONArray throws if either is
                        // missing.
                        JSONArray itemContent = contentItem.getJSONArray("content");
                        JSONArray polylinesJson = itemContent.getJSONArray(0);
                        JSONArray polygonsJson = itemContent.getJSONArray(1);

                        for (int pl = 0; pl < polylinesJson.length(); ++pl) {
                            JSONObject polyObj = polylinesJson.getJSONObject(pl);
                            JSONArray pointsJson = polyObj.getJSONArray("content");

                            BanPolyline polyline = new BanPolyline();
                            // Per-polyline defaults: width 10.0, and the theme-dependent line
                            // colour from the tier above. Each polyline is clickable so taps can
                            // reach showDetails.
                            polyline.width = (float) (polyObj.has("width") ? polyObj.getDouble("width") : 10.0);
                            polyline.color = polyObj.has("color") ? polyObj.getInt("color") : currentCountryAlphaColor;
                            polyline.clickable = true;

                            if (bLineColor != 0) {
                                polyline.color = bLineColor;
                            }

                            if (width != 0.0) {
                                polyline.width = ((float) width);
                            }

                            for (int j = 0; j < pointsJson.length(); ++j) {
                                JSONObject pointObj = pointsJson.getJSONObject(j);
                                double lat = pointObj.getDouble("lat");
                                double lon = pointObj.getDouble("lon");
                                LatLng point = new LatLng(lat, lon);
                                // Preconditions.checkNotNull throws NullPointerException with this
                                // message if the polyline's points list is null.
                                Preconditions.checkNotNull(polyline.points, "point must not be null.");
                                polyline.points.add(point);
                                latLngBounds.include(point);
                            }

                            // A polyline with no points is neither clustered nor grouped.
                            // ArrayList.add always returns true, so the refresh here depends only
                            // on clusterer.a.
                            if (!polyline.points.isEmpty()) {
                                if (((ArrayList) clusterer.g).add(new ClusterItem((Object) polyline)) && clusterer.a) {
                                    clusterer.c();
                                }

                                polylines.add(polyline);
                            }
                        }

                        // Polygons have no defaults. "color", "strokeColor", "strokeWidth" and
                        // "content" are all required, and a missing key throws JSONException.
                        for (int pl = 0; pl < polygonsJson.length(); ++pl) {
                            JSONObject polyObj = polygonsJson.getJSONObject(pl);
                            BanPolygon polygon = new BanPolygon();
                            polygon.clickable = true;
                            polygon.strokeWidth = 0.0F;

                            int fillColor = polyObj.getInt("color");
                            int strokeColor = polyObj.getInt("strokeColor");
                            float strokeWidth = ((float) polyObj.getDouble("strokeWidth"));
                            JSONArray pointsJson = polyObj.getJSONArray("content");

                            for (int j = 0; j < pointsJson.length(); ++j) {
                                JSONObject pointObj = pointsJson.getJSONObject(j);
                                double lat = pointObj.getDouble("lat");
                                double lon = pointObj.getDouble("lon");
                                LatLng point = new LatLng(lat, lon);
                                polygon.points.add(point);
                                // Fill, stroke and width are reassigned for each point with the
                                // same values. A polygon with no points keeps strokeWidth 0, but
                                // it is then dropped by the emptiness check below.
                                polygon.fillColor = fillColor;
                                polygon.strokeColor = strokeColor;
                                polygon.strokeWidth = strokeWidth;
                                latLngBounds.include(point);
                            }

                            if (!polygon.points.isEmpty()) {
                                if (((ArrayList) clusterer.g).add(new ClusterItem((Object) polygon)) && clusterer.a) {
                                    clusterer.c();
                                }

                                polygons.add(polygon);
                            }
                        }
                    }

                    // Only this path passes true for isRouter, since mode is 2 here.
                    addToGroup(polygons, ban, mode == 2);
                    addToGroup(polylines, ban, mode == 2);
                    // LatLngBounds.Builder.build throws IllegalStateException when no point was
                    // included, so a mode 2 ban needs at least one point across its items. Two
                    // bans whose bounds have an identical centre share one marker.
                    LatLng center = latLngBounds.build().getCenter();
                    BanMarker marker;
                    if (this.markerPositions.contains(center)) {
                        // A marker already sits here: add the ban to its group and redraw the count badge
                        marker = null;
                        // Becomes true after the first matching group is updated, so the outer
                        // loop stops as well and only one group receives the ban.
                        boolean markerExists = false;
                        Iterator<LatLng> markerIter = this.markerPositions.iterator();

                        while (markerIter.hasNext()) {
                            LatLng existingPos = markerIter.next();
                            if (existingPos.equals(center)) {
                                // Looks for the group whose marker sits exactly at this centre;
                                // groups without a marker are skipped.
                                for (RouteGroup group : banGroups) {
                                    BanMarker groupMarker = group.currentRoute;
                                    if (groupMarker != null && groupMarker.getPosition().equals(existingPos)) {
                                        // The ban joins that older group's routes even though
                                        // addToGroup already created a group for it. Because the
                                        // older group comes first in banGroups, later
                                        // findGroup(ban) calls return the marker's group.
                                        group.routes.add(ban);
                                        // The count includes the ban just added. For example, the
                                        // second ban at a centre redraws the badge as "2".
                                        int routeCount = group.routes.size();
                                        ConstraintLayout layout = new ConstraintLayout(activity);
                                        ImageView bellIcon = new ImageView(activity);
                                        bellIcon.setId(View.generateViewId());
                                        bellIcon.setImageDrawable(bellDrawable);

                                        CadenceTextView countText = new CadenceTextView(activity);
                                        countText.setId(View.generateViewId());
                                        countText.setText("" + routeCount);
                                        // -1 is opaque white as an ARGB int.
                                        countText.setTextColor(-1);
                                        countText.setTextSize(13.0F);
                                        countText.setTypeface(FontLoader.getFont(activity, 2131230736));
                                        countText.setPaddingHorizontal((int) UiUtils.dpToPx(7.0F));
                                        countText.setPaddingVertical((int) UiUtils.dpToPx(3.0F));
                                        countText.setBackgroundColorTint(AppColors.strokeColor);
                                        countText.setCornersRadius(UiUtils.dpToPx(90.0F));
                                        countText.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0F), -1);

                                        layout.addView(bellIcon);
                                        layout.addView(countText);

                                        ConstraintSetBuilder constraints = new ConstraintSetBuilder();
                                        constraints.clone(layout);
                                        int staticInt = 4;
                                        int staticInt2 = 0;
                                        int staticInt3 = 7;
                                        // In ConstraintLayout's numbering, 3 is top, 4 bottom, 6
                                        // start, 7 end, and 0 means the parent. Here the count
                                        // text goes to the bottom, and the bell is pinned to the
                                        // end with a 10dp margin and to the bottom with a 1dp
                                        // margin.
                                        constraints.connect(EffectUtils.layoutTextView(countText, constraints, staticInt3, staticInt2, staticInt3), 4, staticInt2, staticInt);
                                        int bellId = bellIcon.getId();
                                        constraints.connect(bellId, staticInt3, staticInt2, staticInt3, (int) UiUtils.dpToPx(10.0F));
                                        constraints.connect(bellIcon.getId(), staticInt, 0, staticInt, (int) UiUtils.dpToPx(1.0F));
                                        constraints.applyTo(layout);
                                        int specMode = 0;
                                        // makeMeasureSpec(0, 0) is size 0 in UNSPECIFIED mode, so
                                        // the layout measures to its content. layout() then gives
                                        // it that size so draw() can render it off-screen.
                                        // Bitmap.createBitmap throws if either measured dimension
                                        // is 0.
                                        int widthSpec = View.MeasureSpec.makeMeasureSpec(specMode, specMode);
                                        int heightSpec = View.MeasureSpec.makeMeasureSpec(specMode, specMode);
                                        layout.measure(widthSpec, heightSpec);
                                        int measuredWidth = layout.getMeasuredWidth();
                                        int measuredHeight = layout.getMeasuredHeight();
                                        layout.layout(0, 0, measuredWidth, measuredHeight);

                                        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                                        layout.draw(new Canvas(bitmap));
                                        // The group's existing marker object keeps its position
                                        // and only gets the rendered badge as its icon; no new
                                        // marker is created.
                                        groupMarker.setIcon(com.bumptech.glide.e_2.m(bitmap));
                                        markerExists = true;
                                        break;
                                    }
                                }

                                if (markerExists) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // The centre is recorded before the marker exists, so any later ban with
                        // the same centre takes the merge branch above.
                        this.markerPositions.add(center);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position = center;
                        // The marker icon is the tier bell drawable rasterised to a bitmap.
                        markerOptions.icon = com.bumptech.glide.e_2.m(UiUtils.drawableToBitmap(bellDrawable));
                        BanMarker banMarker = ((yb) this.collection.host.handle).h(markerOptions);
                        // Adding the marker to this sheet's collection is what lets
                        // clearCollections remove it from the map later.
                        this.collection.addMarker(banMarker);
                        // findGroup returns the group that addToGroup made for this ban just
                        // above, and that group records the marker as its currentRoute.
                        RouteGroup group = findGroup(ban);
                        group.currentRoute = banMarker;
                        marker = banMarker;
                    }

                    // Only a newly placed marker gets a TileManager and a RouteUpdateListener; a
                    // ban merged into an existing marker relies on the ones already created for
                    // it.
                    if (marker != null) {
                        markerLinks.add(new TileManager(this, ban, marker));
                        groupItems.add(new RouteUpdateListener(this, marker, polygons, polylines));
                    }
                }

                // Each ban that was not skipped ends here. For modes 0 and 1 the bounds come from
                // every parsed KML point, and build() needs at least one of them, as above.
                LatLngBounds bounds = latLngBounds.build();
                banItems.add(new CameraFitListener(this, ban, rootView, bounds));
            }

            // These run once after all bans have been added, rather than once per shape.
            shapeClusterer.a();
            markerClusterer.a();

            lp listenerHost = shapeClusterer;
            listenerHost.h = new ListenerBroadcaster(this);
            NotificationHandler mapClickHandler = new NotificationHandler(this, 1);
            map.z(mapClickHandler);
            markerClusterer.e(10.0F);
            shapeClusterer.e(10.0F);

            // rootView must be a ViewGroup whose child 0 is a CadenceButton; otherwise the casts
            // throw ClassCastException, which passes through the catch unchanged.
            // getCompoundDrawables()[0] is the left drawable, since TextView returns them in left,
            // top, right, bottom order.
            originalAlpha = rootView.getAlpha();
            defaultIcon = ((CadenceButton) ((ViewGroup) rootView).getChildAt(0)).getCompoundDrawables()[0];
            defaultClickListener = ((CadenceButton) ((ViewGroup) rootView).getChildAt(0)).getOnClickListener();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Depth-first walk that collapses every BottomSheetView below parent. It does not look inside
     * a sheet's own children, and it returns whether any sheet was found. An empty parent, or a
     * tree without sheets, returns false and changes nothing.
     */
    public static boolean collapseBottomSheets(ViewGroup parent) {

        boolean found = false;

        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);

            if (child instanceof BottomSheetView) {
                BottomSheetView sheet = (BottomSheetView) child;

                sheet.setState(SheetState.COLLAPSED_Y);

                found = true;
            } else if (child instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child;
                if (collapseBottomSheets(viewGroup)) {
                    found = true;
                }
            }
        }

        return found;
    }

    /**
     * Builds a four-layer round badge: an arc whose colour tier comes from remainingTime, then a
     * colorTint disc, a grey ring and the clipped country flag, each inset further than the one
     * below. remainingTime uses the same 14400 and 7200 thresholds as the constructor, so a value
     * of 20000 gets the first colour.
     */
    public static LayerDrawable buildProgressDrawable(Context context, Country country, int colorTint, float sweepAngle, int remainingTime) {
        int color;
        if (remainingTime > 240 * 60) {
            color = Color.parseColor("#CE494A");
        } else if (remainingTime > 120 * 60) {
            color = Color.parseColor("#F3C04B");
        } else {
            color = Color.parseColor("#47A938");
        }

        // ArcShape measures angles clockwise from 3 o'clock, so 270 is 12 o'clock. The arc is
        // drawn from the top through sweepAngle degrees before being rotated.
        ArcShape backIndicatorShape = new ArcShape(270.0F, sweepAngle);
        ShapeDrawable backIndicator = new ShapeDrawable(backIndicatorShape);
        backIndicator.setTint(color);

        RotateDrawable backIndicatorRotate = new RotateDrawable();
        backIndicatorRotate.setDrawable(backIndicator);
        backIndicatorRotate.setFromDegrees(0.0F);
        // With from and to both equal to 360 - sweep and the level at 10000, the rotation is
        // fixed. The arc then spans from 270 - sweep to 270 and always ends at 12 o'clock. For
        // example, sweep 90 is drawn over 270..360, rotated by 270, and covers 180..270, the
        // quarter just counter-clockwise of the top.
        backIndicatorRotate.setFromDegrees(360.0F - sweepAngle);
        backIndicatorRotate.setToDegrees(360.0F - sweepAngle);
        backIndicatorRotate.setLevel(10000);

        GradientDrawable backGradient = new GradientDrawable();
        // The 80dp corner radius is larger than any icon size used in this class, so these rounded
        // rectangles draw as circles.
        backGradient.setCornerRadius(UiUtils.dpToPx(80.0F));
        backGradient.setColor(colorTint);

        GradientDrawable backTransparentBorder = new GradientDrawable();
        backTransparentBorder.setCornerRadius(UiUtils.dpToPx(80.0F));
        backTransparentBorder.setColor(Color.parseColor("#A2A6B3"));

        ArcDrawable flag = new ArcDrawable();
        flag.setFlag(Country.getFlag(context, country));
        flag.radius = ((int) UiUtils.dpToPx(80.0F));
        flag.clipped = true;
        flag.invalidateSelf();

        // LayerDrawable draws index 0 first, so the progress arc is at the bottom and the flag on
        // top.
        Drawable[] layers = new Drawable[4];
        layers[3] = flag;
        layers[2] = backTransparentBorder;
        layers[1] = backGradient;
        layers[0] = backIndicatorRotate;
        LayerDrawable drawable = new LayerDrawable(layers);

        // Insets grow outward in: 4dp, then 4+4 = 8dp, then 8+2 = 10dp. Each dpToPx value is
        // truncated to int separately. At density 2.625 that gives 10, 10+10 = 20, and 5+20 = 25
        // px. The arc shows only in the 4dp band outside layer 1.
        int borderMargin = (int) UiUtils.dpToPx(4.0F);
        int secondInset = (int) UiUtils.dpToPx(4.0F) + borderMargin;
        int flagInset = (int) UiUtils.dpToPx(2.0F) + secondInset;
        drawable.setLayerInset(1, borderMargin, borderMargin, borderMargin, borderMargin);
        drawable.setLayerInset(2, secondInset, secondInset, secondInset, secondInset);
        drawable.setLayerInset(3, flagInset, flagInset, flagInset, flagInset);

        return drawable;
    }

    /**
     * A grey rounded rectangle with the flag inset by 1dp on each side, which leaves a 1dp grey
     * frame around the flag.
     */
    public static LayerDrawable buildIconDrawable(Context context, Country country) {

        GradientDrawable backTransparentBorder = new GradientDrawable();
        backTransparentBorder.setCornerRadius(UiUtils.dpToPx(12.0F));
        backTransparentBorder.setColor(Color.parseColor("#A2A6B3"));

        Drawable[] layers = new Drawable[2];
        layers[1] = Country.getFlag(context, country);
        layers[0] = backTransparentBorder;
        LayerDrawable iconDrawable = new LayerDrawable(layers);

        int flagInset = (int) UiUtils.dpToPx(1.0F);
        iconDrawable.setLayerInset(1, flagInset, flagInset, flagInset, flagInset);

        return iconDrawable;
    }

    public static String padTwoDigits(int value) {
        // The "0" prefix is chosen for any value below 10, negatives included.
        String prefix = value < 10 ? "0" : "";
        return com.google.android.libraries.places.internal.b_2.i(value, prefix);
    }

    // Formats seconds of the day as HH:mm
    public static String formatTimeOfDay(int seconds) {
        // LocalTime.ofSecondOfDay accepts only 0..86399 and throws DateTimeException otherwise, so
        // callers passing differences such as end minus now must keep them in that range. Seconds
        // are dropped: 3725 becomes 01:02.
        LocalTime time = LocalTime.ofSecondOfDay(seconds);
        StringBuilder timeStr = new StringBuilder();
        timeStr.append(padTwoDigits(time.getHour())).append(":");
        timeStr.append(padTwoDigits(time.getMinute()));
        return timeStr.toString();
    }

    // Mercator y of a latitude, clamped to [-pi, pi] before halving
    public static double mercatorY(double latitudeDeg) {
        double latRad = latitudeDeg * 3.141592653589793 / 180.0;
        double sinLat = Math.sin(latRad);
        // This is the Mercator formula 0.5*ln((1+sin)/(1-sin)). For 85 degrees, sin ≈ 0.99619
        // gives ln(524)/2 ≈ 3.13 and a result near 1.565. At exactly 90 degrees the division gives
        // +Infinity, which is clamped to pi, so the result is pi/2. At -90 the log of 0 is
        // -Infinity, clamped to -pi, so the result is -pi/2.
        double latitudeAdjustedLat = Math.log((1.0 + sinLat) / (1.0 - sinLat)) / 2.0;
        latitudeAdjustedLat = Math.max(Math.min(latitudeAdjustedLat, 3.141592653589793), -3.141592653589793);
        return latitudeAdjustedLat / 2.0;
    }

    /**
     * Appends shapes to the first group whose routes contain the ban; if no group contains it, a
     * new group is created from these shapes. isRouter is only used when the group is created and
     * is ignored when shapes are appended.
     */
    public final void addToGroup(ArrayList shapes, TrafficBan ban, boolean isRouter) {
        ArrayList<RouteGroup> groups = banGroups;
        RouteGroup existingGroup = null;

        for (RouteGroup group : groups) {
            if (group.routes.contains(ban)) {
                existingGroup = group;
                break;
            }
        }

        if (existingGroup == null) {
            RouteGroup group = new RouteGroup(shapes, ban, isRouter);
            groups.add(group);
        } else {
            existingGroup.points.addAll(shapes);
        }
    }

    /**
     * Undoes the constructor's registration. Every marker or shape in this sheet's collection is
     * removed from the map and from the host store, then the collection key is dropped from the
     * registry, and both clusterers get b().
     */
    public final void clearCollections() {

        BanCollection setWrapper = collection;
        Set set = setWrapper.markers;

        // Removal goes through the host rather than the set, and the set is cleared only after the
        // loop. Removing from a HashSet inside its own for-each would throw
        // ConcurrentModificationException.
        for (Object markerOrShape : set) {
            BanRegistry cleaner = setWrapper.host;
            cleaner.removeFromMap(markerOrShape);
            ((HashMap) cleaner.store).remove(markerOrShape);
        }
        set.clear();

        // Recomputes the same identity-based key the constructor used, so it removes exactly this
        // instance's entry.
        String collectionId = toString();
        HashMap collectionsMap = (HashMap) registry.collections;
        collectionsMap.remove(collectionId);

        shapeClusterer.b();
        markerClusterer.b();
    }

    /**
     * Linear scan in creation order; returns null when no group holds the ban.
     */
    public final RouteGroup findGroup(TrafficBan ban) {
        for (RouteGroup group : banGroups) {
            if (group.routes.contains(ban)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Reverses the highlight step of the previous showDetails call. Anything that is not a
     * BanPolygon is cast to BanPolyline, which matches the only two types showDetails puts in
     * mapShapes.
     */
    public final void removeAddedShapes() {
        ArrayList<MapShape> shapes = mapShapes;
        for (Object shape : shapes) {
            lp clusterer = markerClusterer;
            if (shape instanceof BanPolygon) {
                clusterer.d((BanPolygon) shape);
                continue;
            }
            clusterer.d((BanPolyline) shape);
        }

        shapes.clear();
    }

    /**
     * Handles a tap on a map shape. If the tapped shape is not among the points of selectedBan's
     * group, it returns false and builds nothing. Otherwise it highlights the group, builds and
     * attaches a bottom sheet, and returns true. selectedBan must belong to a group, because
     * findGroup returns null otherwise and the dereference throws NullPointerException.
     */
    public final boolean showDetails(ClusterItem clickedItem, boolean isPresent, TrafficBan selectedBan, int timeZone, View header) {
        RouteGroup group = findGroup(selectedBan);
        Object primaryPoint = clickedItem.item;
        if (!group.points.contains(primaryPoint)) {
            return false;
        }

        ArrayList<TrafficBan> routes = group.routes;
        // The group's first route is the ban that created the group. The header, timers and
        // description below all describe it, and the switcher starts with it selected.
        TrafficBan primaryBan = routes.get(0);
        lp clusterer = markerClusterer;
        clusterer.d = group;

        ConstraintLayout rootLayout = this.rootLayout;

        // Collapses any sheet already under rootLayout and removes earlier highlight copies first,
        // so repeated taps do not stack highlights or open sheets.
        collapseBottomSheets(rootLayout);
        removeAddedShapes();
        boolean groupVisible = group.visible;
        MapShape rawShape;
        // group.visible chooses the clusterer's e() argument and, below, the polygon highlight
        // style.
        if (groupVisible) {
            clusterer.e(9.0F);
        } else {
            clusterer.e(10.0F);
        }

        // Highlight copies of the group's shapes
        for (Object point : group.points) {
            if (point instanceof BanPolygon) {
                BanPolygon originalPolygon = (BanPolygon) point;
                // For a visible group, a white copy with the original stroke width is inserted at
                // the front of the list. Otherwise a translucent copy with stroke width 6 is
                // appended at the end.
                if (groupVisible) {
                    BanPolygon whitePolygon = new BanPolygon();
                    rawShape = whitePolygon;
                    whitePolygon.addPoints(originalPolygon.points);
                    whitePolygon.fillColor = Color.parseColor("#FFFFFF");
                    whitePolygon.strokeColor = Color.parseColor("#FFFFFF");
                    whitePolygon.strokeWidth = originalPolygon.strokeWidth + 0.0F;
                    ((ArrayList) clusterer.g).add(0, new ClusterItem(rawShape));
                } else {
                    BanPolygon redPolygon = new BanPolygon();
                    rawShape = redPolygon;
                    redPolygon.addPoints(originalPolygon.points);
                    redPolygon.fillColor = Color.parseColor("#80000000");
                    redPolygon.strokeColor = Color.parseColor("#80FF0000");
                    redPolygon.strokeWidth = 6.0F;
                    ((ArrayList) clusterer.g).add(new ClusterItem((Object) rawShape));
                }

                // Each copy is recorded so that the next removeAddedShapes call can take it back
                // out.
                mapShapes.add(rawShape);
            } else if (point instanceof BanPolyline) {
                BanPolyline originalPolyline = (BanPolyline) point;
                // Polylines always get a white copy 10 wider than the original, inserted at the
                // front; a 10-wide line gets a 20-wide copy.
                BanPolyline widePolyline = new BanPolyline();
                rawShape = widePolyline;
                widePolyline.addPoints(originalPolyline.points);
                widePolyline.color = Color.parseColor("#FFFFFF");
                widePolyline.width = originalPolyline.width + 10.0F;
                ((ArrayList) clusterer.g).add(0, new ClusterItem(rawShape));
                mapShapes.add(rawShape);
            }
        }

        // Unlike the constructor, this call is unconditional, made once after all copies are
        // queued.
        clusterer.c();

        Activity context = activity;
        BottomSheetView sheetView = new BottomSheetView(context);

        int sheetContainerId = View.generateViewId();
        sheetView.setId(sheetContainerId);
        // Expanded offset is 0 and collapsed offset is the screen height (element 1 of the screen
        // size). The sheet is placed at the collapsed offset without animation and then asked for
        // the expanded state.
        sheetView.applyExpandedY(0.0F, true, false);
        sheetView.applyCollapsedY(UiUtils.getScreenSizeOfActivity(context)[1], false);
        sheetView.addDefaultListener();

        sheetView.animateToState(SheetState.COLLAPSED_Y, false);
        sheetView.setState(SheetState.EXPANDED_Y);

        CadenceConstraintLayout sheetRoot = sheetView.getBottomSheetRoot();
        sheetRoot.setBackgroundColorTint(AppColors.tintColor);
        // Clearing the outside view's background leaves the map visible around the sheet.
        sheetView.getOutsideView().setBackground(null);

        CadenceScrollView scrollContainer = new CadenceScrollView(context);
        int mainScrollId = View.generateViewId();
        scrollContainer.setId(mainScrollId);
        scrollContainer.setBackgroundColorTint(AppColors.buttonColor);

        CadenceLinearLayout mainColumnLayout = new CadenceLinearLayout(context);
        // Orientation 1 is LinearLayout.VERTICAL, so the column stacks its children top to bottom.
        mainColumnLayout.setOrientation(1);
        mainColumnLayout.setBackgroundColorTint(AppColors.buttonColor);
        int bottomPadding = (int) UiUtils.dpToPx(20.0F);
        mainColumnLayout.setPadding(0, 0, 0, bottomPadding);

        CadenceConstraintLayout sheetTopBar = new CadenceConstraintLayout(context);
        sheetTopBar.setBackgroundColorTint(Color.parseColor("#0E656A"));

        CadenceView topDragger = new CadenceView(context);
        int draggerId = View.generateViewId();
        topDragger.setId(draggerId);
        topDragger.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
        topDragger.setCornersRadius(UiUtils.dpToPx(36.0F));
        // Dragger handle 83dp wide and 3dp tall.
        sheetTopBar.addView(topDragger, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83.0F), (int) UiUtils.dpToPx(3.0F)));

        ConstraintSetBuilder topBarConstraints = new ConstraintSetBuilder();
        topBarConstraints.clone(sheetTopBar);
        int staticInt2 = 0;
        int staticInt3 = 6;
        int staticInt4 = 3;
        // Start and end are both tied to the parent, which centres the dragger horizontally; its
        // top sits 6dp below the bar's top.
        topBarConstraints.connect(ConstraintHelper.connectAndGetId(topDragger, topBarConstraints, staticInt3, staticInt2, staticInt3), staticInt4, staticInt2, staticInt4, (int) UiUtils.dpToPx(6.0F));
        int draggerStartId = topDragger.getId();
        int staticInt5 = 7;
        topBarConstraints.connect(draggerStartId, staticInt5, 0, staticInt5);
        topBarConstraints.applyTo(sheetTopBar);

        CadenceConstraintLayout headerLayout = new CadenceConstraintLayout(context);
        headerLayout.setBackgroundColorTint(AppColors.strokeColor);
        headerLayout.setPaddingVertical((int) UiUtils.dpToPx(4.0F));

        CadenceTextView countryNameText = new CadenceTextView(context);
        int countryNameId = View.generateViewId();
        countryNameText.setId(countryNameId);
        Country primaryCountry = primaryBan.getCountry();
        String countryName = Country.getName(context, primaryCountry);
        countryNameText.setText(countryName);
        countryNameText.setTextColor(-1);
        countryNameText.setTextSize(20.0F);
        countryNameText.setTypeface(FontLoader.getFont(context, 2131230734));
        // Tint 0 is fully transparent, so the text sits on the header colour.
        countryNameText.setBackgroundColorTint(0);

        CadenceTextView utcTimeText = new CadenceTextView(context);
        int utcTimeId = View.generateViewId();
        utcTimeText.setId(utcTimeId);
        utcTimeText.setTextSize(20.0F);
        utcTimeText.setTextColor(Color.parseColor("#D9DCE3"));
        utcTimeText.setTypeface(FontLoader.getFont(context, 2131230734));
        utcTimeText.setPaddingHorizontal((int) UiUtils.dpToPx(4.0F));
        utcTimeText.setPaddingVertical((int) UiUtils.dpToPx(2.0F));
        utcTimeText.setBackgroundColorTint(Color.parseColor("#CC2F2F2F"));
        utcTimeText.setCornersRadius(UiUtils.dpToPx(4.0F));

        String timeZoneStr;
        // Zero and negative offsets use plain decimal text; a negative number keeps its own minus
        // sign, so -5 prints as "-5".
        if (timeZone > 0) {
            timeZoneStr = com.google.android.libraries.places.internal.b_2.i(timeZone, "+");
        } else if (timeZone == 0) {
            timeZoneStr = "" + timeZone;
        } else {
            timeZoneStr = "" + timeZone;
        }

        // Follows the device's 12/24-hour setting.
        boolean is24Hours = DateFormat.is24HourFormat(context);
        LocalDateTime userTime = now;

        if (is24Hours) {

            ObjectWrapper formatBuilder = new ObjectWrapper(5);
            int hour = userTime.getHour();
            StringBuilder hourStr = new StringBuilder();
            hourStr.append(padTwoDigits(hour)).append(":").append(padTwoDigits(userTime.getMinute()));
            // Span chain: the time is uncoloured, " (UTC " and ")" share one colour, and the
            // offset gets another. With 09:05 and offset -5 the text reads "09:05 (UTC -5)".
            SpannableBuilder spannable = formatBuilder.newSpan(hourStr.toString()).build().newSpan(" (UTC ");
            spannable.setColor(Color.parseColor("#47A938"));
            spannable = spannable.build().newSpan(timeZoneStr);
            spannable.setColor(Color.parseColor("#F3C04B"));
            spannable = spannable.build().newSpan(")");
            spannable.setColor(Color.parseColor("#47A938"));

            utcTimeText.setText(spannable.build().getEditable());
        } else {
            StringBuilder timeBuilder = new StringBuilder();

            ObjectWrapper formatBuilder = new ObjectWrapper(5);
            int hour = userTime.getHour();
            int minute = userTime.getMinute();
            String amPmLabel;
            // 12-hour conversion: 00:05 becomes 12:05 AM, 12:30 becomes hour 0 and then 12:30 PM,
            // and 13:07 becomes 1:07 PM. The hour has no leading zero; the minute does.
            if (hour < 12) {
                amPmLabel = " AM";
            } else {
                hour -= 12;
                amPmLabel = " PM";
            }

            int displayHour = hour;
            if (hour == 0) {
                displayHour = 12;
            }

            timeBuilder.append(displayHour);
            timeBuilder.append(":");
            String paddedMinute = padTwoDigits(minute);
            timeBuilder.append(paddedMinute);
            timeBuilder.append(amPmLabel);

            SpannableBuilder formattedTimeSpan = formatBuilder.newSpan(timeBuilder.toString()).build().newSpan(" (UTC ");
            int offsetColor = Color.parseColor("#47A938");
            formattedTimeSpan.setColor(offsetColor);
            formattedTimeSpan = formattedTimeSpan.build().newSpan(timeZoneStr);
            offsetColor = Color.parseColor("#F3C04B");
            formattedTimeSpan.setColor(offsetColor);
            formattedTimeSpan = formattedTimeSpan.build().newSpan(")");
            offsetColor = Color.parseColor("#47A938");
            formattedTimeSpan.setColor(offsetColor);
            utcTimeText.setText(formattedTimeSpan.build().getEditable());
        }

        CadenceTextView rangeText = new CadenceTextView(context);
        int rangeId = View.generateViewId();
        rangeText.setId(rangeId);
        // The variable is reused for the end value. Start 28800 and end 64800 format as
        // "08:00-18:00".
        int startMinutes = primaryBan.getStartMinutes();
        String startTime = formatTimeOfDay(startMinutes);
        startMinutes = primaryBan.getEndMinutes();
        String endTime = formatTimeOfDay(startMinutes);
        StringBuilder rangeBuilder = new StringBuilder();
        rangeBuilder.append(startTime);
        rangeBuilder.append("-");
        rangeBuilder.append(endTime);
        rangeText.setText(rangeBuilder.toString());
        rangeText.setTextColor(Color.parseColor("#D9DCE3"));
        rangeText.setTypeface(FontLoader.getFont(context, 2131230734));
        rangeText.setPaddingVertical((int) UiUtils.dpToPx(5.0F));
        rangeText.setPaddingHorizontal((int) UiUtils.dpToPx(4.0F));
        rangeText.setBackgroundColorTint(Color.parseColor("#332F2F2F"));
        rangeText.setCornersRadius(UiUtils.dpToPx(4.0F));

        CadenceConstraintLayout parentClockLayout = new CadenceConstraintLayout(context);
        parentClockLayout.setId(View.generateViewId());
        parentClockLayout.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
        parentClockLayout.setCornersRadius(UiUtils.dpToPx(4.0F));

        // Timer style comes from SharedPreferences file "shared", key "trafficban_timerStatus",
        // and is 1 when unset. Only the values 0 to 3 are handled; any other value leaves an
        // active clock button with no drawable or text.
        int timerMode = context.getSharedPreferences("shared", 0).getInt("trafficban_timerStatus", 1);

        int remainingTime = primaryBan.getEndMinutes();
        // The remaining time colours the clock text with the same 14400 and 7200 thresholds used
        // elsewhere.
        int currentTime = clock.getHours() * 60;
        remainingTime -= currentTime;

        int remainingTimeColor;
        if (remainingTime > 14400) {
            remainingTimeColor = Color.parseColor("#CE494A");
        } else if (remainingTime > 7200) {
            remainingTimeColor = Color.parseColor("#F3C04B");
        } else {
            remainingTimeColor = Color.parseColor("#47A938");
        }

        CadenceButton clockButton = new CadenceButton(context);
        int clockButtonId = View.generateViewId();
        clockButton.setId(clockButtonId);
        clockButton.setTextSize(16.0F);
        clockButton.setTextColor(remainingTimeColor);
        clockButton.setTypeface(FontLoader.getFont(context, 2131230734));
        int drawablePadding = (int) UiUtils.dpToPx(3.0F);
        clockButton.setCompoundDrawablePadding(drawablePadding);
        clockButton.setPaddingHorizontal(0);
        clockButton.setPaddingBottom(0);
        // 49 is Gravity.TOP | CENTER_HORIZONTAL (48 + 1).
        int toTop = 49;
        clockButton.setGravity(toTop);
        clockButton.setBackgroundColorTint(0);
        clockButton.setCornersRadius(UiUtils.dpToPx(8.0F));
        clockButton.enableMarquee(true);

        // There are three states. If isPresent is false, the button shows only the flag icon with
        // its text cleared. If isPresent is true and now lies inside the ban, the output follows
        // timerMode. If isPresent is true and the ban is upcoming or ended, a countdown arc is
        // added over the flag icon.
        if (isPresent) {
            // Both ends are inclusive, so a clock value equal to the end still counts as active.
            if (clock.getHours() * 60 >= primaryBan.getStartMinutes() && clock.getHours() * 60 <= primaryBan.getEndMinutes()) {
                // Mode 0 shows the flag icon only. Mode 1 shows the remaining-time text and the
                // icon. Mode 2 shows the progress ring. Mode 3 shows both text and ring. The text
                // modes use 4dp top padding and the others 12dp.
                if (timerMode == 0) {
                    int clockPaddingTop = (int) UiUtils.dpToPx(12.0F);
                    clockButton.setPaddingTop(clockPaddingTop);

                    Drawable iconDrawable = buildIconDrawable(context, primaryBan.getCountry());
                    clockButton.setCompoundDrawableAt(iconDrawable, 1);
                } else if (timerMode == 1) {
                    int remainingHours = primaryBan.getEndMinutes();
                    int remainingMinutes7 = clock.getHours() * 60;
                    // Inside this branch now is at most the end, so the difference is non-negative
                    // as formatTimeOfDay requires.
                    String timerText = formatTimeOfDay(remainingHours - remainingMinutes7);
                    clockButton.setText(timerText);

                    int clockPaddingTop = (int) UiUtils.dpToPx(4.0F);
                    clockButton.setPaddingTop(clockPaddingTop);

                    Drawable iconDrawable = buildIconDrawable(context, primaryBan.getCountry());
                    clockButton.setCompoundDrawableAt(iconDrawable, 1);
                } else if (timerMode == 2) {
                    int currentMinutes = primaryBan.getStartMinutes();
                    int payloadMinutes = clock.getHours() * 60;
                    int endMinutes = primaryBan.getEndMinutes();
                    // The position of now between start and end becomes a percentage; the ring
                    // sweeps over the part that is left, percentOf(100 - p, 360) degrees. Layer 1
                    // of the ring is tinted white.
                    float currentTimePercent = UiUtils.toPercentInRange((float) currentMinutes, (float) payloadMinutes, (float) endMinutes);
                    float frontIndicatorAngle = UiUtils.percentOf(100.0F - currentTimePercent, 360.0F);

                    int clockPaddingTop = (int) UiUtils.dpToPx(12.0F);
                    clockButton.setPaddingTop(clockPaddingTop);

                    Country banCountry = primaryBan.getCountry();
                    int frontIndicatorColor = Color.parseColor("#FFFFFF");
                    int remainingHours = primaryBan.getEndMinutes();
                    int currentTimeInMinutes = clock.getHours() * 60;
                    int remainingDuration = remainingHours - currentTimeInMinutes;
                    Drawable progressDrawable = buildProgressDrawable(context, banCountry, frontIndicatorColor, frontIndicatorAngle, remainingDuration);
                    clockButton.setCompoundDrawableAt(progressDrawable, 1);
                } else if (timerMode == 3) {
                    int clockPaddingTop = (int) UiUtils.dpToPx(4.0F);
                    clockButton.setPaddingTop(clockPaddingTop);

                    int remainingHours = primaryBan.getEndMinutes();
                    int currentMinutes8 = clock.getHours() * 60;
                    String timerText = formatTimeOfDay(remainingHours - currentMinutes8);
                    clockButton.setText(timerText);

                    int minutes = primaryBan.getStartMinutes();
                    int passedMinutes = clock.getHours() * 60;
                    int endMin = primaryBan.getEndMinutes();
                    float percentComplete = UiUtils.toPercentInRange((float) minutes, (float) passedMinutes, (float) endMin);
                    float progressAngle = UiUtils.percentOf(100.0F - percentComplete, 360.0F);

                    Country countryParam = primaryBan.getCountry();
                    int colorParam = Color.parseColor("#FFFFFF");
                    int timeParam = primaryBan.getEndMinutes();
                    int minutesParam = clock.getHours() * 60;
                    int remainingTimeVal = timeParam - minutesParam;
                    Drawable progressDrawable = buildProgressDrawable(context, countryParam, colorParam, progressAngle, remainingTimeVal);
                    clockButton.setCompoundDrawableAt(progressDrawable, 1);
                }
            } else {
                int upcomingInterval = primaryBan.getStartMinutes();
                int upcomingAngleStartTime = clock.getHours() * 60;
                // The range runs from 0 to the ban's start, so the arc reflects how far the clock
                // is from the start rather than progress through the ban.
                float angleOffsetPercent = UiUtils.toPercentInRange(0.0F, (float) upcomingAngleStartTime, (float) upcomingInterval);
                float angleOffsetDegrees = UiUtils.percentOf(100.0F - angleOffsetPercent, 360.0F);

                ArcPathView countdownArc = new ArcPathView(context);
                int arcId = View.generateViewId();
                countdownArc.setId(arcId);
                float radius = UiUtils.dpToPx(8.0F);
                countdownArc.setRadius(radius);
                int upcomingColor = AppColors.dividerColor;
                countdownArc.setColor(upcomingColor);
                float startAngle = 0.0F;
                countdownArc.setStartAngle(startAngle);
                countdownArc.setSweepAngle(angleOffsetDegrees);
                // Scale -1 mirrors the arc horizontally, so it runs the other way round from the
                // ring drawables.
                countdownArc.setScaleX(-1.0F);
                countdownArc.setScaleY(1.0F);
                parentClockLayout.addView(countdownArc, new ViewGroup.LayoutParams(-1, -1));

                int clockPaddingTop = (int) UiUtils.dpToPx(12.0F);
                clockButton.setPaddingTop(clockPaddingTop);

                Drawable iconDrawable = buildIconDrawable(context, primaryBan.getCountry());
                clockButton.setCompoundDrawableAt(iconDrawable, 1);
            }
        } else {
            int clockPaddingTop = (int) UiUtils.dpToPx(12.0F);
            clockButton.setPaddingTop(clockPaddingTop);

            Drawable iconDrawable = buildIconDrawable(context, primaryBan.getCountry());
            clockButton.setCompoundDrawableAt(iconDrawable, 1);
            clockButton.setText(null);
        }

        // Slot 1 is the drawable slot that every branch above uses, and it is sized to a 56dp
        // square whichever drawable the branch set.
        int iconSize = (int) UiUtils.dpToPx(56.0F);
        clockButton.setCompoundDrawableBounds(1, iconSize, iconSize);
        // Index 0 puts the button under any countdown arc already added, so the arc is drawn on
        // top.
        parentClockLayout.addView(clockButton, 0, new ViewGroup.LayoutParams(-1, -1));

        headerLayout.addView(countryNameText, new ViewGroup.LayoutParams(-2, -2));
        headerLayout.addView(utcTimeText, new ViewGroup.LayoutParams(-2, -2));
        headerLayout.addView(rangeText, new ViewGroup.LayoutParams(-2, -2));
        headerLayout.addView(parentClockLayout, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(72.0F), (int) UiUtils.dpToPx(87.0F)));

        ConstraintSetBuilder headerConstraints = new ConstraintSetBuilder();
        headerConstraints.clone(headerLayout);

        int horizontalMargin = (int) UiUtils.dpToPx(16.0F);
        // Country name, UTC time and range are stacked 16dp from the start, each 6dp below the one
        // before it. The clock block is tied to the top, the bottom and to the end with 15dp,
        // which centres it vertically in the header.
        headerConstraints.connect(countryNameText.getId(), 6, 0, 6, horizontalMargin);
        int verticalMargin = (int) UiUtils.dpToPx(6.0F);
        headerConstraints.connect(countryNameText.getId(), 3, 0, 3, verticalMargin);
        int horizontalMargin2 = (int) UiUtils.dpToPx(16.0F);
        headerConstraints.connect(utcTimeText.getId(), 6, 0, 6, horizontalMargin2);
        int verticalMargin2 = (int) UiUtils.dpToPx(6.0F);
        headerConstraints.connect(utcTimeText.getId(), 3, countryNameText.getId(), 4, verticalMargin2);
        int horizontalMargin3 = (int) UiUtils.dpToPx(16.0F);
        headerConstraints.connect(rangeText.getId(), 6, 0, 6, horizontalMargin3);
        int verticalMargin3 = (int) UiUtils.dpToPx(6.0F);
        headerConstraints.connect(rangeText.getId(), 3, utcTimeText.getId(), 4, verticalMargin3);
        int clockTopId = parentClockLayout.getId();
        headerConstraints.connect(clockTopId, 3, 0, 3);
        int horizontalMargin4 = (int) UiUtils.dpToPx(15.0F);
        headerConstraints.connect(parentClockLayout.getId(), 7, 0, 7, horizontalMargin4);
        int clockBottomId = parentClockLayout.getId();
        headerConstraints.connect(clockBottomId, 4, 0, 4);
        headerConstraints.applyTo(headerLayout);

        LinearLayout.LayoutParams headingParams = new LinearLayout.LayoutParams(-2, -2);
        int descTopMargin = (int) UiUtils.dpToPx(27.0F);
        headingParams.topMargin = descTopMargin;
        int descStartMargin = (int) UiUtils.dpToPx(16.0F);
        headingParams.setMarginStart(descStartMargin);

        CadenceTextView descHeadingText = new CadenceTextView(context);
        descHeadingText.setText("Описание запрета");
        int headingColor = AppColors.iconColor;
        descHeadingText.setTextColor(headingColor);
        descHeadingText.setTextSize(17.0F);
        descHeadingText.setTypeface(FontLoader.getFont(context, 2131230734));
        descHeadingText.setBackgroundColorTint(0);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
        int contentTopMargin = (int) UiUtils.dpToPx(4.0F);
        contentParams.topMargin = contentTopMargin;
        int contentHorizontalMargin = (int) UiUtils.dpToPx(4.0F);
        contentParams.setMarginStart(contentHorizontalMargin);
        int contentHorizontalMargin2 = (int) UiUtils.dpToPx(4.0F);
        contentParams.setMarginEnd(contentHorizontalMargin2);

        CadenceTextView descText = new CadenceTextView(context);
        String description = primaryBan.description;
        // Whitespace-only text counts as missing after trim(), so it shows the fallback text
        // instead.
        if (description != null && !description.trim().equals("")) {
            descText.setText(primaryBan.description);
        } else {
            descText.setText("Описание отсутствует");
        }

        descText.setTextColor(AppColors.warningColor);
        descText.setTextSize(15.0F);
        descText.setTypeface(FontLoader.getFont(context, 2131230736));
        int textPadding = (int) UiUtils.dpToPx(12.0F);
        descText.setPadding(textPadding);
        descText.setBackgroundColorTint(AppColors.tintColor);
        descText.setCornersRadius(UiUtils.dpToPx(8.0F));

        LinearLayout.LayoutParams routersHeadingParams = new LinearLayout.LayoutParams(-2, -2);
        int routersTopMargin = (int) UiUtils.dpToPx(27.0F);
        routersHeadingParams.topMargin = routersTopMargin;
        int routersStartMargin = (int) UiUtils.dpToPx(16.0F);
        routersHeadingParams.setMarginStart(routersStartMargin);

        CadenceTextView routersHeadingText = new CadenceTextView(context);
        routersHeadingText.setText("Остальные запреты в этой стране");
        int routerHeadingColor = AppColors.iconColor;
        routersHeadingText.setTextColor(routerHeadingColor);
        routersHeadingText.setTextSize(17.0F);
        routersHeadingText.setTypeface(FontLoader.getFont(context, 2131230734));
        routersHeadingText.setBackgroundColorTint(0);

        LinearLayout.LayoutParams routersFlowParams = new LinearLayout.LayoutParams(-1, -2);
        int routersFlowTopMargin = (int) UiUtils.dpToPx(8.0F);
        routersFlowParams.topMargin = routersFlowTopMargin;
        int routersFlowStartMargin = (int) UiUtils.dpToPx(8.0F);
        routersFlowParams.setMarginStart(routersFlowStartMargin);
        int routersFlowEndMargin = (int) UiUtils.dpToPx(8.0F);
        routersFlowParams.setMarginEnd(routersFlowEndMargin);

        CadenceConstraintLayout routersLayout = new CadenceConstraintLayout(context);
        int routersLayoutStyle = 0;
        routersLayout.setBackgroundColorTint(routersLayoutStyle);

        Flow routersFlowContainer = new Flow(context);
        String flowTag = "trafficBansContainerFlow";
        routersFlowContainer.setTag(flowTag);
        // Wrap mode 1 is Flow.WRAP_CHAIN, so tiles flow onto new rows when a row is full, with 8dp
        // between rows and 4dp between tiles.
        routersFlowContainer.setWrapMode(1);

        int flowVerticalGap = (int) UiUtils.dpToPx(8.0F);
        routersFlowContainer.setVerticalGap(flowVerticalGap);
        int flowHorizontalGap = (int) UiUtils.dpToPx(4.0F);
        routersFlowContainer.setHorizontalGap(flowHorizontalGap);
        int flowTopPadding = (int) UiUtils.dpToPx(2.0F);
        routersFlowContainer.setPaddingTop(flowTopPadding);
        int flowBottomPadding = (int) UiUtils.dpToPx(2.0F);
        routersFlowContainer.setPaddingBottom(flowBottomPadding);
        ViewGroup.LayoutParams flowParams = new ViewGroup.LayoutParams(-1, -2);
        routersLayout.addView(routersFlowContainer, flowParams);

        ArrayList<Integer> routerIds = new ArrayList<>();

        // One tile for every other ban group of the same country
        for (RouteGroup group2 : banGroups) {
            ArrayList<TrafficBan> rawRoutes = group2.routes;
            // Each group is represented by its first route. A group is skipped if that ban is one
            // of the tapped group's routes, if it is from another country, or, when isPresent, if
            // the clock is already past its end; a clock value equal to the end still shows.
            TrafficBan ban = rawRoutes.get(0);
            if (routes.contains(ban)) {
                continue;
            }

            Country banCountry = ban.getCountry();
            Country primaryCountry2 = primaryBan.getCountry();
            if (banCountry != primaryCountry2) {
                continue;
            }

            if (isPresent) {
                int currentMinutes2 = clock.getHours() * 60;
                int banEndMinutes = ban.getEndMinutes();
                if (currentMinutes2 > banEndMinutes) {
                    continue;
                }
            }

            CadenceConstraintLayout routerLayout = new CadenceConstraintLayout(context);
            int routerLayoutId = View.generateViewId();
            routerLayout.setId(routerLayoutId);

            int routerLayoutStyle2 = AppColors.tintColor;
            routerLayout.setBackgroundColorTint(routerLayoutStyle2);
            float cornerStyle = UiUtils.dpToPx(8.0F);
            routerLayout.setCornersRadius(cornerStyle);

            // Remaining time for this tile's ban, coloured with the same 14400 and 7200 thresholds
            // as the main clock.
            int tempBanTime = ban.getEndMinutes();
            int remainingTime2 = clock.getHours() * 60;
            tempBanTime -= remainingTime2;

            int banColor;
            if (tempBanTime > 14400) {
                banColor = Color.parseColor("#CE494A");
            } else if (tempBanTime > 7200) {
                banColor = Color.parseColor("#F3C04B");
            } else {
                banColor = Color.parseColor("#47A938");
            }

            CadenceButton routerButton = new CadenceButton(context);
            int routerButtonId = View.generateViewId();
            routerButton.setId(routerButtonId);
            routerButton.setTextSize(16.0F);

            routerButton.setTextColor(AppColors.overlayColor);
            routerButton.setTypeface(FontLoader.getFont(context, 2131230734));
            int routerButtonZero = 0;
            routerButton.setPaddingHorizontal(routerButtonZero);
            int routerGravity = 81;
            routerButton.setGravity(routerGravity);
            int routerTopPadding = (int) UiUtils.dpToPx(14.0F);
            routerButton.setPaddingTop(routerTopPadding);
            routerButton.setBackgroundColorTint(routerLayoutStyle2);
            float buttonCornerStyle = UiUtils.dpToPx(8.0F);
            routerButton.setCornersRadius(buttonCornerStyle);
            int routerStrokeWidth = (int) UiUtils.dpToPx(2.0F);
            routerButton.setStrokeWidthAndColor(routerStrokeWidth, routerLayoutStyle2);
            Drawable routerDrawable = buildIconDrawable(context, ban.getCountry());
            routerButton.setCompoundDrawableAt(routerDrawable, 1);
            int routerIconSize = (int) UiUtils.dpToPx(47.0F);
            routerButton.setCompoundDrawableBounds(1, routerIconSize, routerIconSize);
            routerButton.enableMarquee(true);

            CadenceTextView routerTimeText = new CadenceTextView(context);
            int routerTimeTextId = View.generateViewId();
            routerTimeText.setId(routerTimeTextId);
            int routerStartMinutes = ban.getStartMinutes();
            int routerEndMinutes = ban.getEndMinutes();
            String routerStartTime = formatTimeOfDay(routerStartMinutes);
            String routerEndTime = formatTimeOfDay(routerEndMinutes);
            StringBuilder routerRangeBuilder = new StringBuilder();
            routerRangeBuilder.append(routerStartTime);
            routerRangeBuilder.append("-");
            routerRangeBuilder.append(routerEndTime);
            routerTimeText.setText(routerRangeBuilder.toString());
            routerTimeText.setTextSize(13.0F);
            routerTimeText.setTypeface(FontLoader.getFont(context, 2131230734));
            routerTimeText.setBackgroundColorTint(0);

            String routerDescription = ban.description;
            // A non-blank description replaces the 2dp outline in the tile colour with a 1dp
            // outline in the stroke colour.
            if (routerDescription != null && !routerDescription.trim().equals("")) {
                routerButton.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0F), AppColors.strokeColor);
            }

            // For a present ban that has not ended: an upcoming ban (now before start) shows a
            // countdown to its start and a pie arc. A running ban follows timerMode. When
            // isPresent is false, the tile only gets padding around the flag.
            if (isPresent && clock.getHours() * 60 <= ban.getEndMinutes()) {
                if (clock.getHours() * 60 < ban.getStartMinutes()) {
                    int routerButtonPadding = (int) UiUtils.dpToPx(12.0F);
                    routerButton.setPaddingTop(routerButtonPadding);
                    int routerButtonBottom = (int) UiUtils.dpToPx(27.0F);
                    routerButton.setPaddingBottom(routerButtonBottom);

                    CadenceTextView routerTimerText = new CadenceTextView(context);
                    routerTimerText.setId(View.generateViewId());
                    int startMinutes9 = ban.getStartMinutes();
                    int nowMinutes5 = clock.getHours() * 60;
                    // now is before the start in this branch, so start - now is positive as
                    // formatTimeOfDay requires.
                    routerTimerText.setText(formatTimeOfDay(startMinutes9 - nowMinutes5));
                    routerTimerText.setTextSize(16.0F);
                    routerTimerText.setTextColor(Color.parseColor("#1C48A8"));
                    routerTimerText.setTypeface(FontLoader.getFont(context, 2131230734));
                    routerTimerText.setBackgroundColorTint(0);
                    routerLayout.addView(routerTimerText, new ViewGroup.LayoutParams(-2, -2));

                    ConstraintSetBuilder timerConstraints = new ConstraintSetBuilder();
                    timerConstraints.clone(routerLayout);
                    timerConstraints.connect(EffectUtils.layoutTextView(routerTimerText, timerConstraints, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(64.0F));
                    timerConstraints.connect(routerTimerText.getId(), 7, 0, 7);
                    timerConstraints.applyTo(routerLayout);

                    int startMinutes10 = clock.getHours() * 60;
                    int endMinutes2 = ban.getStartMinutes();
                    float pieAngle = UiUtils.toPercentInRange(0.0F, (float) startMinutes10, (float) endMinutes2);
                    float pieSweep = UiUtils.percentOf(100.0F - pieAngle, 360.0F);

                    ArcPathView routerPieChart = new ArcPathView(context);
                    routerPieChart.setId(View.generateViewId());
                    routerPieChart.setRadius(UiUtils.dpToPx(8.0F));
                    routerPieChart.setColor(AppColors.dividerColor);
                    routerPieChart.setStartAngle(0.0F);
                    routerPieChart.setSweepAngle(pieSweep);
                    routerPieChart.setScaleX(-1.0F);
                    routerPieChart.setScaleY(1.0F);
                    routerLayout.addView(routerPieChart, new ViewGroup.LayoutParams(-1, -1));
                } else if (timerMode == 0) {
                    Drawable iconDrawable3 = buildIconDrawable(context, ban.getCountry());
                    routerButton.setCompoundDrawableAt(iconDrawable3, 1);
                    int routerButtonPadding = (int) UiUtils.dpToPx(8.0F);
                    routerButton.setPaddingTop(routerButtonPadding);
                    int routerButtonBottom = (int) UiUtils.dpToPx(27.0F);
                    routerButton.setPaddingBottom(routerButtonBottom);
                } else if (timerMode == 1) {
                    int routerButtonPadding = (int) UiUtils.dpToPx(8.0F);
                    routerButton.setPaddingTop(routerButtonPadding);
                    int routerButtonBottom = (int) UiUtils.dpToPx(27.0F);
                    routerButton.setPaddingBottom(routerButtonBottom);

                    Drawable iconDrawable4 = buildIconDrawable(context, ban.getCountry());
                    routerButton.setCompoundDrawableAt(iconDrawable4, 1);
                    int iconSize2 = (int) UiUtils.dpToPx(47.0F);
                    routerButton.setCompoundDrawableBounds(1, iconSize2, iconSize2);

                    CadenceTextView routerTimeTextDup = new CadenceTextView(context);
                    routerTimeTextDup.setId(View.generateViewId());
                    // Reuses the remainder and colour computed above, so the tile text matches the
                    // tier colour.
                    routerTimeTextDup.setText(formatTimeOfDay(tempBanTime));
                    routerTimeTextDup.setTextSize(16.0F);
                    routerTimeTextDup.setTextColor(banColor);
                    routerTimeTextDup.setTypeface(FontLoader.getFont(context, 2131230734));
                    routerTimeTextDup.setBackgroundColorTint(0);
                    routerLayout.addView(routerTimeTextDup, new ViewGroup.LayoutParams(-2, -2));

                    ConstraintSetBuilder timerConstraints = new ConstraintSetBuilder();
                    timerConstraints.clone(routerLayout);
                    timerConstraints.connect(EffectUtils.layoutTextView(routerTimeTextDup, timerConstraints, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(64.0F));
                    timerConstraints.connect(routerTimeTextDup.getId(), 7, 0, 7);
                    timerConstraints.applyTo(routerLayout);
                } else if (timerMode == 2) {
                    int routerButtonPadding = (int) UiUtils.dpToPx(8.0F);
                    routerButton.setPaddingTop(routerButtonPadding);
                    int routerButtonBottom = (int) UiUtils.dpToPx(27.0F);
                    routerButton.setPaddingBottom(routerButtonBottom);

                    int nowMinutes = ban.getStartMinutes();
                    int timeMinutes2 = clock.getHours() * 60;
                    int endMinutes2 = ban.getEndMinutes();
                    float cylinderPercent = UiUtils.toPercentInRange((float) nowMinutes, (float) timeMinutes2, (float) endMinutes2);
                    float cylinderSweep = UiUtils.percentOf(100.0F - cylinderPercent, 360.0F);

                    // The ring's layer 1 uses the tile's own background colour, unlike the main
                    // clock, which uses white.
                    Drawable routerProgressDrawable = buildProgressDrawable(context, ban.getCountry(), routerLayoutStyle2, cylinderSweep, ban.getEndMinutes() - clock.getHours() * 60);
                    routerButton.setCompoundDrawableAt(routerProgressDrawable, 1);
                    int cylinderIconSize = (int) UiUtils.dpToPx(64.0F);
                    routerButton.setCompoundDrawableBounds(1, cylinderIconSize, cylinderIconSize);
                } else if (timerMode == 3) {
                    int routerButtonPadding = (int) UiUtils.dpToPx(12.0F);
                    routerButton.setPaddingTop(routerButtonPadding);
                    int routerButtonBottom = (int) UiUtils.dpToPx(27.0F);
                    routerButton.setPaddingBottom(routerButtonBottom);

                    CadenceTextView routerTemporaryTimeText = new CadenceTextView(context);
                    routerTemporaryTimeText.setId(View.generateViewId());
                    int endMinutes3 = ban.getEndMinutes();
                    int remainingMinutes6 = clock.getHours() * 60;
                    routerTemporaryTimeText.setText(formatTimeOfDay(endMinutes3 - remainingMinutes6));
                    routerTemporaryTimeText.setTextSize(16.0F);
                    routerTemporaryTimeText.setTextColor(banColor);
                    routerTemporaryTimeText.setTypeface(FontLoader.getFont(context, 2131230734));
                    routerTemporaryTimeText.setBackgroundColorTint(0);
                    routerLayout.addView(routerTemporaryTimeText, new ViewGroup.LayoutParams(-2, -2));

                    ConstraintSetBuilder timerConstraints = new ConstraintSetBuilder();
                    timerConstraints.clone(routerLayout);
                    timerConstraints.connect(EffectUtils.layoutTextView(routerTemporaryTimeText, timerConstraints, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(64.0F));
                    timerConstraints.connect(routerTemporaryTimeText.getId(), 7, 0, 7);
                    timerConstraints.applyTo(routerLayout);

                    int swapStartMinutes = ban.getStartMinutes();
                    int swapMinutes = clock.getHours() * 60;
                    int endMinutes4 = ban.getEndMinutes();
                    float drawAngle = UiUtils.toPercentInRange((float) swapStartMinutes, (float) swapMinutes, (float) endMinutes4);
                    float sweepAngle2 = UiUtils.percentOf(100.0F - drawAngle, 360.0F);

                    Drawable routerProgressDrawable = buildProgressDrawable(context, ban.getCountry(), routerLayoutStyle2, sweepAngle2, ban.getEndMinutes() - clock.getHours() * 60);
                    routerButton.setCompoundDrawableAt(routerProgressDrawable, 1);
                    int progressIconSize = (int) UiUtils.dpToPx(56.0F);
                    routerButton.setCompoundDrawableBounds(1, progressIconSize, progressIconSize);
                }
            } else {
                int buttonPadding = (int) UiUtils.dpToPx(12.0F);
                routerButton.setPaddingTop(buttonPadding);
                int buttonBottomPadding = (int) UiUtils.dpToPx(27.0F);
                routerButton.setPaddingBottom(buttonBottomPadding);
            }

            float buttonTextPadding = 1.11F;
            routerButton.setLineSpacing(0.0F, buttonTextPadding);
            routerButton.setText(Country.getName(context, ban.getCountry()));
            // The tile's click handler receives this sheet and the tile's group.
            routerButton.setOnClickListener(new ClickHandler2(17, this, group2));
            routerTimeText.setTextColor(AppColors.strokeColor);
            int parentIndex = 0;
            // The button at index 0 fills the tile and the range text at index 1 lies above it.
            // Timer text and pie views added earlier move up in order and therefore draw over the
            // button.
            routerLayout.addView(routerButton, parentIndex, new ViewGroup.LayoutParams(-1, -1));
            routerLayout.addView(routerTimeText, 1, new ViewGroup.LayoutParams(-2, -2));
            ConstraintSetBuilder routerConstraints = new ConstraintSetBuilder();
            routerConstraints.clone(routerLayout);
            // The range text is tied to both sides of the parent, which centres it, and sits 8dp
            // above the tile's bottom.
            routerConstraints.connect(EffectUtils.layoutTextView(routerTimeText, routerConstraints, 6, 0, 6), 7, 0, 7);
            int timerTextPaddingBottom = (int) UiUtils.dpToPx(8.0F);
            routerConstraints.connect(routerTimeText.getId(), 4, 0, 4, timerTextPaddingBottom);
            routerConstraints.applyTo(routerLayout);
            int routerLayoutId2 = routerLayout.getId();
            Integer routerLayoutIdObj = Integer.valueOf(routerLayoutId2);
            // The tile's id is collected so the Flow helper can lay it out; tiles appear in
            // banGroups order.
            routerIds.add(routerLayoutIdObj);

            int routerWidth = (int) UiUtils.dpToPx(98.0F);
            int routerHeight = (int) UiUtils.dpToPx(132.0F);
            ViewGroup.LayoutParams routerParams = new ViewGroup.LayoutParams(routerWidth, routerHeight);
            routersLayout.addView(routerLayout, routerParams);
        }

        Flow routersFlow = routersFlowContainer;
        int routerIdsSize = routerIds.size();
        // Flow.setReferencedIds takes an int[], so the boxed list is copied element by element; an
        // empty list gives an empty array.
        int[] routerIdsArray = new int[routerIdsSize];
        Iterator<Integer> routerIdsIterator = routerIds.iterator();
        int routerIndex = 0;

        while (routerIdsIterator.hasNext()) {
            int routerId = routerIdsIterator.next();
            routerIdsArray[routerIndex] = routerId;
            ++routerIndex;
        }
        routersFlow.setReferencedIds(routerIdsArray);

        ViewGroup.LayoutParams topDraggerParams = new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(30.0F));
        // Column order: a 30dp top bar, the header, the optional switcher, the description heading
        // and text, and then the other-bans section appended further down.
        mainColumnLayout.addView(sheetTopBar, topDraggerParams);

        ViewGroup.LayoutParams headerLayoutParams = new ViewGroup.LayoutParams(-1, -2);
        mainColumnLayout.addView(headerLayout, headerLayoutParams);

        // Numbered switcher between the bans that share this marker
        if (routes.size() > 1) {
            CadenceLinearLayout routeSwitcherContainer = new CadenceLinearLayout(context);
            int routeSwitcherContainerId = View.generateViewId();
            routeSwitcherContainer.setId(routeSwitcherContainerId);
            routeSwitcherContainer.setBackgroundColorTint(0);
            int routeIndex = 0;

            // Buttons are numbered 1..n in routes order, and the primary ban is highlighted. Each
            // click listener gets the header's clock, range, description and clock container,
            // together with isPresent and timerMode, so it can redraw them for the chosen route.
            for (TrafficBan route : routes) {
                LinearLayout.LayoutParams routeSwitcherContainerViewLayoutParams = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(36.0F));
                // Every cell is MATCH_PARENT with weight 1 in a horizontal LinearLayout, so the
                // cells share the row equally.
                routeSwitcherContainerViewLayoutParams.weight = 1.0F;

                CadenceConstraintLayout routesLayout = new CadenceConstraintLayout(context);
                routesLayout.setBackgroundColorTint(0);

                CadenceTextView routesButton = new CadenceTextView(context);
                CadenceButton routesOptionContainer = new CadenceButton(context);
                int routesOptionContainerId = View.generateViewId();
                routesOptionContainer.setId(routesOptionContainerId);
                routesOptionContainer.setPadding(0);

                if (route.equals(primaryBan)) {
                    routesOptionContainer.setBackgroundColorTint(AppColors.strokeColor);
                    routesButton.setBackgroundColorTint(Color.parseColor("#262837"));
                } else {
                    routesOptionContainer.setBackgroundColorTint(Color.parseColor("#1A117E85"));
                    routesButton.setBackgroundColorTint(Color.parseColor("#70748F"));
                }

                PlanItemClickListener clickListener = new PlanItemClickListener(this, routesOptionContainer, routeSwitcherContainer, routesButton, route, clockButton, rangeText, descText, parentClockLayout, isPresent, timerMode);
                routesOptionContainer.setOnClickListener(clickListener);
                int routesButtonId2 = View.generateViewId();
                routesButton.setId(routesButtonId2);
                routeIndex = routeIndex + 1;
                String routeCountText = "" + routeIndex;
                routesButton.setText(routeCountText);
                routesButton.setTextColor(-1);
                routesButton.setTextSize(13.0F);
                routesButton.setTypeface(FontLoader.getFont(context, 2131230736));
                routesButton.setPaddingVertical((int) UiUtils.dpToPx(2.0F));
                routesButton.setPaddingHorizontal((int) UiUtils.dpToPx(5.5F));
                routesButton.setGravity(8388627);
                routesButton.setCornersRadius(UiUtils.dpToPx(20.0F));

                ImageView routeBellIcon = new ImageView(context);
                routeBellIcon.setId(View.generateViewId());
                routeBellIcon.setImageDrawable(AdminApi.loadDrawableResource(context, 2131166076));

                routesLayout.addView(routesOptionContainer, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(36.0F)));
                routesLayout.addView(routesButton, new ViewGroup.LayoutParams(-2, -2));
                routesLayout.addView(routeBellIcon, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(22.0F), (int) UiUtils.dpToPx(22.0F)));

                ConstraintSetBuilder routesLayoutConstraints = new ConstraintSetBuilder();
                routesLayoutConstraints.clone(routesLayout);
                // The number label starts 6dp after the bell icon; the bell is tied to the top,
                // the bottom and the start, and to the end with an 11dp margin.
                routesLayoutConstraints.connect(routesButton.getId(), 6, routeBellIcon.getId(), 7, (int) UiUtils.dpToPx(6.0F));
                routesLayoutConstraints.connect(EffectUtils.layoutTextView(routesButton, routesLayoutConstraints, 3, 0, 3), 4, 0, 4);
                routesLayoutConstraints.connect(EffectUtils.layoutImageView(routeBellIcon, routesLayoutConstraints, 6, 0, 6), 3, 0, 3);
                routesLayoutConstraints.connect(routeBellIcon.getId(), 7, 0, 7, (int) UiUtils.dpToPx(11.0F));
                routesLayoutConstraints.connect(routeBellIcon.getId(), 4, 0, 4);
                routesLayoutConstraints.applyTo(routesLayout);

                routeSwitcherContainer.addView(routesLayout, routeSwitcherContainerViewLayoutParams);
            }

            View topDivider = new View(context);
            // -16777216 is opaque black (0xFF000000); the two 1dp dividers frame the switcher row.
            topDivider.setBackground(new ColorDrawable(-16777216));

            View bottomDivider = new View(context);
            bottomDivider.setBackground(new ColorDrawable(-16777216));

            ViewGroup.LayoutParams topDividerParams = new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(1.0F));
            mainColumnLayout.addView(topDivider, topDividerParams);

            ViewGroup.LayoutParams switcherParams = new ViewGroup.LayoutParams(-1, -2);
            mainColumnLayout.addView(routeSwitcherContainer, switcherParams);

            ViewGroup.LayoutParams bottomDividerParams = new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(1.0F));
            mainColumnLayout.addView(bottomDivider, bottomDividerParams);
        }

        CadenceConstraintLayout descLayout = new CadenceConstraintLayout(context);
        descLayout.setBackgroundColorTint(0);

        mainColumnLayout.addView(descHeadingText, headingParams);
        mainColumnLayout.addView(descText, contentParams);

        ViewGroup.LayoutParams mainScrollParams = new ViewGroup.LayoutParams(-1, -2);
        // The column is attached now, and the views appended to it afterwards still show because
        // the scroll container holds this same column.
        scrollContainer.addView(mainColumnLayout, mainScrollParams);

        // The routers layout always holds the flow helper itself
        if (routersLayout.getChildCount() > 1) {
            mainColumnLayout.addView(routersHeadingText, routersHeadingParams);
            mainColumnLayout.addView(routersLayout, routersFlowParams);

            ShadowLayout showMoreRoutesShadow = new ShadowLayout(context);
            int showMoreRoutesShadowId = View.generateViewId();
            showMoreRoutesShadow.setId(showMoreRoutesShadowId);

            int showMoreRoutesShadowColor = AppColors.dividerColor;
            showMoreRoutesShadow.setShadowColor(showMoreRoutesShadowColor);
            float moreRoutesShadowShadow = UiUtils.dpToPx(4.0F);
            showMoreRoutesShadow.setShadowBlur(moreRoutesShadowShadow);
            float moreRoutesShadowDy = UiUtils.dpToPx(2.0F);
            showMoreRoutesShadow.setShadowDy(moreRoutesShadowDy);
            int showMoreRoutesShadowVisibility = 8;
            // 8 is View.GONE. The shadowed button starts hidden and is handed to
            // SheetStateListener along with the sheet, routers layout and scroll container.
            showMoreRoutesShadow.setVisibility(showMoreRoutesShadowVisibility);

            CadenceButton showMoreRoutesButton = new CadenceButton(context);

            // The count excludes the Flow helper: three tiles give a child count of 4 and the
            // label "3".
            int routerCountMinusOne = routersLayout.getChildCount() - 1;
            String routerCountMinusOneText = "" + routerCountMinusOne;
            showMoreRoutesButton.setText(routerCountMinusOneText);
            float showMoreRoutesButtonTextSize = 20.0F;
            showMoreRoutesButton.setTextSize(showMoreRoutesButtonTextSize);
            showMoreRoutesButton.setTextColor(-1);
            showMoreRoutesButton.setTypeface(FontLoader.getFont(context, 2131230734));

            showMoreRoutesButton.setPadding((int) UiUtils.dpToPx(12.0F));
            showMoreRoutesButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(10.0F));
            showMoreRoutesButton.setBackgroundColorTint(AppColors.strokeColor);
            float showMoreRoutesButtonCornerRadius = UiUtils.dpToPx(90.0F);
            showMoreRoutesButton.setCornersRadius(showMoreRoutesButtonCornerRadius);

            Drawable listIconDrawable = AdminApi.loadDrawableResource(context, 2131165477);
            // Slot 3 receives the list icon, its white tint and its 27dp bounds.
            int listIconStartMargin = 3;
            showMoreRoutesButton.setCompoundDrawableAt(listIconDrawable, listIconStartMargin);
            showMoreRoutesButton.setCompoundTintColor(listIconStartMargin, -1);

            int listIconSize = (int) UiUtils.dpToPx(27.0F);
            showMoreRoutesButton.setCompoundDrawableBounds(listIconStartMargin, listIconSize, listIconSize);

            ClickHandler2 showMoreRoutesClickListener = new ClickHandler2(scrollContainer, routersLayout, 18, false);
            showMoreRoutesButton.setOnClickListener(showMoreRoutesClickListener);

            ViewGroup.LayoutParams showMoreRoutesButtonLayoutParams = new ViewGroup.LayoutParams(-2, -2);
            showMoreRoutesShadow.addView(showMoreRoutesButton, showMoreRoutesButtonLayoutParams);

            ViewGroup.LayoutParams showMoreRoutesShadowLayoutParams = new ViewGroup.LayoutParams(-2, -2);
            // The button is added before the scroll container, and the scroll container is later
            // inserted at index 0, so it draws beneath the button.
            sheetView.addView(showMoreRoutesShadow, showMoreRoutesShadowLayoutParams);

            SheetStateListener sheetStateListener = new SheetStateListener(sheetView, routersLayout, showMoreRoutesShadow, scrollContainer);
            sheetView.addListener(sheetStateListener);

            ConstraintSetBuilder bottomSheetRootConstraints = new ConstraintSetBuilder();
            bottomSheetRootConstraints.clone(sheetView.getBottomSheetRoot());

            int showMoreRoutesButtonEndMargin = (int) UiUtils.dpToPx(12.0F);
            // Pins the button's wrapper to the bottom-end of the sheet root with a 12dp end margin
            // and a 14dp bottom margin.
            bottomSheetRootConstraints.connect(showMoreRoutesShadow.getId(), 7, 0, 7, showMoreRoutesButtonEndMargin);

            int showMoreRoutesBottomMargin = (int) UiUtils.dpToPx(14.0F);
            bottomSheetRootConstraints.connect(showMoreRoutesShadow.getId(), 4, 0, 4, showMoreRoutesBottomMargin);

            bottomSheetRootConstraints.applyTo(sheetView.getBottomSheetRoot());
        }

        // Index 0 puts the scroll content under anything already in the sheet, such as the button
        // above.
        sheetView.addView(scrollContainer, 0, new ViewGroup.LayoutParams(-1, -1));
        CadenceConstraintLayout sheetRoot2 = sheetView.getBottomSheetRoot();
        sheetRoot2.setBackgroundColorTint(AppColors.buttonColor);

        rootLayout.addView(sheetView, new ViewGroup.LayoutParams(-1, -1));
        int orientation = context.getResources().getConfiguration().orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE. A width of 0 lets the percent constraint
        // apply, so the sheet takes 40% of rootLayout: a 2000px-wide root gives an 800px sheet.
        if (orientation == 2) {
            ViewGroup.LayoutParams sheetParams = sheetView.getLayoutParams();
            sheetParams.width = 0;

            sheetView.setLayoutParams(sheetParams);

            ConstraintSetBuilder rootConstraints = new ConstraintSetBuilder();
            rootConstraints.clone(rootLayout);

            int sheetId = sheetView.getId();
            float sheetRootWeight = 0.4F;
            rootConstraints.constrainPercentWidth(sheetId, sheetRootWeight);
            rootConstraints.applyTo(rootLayout);
        }
        // header must be a ViewGroup whose first child is a CadenceButton, and context must be an
        // FragmentActivity for the back-dispatcher call; otherwise the casts throw.
        SheetBackCallback backCallback = new SheetBackCallback(sheetView, 5);
        // The header button, the tapped group and the back callback are handed to
        // SheetExpandListener together with the sheet.
        CadenceButton dismissBannerButton = ((CadenceButton) ((ViewGroup) header).getChildAt(0));
        dismissBannerButton.getOnClickListener();
        sheetView.addListener(new SheetExpandListener(this, header, dismissBannerButton, sheetView, group, backCallback));
        ((FragmentActivity) context).getOnBackPressedDispatcher().addCallback(backCallback);
        UiUtils.sReflectionAvailable = true;
        // true tells the caller the tap was handled and a sheet is now attached to rootLayout.
        return true;
    }

    // Rethrows checked exceptions (JSON parsing) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException and the
        // original Throwable is thrown as is. The RuntimeException return type is never produced;
        // it only lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}
