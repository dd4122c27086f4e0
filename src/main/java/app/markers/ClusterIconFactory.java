/*
 * Builds map-marker imagery for one marker type. The constructor picks drawables and a colour for
 * a shared ResultCallback2 view from the marker type and whether it is selected, and keeps an
 * optional secondary icon. clusterIcon rounds a cluster's size down to a value from buckets,
 * writes a label onto that same view's button, measures and draws the view into a bitmap, and
 * caches the result per bucket. Every render rewrites the shared button text before drawing.
 * nearestPoint picks the closest point that lies within the map settings radius.
 */
package app.markers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.gms.internal.ads.Vj;
import com.google.android.gms.internal.ads.yb;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.maps.MapInfoSheet;
import app.maps.MapScreenState;
import clusters.Cluster;
import app.mapconfig.MapConfig;
import app.overlay.MapProjection;
import geometry.LatLngPoint;
import app.fuel.FuelLabels;
import views.ResultCallback2;
import mapmodel.BitmapDescriptor;

/**
 * Фабрика иконок маркеров и кластеров с кешем иконок по порогам размера.
 */
public final class ClusterIconFactory {

    /**
     * A single-thread executor runs submitted tasks one at a time, in the order they were
     * submitted.
     */
    public final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    public final yb config;
    public final ResultCallback2 view;
    public final int iconSize = 4;
    public final boolean animated;
    public final long animationDuration;
    public float scale;
    public final MapConfig map;
    public final short markerType;

    public BitmapDescriptor icon;

    /**
     * This set is backed by a ConcurrentHashMap, so elements can be added and removed from several
     * threads without outside locking.
     */
    public Set pendingMarkers =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Maps a bucket from clusterIcon to its rendered icon. There is one entry per threshold above
     * 10, and one per distinct cluster size of 10 or below.
     */
    public final SparseArray iconCache = new SparseArray<>();
    public final Vj cacheLock = new Vj(29, (byte) 0);
    public final Vj drawLock = new Vj(29, (byte) 0);

    public MapInfoSheet controller;
    public MapProjection projection;
    public MapScreenState renderer;
    public Set markers;

    public final CategoryItem listener =
            new CategoryItem(this);

    public static final DecelerateInterpolator interpolator =
            new DecelerateInterpolator();

    /**
     * Fixes animation to on with a duration of 300. It then styles the shared view for the marker
     * type and renders the secondary icon, if there is one, into icon.
     */
    public ClusterIconFactory(Context context,
                              yb config,
                              MapConfig map,
                              short markerType,
                              boolean isSelected)
    {
        this.config = config;
        this.animated = true;
        this.animationDuration = 300L;
        float density = context.getResources()
                .getDisplayMetrics().density;
        this.view = new ResultCallback2(context, 11);

        this.map = map;
        this.markerType = markerType;

        Drawable secondary;

        // view.button must be a CadenceButton, or this cast throws ClassCastException.
        CadenceButton btn = (CadenceButton) view.button;
        if (isSelected) {
            // выбранный маркер: метка на сером фоне
            btn.setPrimaryDrawables(
                    new LayerDrawable(new Drawable[]{
                            new ColorDrawable(Color.parseColor("#D9DCE3")),
                            FuelLabels.iconFor(context, markerType),
                    }), null);

            // Selected markers are made non-clickable. Type 30 gets its own colour, and every
            // other type shares a second colour.
            view.clickable = false;
            view.setColor(
                    markerType == 30
                            ? Color.parseColor("#5282AD")
                            : Color.parseColor("#BA9154"));

            secondary =
                    new LayerDrawable(new Drawable[]{
                            new ColorDrawable(Color.parseColor("#D9DCE3")),
                            FuelLabels.iconFor(context, markerType),
                    });
        } else {
            // обычный маркер: иконка по типу
            Drawable drawable = AdminApi.loadDrawableResource(context, marker(markerType));
            // Fails fast with NullPointerException if the resource for this type could not be
            // loaded.
            Objects.requireNonNull(drawable);
            btn.setPrimaryDrawables(drawable, null);

            view.setColor(android.support.v4.media.session.PointsApi.categoryColor(markerType));

            // Negative types and type 254 get no secondary drawable, so icon stays null for them.
            if (markerType < 0 || markerType == 254) {
                secondary = null;
            } else {
                secondary = android.support.v4.media.session.PointsApi
                        .categoryIcon(context, markerType);
            }
        }

        this.icon = secondary != null
                ? com.bumptech.glide.e_2.m(
                UiUtils.drawableToBitmap(secondary))
                : null;

        com.bumptech.glide.e_2.m(
                UiUtils.drawableToBitmap(
                        android.support.v4.media.session.PointsApi
                                .categoryMarker(context, markerType)));
    }

