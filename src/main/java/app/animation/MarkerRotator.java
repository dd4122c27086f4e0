package app.animation;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;

import app.markers.BanMarker;

/**
 * Moves a map marker to a new position over 500 ms (straight line in latitude/longitude) and turns
 * it to the given bearing. A null marker is ignored.
 */
public final class MarkerRotator {
    private MarkerRotator() {
    }

    public static void animateMarker(LatLng target, BanMarker marker, float rotation) {
        if (marker == null) {
            return;
        }
        final LatLng start = marker.getPosition();
        marker.setRotation(rotation);
        if (start == null) {
            marker.setPosition(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(va -> {
            float f = va.getAnimatedFraction();
            marker.setPosition(new LatLng(start.latitude + (target.latitude - start.latitude) * f,
                    start.longitude + (target.longitude - start.longitude) * f));
        });
        animator.start();
    }
}
