/*
 * Drives map zoom from a seek bar and remembers the chosen level. Each progress change works out a
 * whole-number zoom and shows it in a label. It stores the zoom as the bar's secondary progress
 * and passes CameraUpdates for the current center and for center plus zoom to the target's map
 * object. It then swaps the button's icon depending on whether the zoom equals a reference value
 * in data. When tracking stops, the secondary progress is saved to preferences under the bar's
 * tag. Mode 0 expects a GoogleMapsCarTransporter target with a LabelEntry; other modes expect a
 * GoogleMapsOK target with an ItemSpec.
 */
package app.maps;

import android.view.View;
import android.widget.SeekBar;

import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import app.admin.AdminApi;
import app.camera.CameraUpdates;
import app.map.listeners.ItemSpec;
import app.ui4.ClickHandler;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final View.OnClickListener listener;
    public final CadenceTextView label;
    /**
     * A reference holder whose type depends on mode: LabelEntry for mode 0, ItemSpec otherwise. A
     * mismatch throws ClassCastException on the first progress change.
     */
    public final Object data;
    public final CadenceButton button;

    public SeekBarListener(View.OnClickListener listener, CadenceTextView label, Object itemSpec, CadenceButton button, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.label = label;
        this.data = itemSpec;
        this.button = button;
    }

    private void clearTrackingStop(SeekBar seekBar) {

    }

    private void clearTrackingStart(SeekBar seekBar) {

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            default: {
                // Integer division runs before the float conversion, so progress 23 gives 4.0, not
                // 4.6, and progress 0 to 4 all give 0.
                float progressValue = progress / 5;
                label.setText(Integer.toString((int) progressValue));
                // The secondary progress serves as storage for the zoom; onStopTrackingTouch reads
                // it back from there.
                seekBar.setSecondaryProgress((int) progressValue);
                // listener must be a ClickHandler whose target is a GoogleMapsOK, or this cast
                // throws.
                yb mapAd = ((GoogleMapsOK) ((ClickHandler) listener).target).googleMap;
                mapAd.w(CameraUpdates.newLatLng(mapAd.p().target));
                ClickHandler handler = (ClickHandler) listener;
                mapAd = ((GoogleMapsOK) handler.target).googleMap;
                LatLng center = mapAd.p().target;
                mapAd.k(CameraUpdates.newLatLngZoom(center, progressValue), 100, null);
                // The test is exact float equality, and progressValue is always whole, so only a
                // whole-number scale can select the second icon.
                if (progressValue != ((ItemSpec) data).scale) {
                    button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((GoogleMapsOK) ((ClickHandler) listener).target).activity, 2131166027), 0);
                } else {
                    button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((GoogleMapsOK) ((ClickHandler) listener).target).activity, 2131166028), 0);
                }
                break;
            }
            case 0: {
                float progressValue = progress / 5;
                label.setText(Integer.toString((int) progressValue));
                seekBar.setSecondaryProgress((int) progressValue);
                yb mapAd = ((GoogleMapsCarTransporter) ((ClickHandler) listener).target).googleMap;
                mapAd.w(CameraUpdates.newLatLng(mapAd.p().target));
                ClickHandler handler = (ClickHandler) listener;
                mapAd = ((GoogleMapsCarTransporter) handler.target).googleMap;
                LatLng center = mapAd.p().target;
                mapAd.k(CameraUpdates.newLatLngZoom(center, progressValue), 100, null);
                // Same check as the default branch, made against LabelEntry.ratio.
                if (progressValue != ((LabelEntry) data).ratio) {
                    button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((GoogleMapsCarTransporter) ((ClickHandler) this.listener).target).activity, 2131166027), 0);
                } else {
                    button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((GoogleMapsCarTransporter) ((ClickHandler) this.listener).target).activity, 2131166028), 0);
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            // Saves the zoom as a float under the bar's tag, which must be a String. apply()
            // queues the write without waiting for it to finish.
            default: {
                ((GoogleMapsOK) ((ClickHandler) listener).target).prefsEditor.putFloat((String) seekBar.getTag(), (float) seekBar.getSecondaryProgress()).apply();
                break;
            }
            case 0: {
                ((GoogleMapsCarTransporter) ((ClickHandler) listener).target).prefsEditor.putFloat((String) seekBar.getTag(), (float) seekBar.getSecondaryProgress()).apply();
            }
        }
    }
}