    /** The map marker drawable of a marker type. */
    public static int marker(short markerType) {
        // Several types share one drawable; for example, 1, 2, 7 and 71 all return the same id.
        // Any unlisted type, including negatives, 30 and 254, returns the default.
        int d;
        switch (markerType) {
            case 1 : d = 2131165599; break;
            case 2 : d = 2131165599; break;
            case 3 : d = 2131165586; break;
            case 4 : d = 2131165588; break;
            case 5 : d = 2131165598; break;
            case 6 : d = 2131165559; break;
            case 7 : d = 2131165599; break;

            case 11: d = 2131165548; break;
            case 12: d = 2131165539; break;
            case 13: d = 2131165656; break;
            case 14: d = 2131165522; break;

            case 21: d = 2131165664; break;
            case 22: d = 2131165640; break;
            case 23: d = 2131165552; break;
            case 24: d = 2131165664; break;

            case 31: d = 2131165536; break;
            case 32: d = 2131165555; break;
            case 33: d = 2131165564; break;
            case 34: d = 2131165545; break;
            case 35: d = 2131165573; break;

            case 41: d = 2131165650; break;
            case 42: d = 2131165667; break;
            case 43: d = 2131165659; break;

            case 51: d = 2131165646; break;
            case 52: d = 2131165661; break;
            case 53: d = 2131165653; break;
            case 54: d = 2131165570; break;
            case 55: d = 2131165542; break;
            case 56: d = 2131165567; break;

            case 61: d = 2131165608; break;

            case 63: d = 2131165576; break;
            case 64: d = 2131165661; break;

            case 71: d = 2131165599; break;
            case 72: d = 2131165536; break;

            case 74: d = 2131165525; break;

            case 73: d = 2131165588; break;
            case 80: d = 2131165533; break;
            case 81: d = 2131165642; break;

            default: d = 2131165645; break;
        }
        return d;
    }

    /**
     * Returns null for a null or empty list. It also returns null when no point lies strictly
     * inside the radius.
     */
    public static LatLngPoint nearestPoint(ClusterIconFactory factory,
                                           ArrayList points,
                                           LatLngPoint target)
    {
        if (points == null || points.isEmpty()) {
            return null;
        }

        int r = factory.map.settings.getRadius();
        // Comparing squared distances avoids a square root. With radius 5 the limit is 25, so a
        // point at dx 3, dy 4 (d2 = 25) is rejected.
        double best = r * r;
        LatLngPoint nearest = null;

        // Every element must be a LatLngPoint, or the loop throws ClassCastException.
        for (LatLngPoint p : (ArrayList<LatLngPoint>) points) {
            double dx = p.x - target.x;
            double dy = p.y - target.y;
            double d2 = dx * dx + dy * dy;
            // The strict comparison keeps the earlier point when two points are equally close.
            if (d2 < best) {
                nearest = p;
                best = d2;
            }
        }
        return nearest;
    }

    public final BitmapDescriptor clusterIcon(Cluster cluster)
    {
        // Sizes of 10 or below are kept as they are. 37 fails the test 37 < 20, then passes 37 <
        // 50, so it becomes 20. 1000 never breaks the loop and stays 1000.
        int bucket = cluster.getSize();

        // округляем размер кластера вниз до ближайшего порога
        if (bucket > buckets[0]) {
            int i = 0;
            for (; i < buckets.length - 1; i++) {
                if (bucket < buckets[i + 1]) {
                    bucket = buckets[i];
                    break;
                }
            }
            // Sizes above the last threshold never break the loop. For example, 1500 is clamped
            // here to 1000.
            if (bucket > buckets[buckets.length - 1]) {
                bucket = buckets[buckets.length - 1];
            }
        }

        BitmapDescriptor icon = (BitmapDescriptor) iconCache.get(bucket);
        if (icon == null) {
            // The label is made from the bucket alone, so the cached icon fits every cluster in it.
            String text = bucket < buckets[0] ? "" + bucket : bucket + "+";
            CadenceButton btn = (CadenceButton) view.button;
            if (btn != null) {
                btn.setText(text);
            }

            View v = (CadenceLinearLayout) view.container;
            // Mode 0 is UNSPECIFIED, so the view is measured at its natural size with no
            // constraint.
            int m = View.MeasureSpec.makeMeasureSpec(0, 0);
            v.measure(m, m);

            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();
            // The view must be laid out before drawing, or its children would be drawn at unset
            // positions and sizes.
            v.layout(0, 0, w, h);

            // ARGB_8888 keeps the transparent areas around the view's shape in the bitmap.
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bmp));
            icon = com.bumptech.glide.e_2.m(bmp);
            // Later clusters that round to the same bucket reuse this icon without measuring or
            // drawing again.
            iconCache.put(bucket, icon);
        }
        return icon;
    }

    /**
     * Thresholds must stay in ascending order, because clusterIcon finds the bucket by comparing
     * neighbouring entries.
     */
    public static final int[] buckets = new int[]{
            10, 20, 50, 100, 200, 500, 1000
    };

}
