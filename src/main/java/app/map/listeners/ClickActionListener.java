/*
 * Routes one click to one of several actions, chosen by the action code. Each action casts target
 * to the type it expects: CategoryTabListener for 0, MapClickListener for 1, MapSheetClickListener
 * for 2, ActionButtonClickListener for 4, and ClickHandler for 3 and any other value. A mismatched
 * pair fails with a ClassCastException on click, not at construction. Action 0 toggles a filter
 * button and hides day tabs, 1 and 4 share coordinates as plain text through a chooser, 2 opens an
 * add-point screen, 3 copies a coordinate text, and the rest open GoogleMapsOK at a destination.
 */
package app.map.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.rx;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.paidversion.GoogleMapsOK;

import app.maps.MapClickListener;
import app.mapsheet.MapActivity;
import app.model.ActionButtonClickListener;
import app.model.LocationItemBuilder;
import app.route.ui.DayInfo;
import app.route.ui.TrafficBan;
import app.ui2.AppColors;
import app.ui2.FreeAddPointScreen;
import app.ui4.ClickHandler;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final View.OnClickListener target;

    public ClickActionListener(View.OnClickListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                CategoryTabListener this_ = (CategoryTabListener) this.target;
                rx map;
                boolean z;

                // Flips the toggle's clicked flag and swaps its tint to match: accentColor with
                // white icons when on, fixed parsed colors when off.
                if (((CadenceButton) this_.map.q).clicked) {
                    ((CadenceButton) this_.map.q).setClicked(false);
                    ((CadenceButton) this_.map.q).setBackgroundColorTint(Color.parseColor("#117E851A"));
                    ((CadenceButton) this_.map.q).setCompoundTintColor(0, Color.parseColor("#ABABAB"));
                } else {
                    ((CadenceButton) this_.map.q).setClicked(true);
                    ((CadenceButton) this_.map.q).setBackgroundColorTint(AppColors.accentColor);
                    ((CadenceButton) this_.map.q).setCompoundTintColor(0, Color.WHITE);
                }

                // Read after the flip, so z is the new state that the tabs are matched against.
                z = ((CadenceButton) this_.map.q).clicked;
                int index = 0;
                while (true) {
                    map = this_.map;
                    // map is reassigned on each pass only to serve this exit test and the
                    // visibility call below.
                    if (index >= ((CadenceLinearLayout) map.p).getChildCount()) {
                        break;
                    }
                    View childAt = ((CadenceLinearLayout) this_.map.p).getChildAt(index);
                    // Only children tagged with a DayInfo change visibility; other children keep
                    // theirs.
                    if (childAt.getTag() instanceof DayInfo) {
                        boolean flag = false;
                        // A tab stays visible if any of its bans has active equal to z. For
                        // example, with z true, a tab whose bans are all inactive, or which has no
                        // bans, becomes GONE.
                        for (TrafficBan ban : ((DayInfo) childAt.getTag()).bans) {
                            if (ban.active == z) {
                                flag = true;
                                break;
                            }
                        }

                        int visibility = flag ? View.VISIBLE : View.GONE;
                        ((CadenceLinearLayout) map.p).getChildAt(index).setVisibility(visibility);
                    }
                    ++index;
                }

                // Rebuilds the sheet for the tab held by this_, after visibility is updated.
                this_.applyFilter();
                return;
            case 1:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The coordinates come from the listener's extra, cast to LatLng, and are appended
                // as latitude, longitude.
                intent.putExtra(Intent.EXTRA_TEXT, "Посмотрите какое место я нашел в приложении Tochkiinteresa Cadence!\n" +
                        "Его координаты: " + ((LatLng) ((MapClickListener) target).extra).latitude + ", " +
                        ((LatLng) ((MapClickListener) target).extra).longitude + ".\n" +
                        "Скачать его можно по ссылке: https://play.google.com/store/apps/details?id=com.velvitor");
                intent.setType("text/plain");
                Intent chooser = Intent.createChooser(intent, "Отправить в другое приложение");

                ((MapInfoSheet) ((MapClickListener) target).owner).mapActivity.startActivity(chooser);
                return;

            case 2:
                MapActivity activity = ((MapSheetClickListener) target).map;
                // The screen object is not kept; constructing it is the whole action.
                new FreeAddPointScreen(activity.activity);
                return;

            case 3:
                ClickHandler listener = (ClickHandler) target;
                // The confirmation toast is shown before the clipboard write.
                Toast.makeText(((LocationItemBuilder) listener.target).context,
                        ((LocationItemBuilder) listener.target).context.getString(R.string.location_copied_msg), Toast.LENGTH_SHORT).show();

                ClipboardManager clipboard = (ClipboardManager) ((LocationItemBuilder) listener.target).context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the current text of the CadenceTextView in extra, labelled with a
                // string resource.
                ClipData clip = ClipData.newPlainText(((LocationItemBuilder) listener.target).context.getString(R.string.list_location_coordinates),
                        ((CadenceTextView) listener.extra).getText().toString());
                clipboard.setPrimaryClip(clip);
                return;
            case 4:
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_SEND);
                intent2.putExtra(Intent.EXTRA_TEXT, "Посмотрите какое место я нашел в приложении Tochkiinteresa Cadence!\n" +
                        "Его координаты: " + ((LocationItemBuilder) ((ActionButtonClickListener) target).handler.target).destination.latitude + ", " +
                        ((LocationItemBuilder) ((ActionButtonClickListener) target).handler.target).destination.longitude + ".\n" +
                        "Скачать его можно по ссылке: https://play.google.com/store/apps/details?id=com.velvitor");
                intent2.setType("text/plain");
                Intent chooser2 = Intent.createChooser(intent2, "Отправить в другое приложение");

                ((LocationItemBuilder) ((ActionButtonClickListener) target).handler.target).context.startActivity(chooser2);
                return;
            default:
                // Starts GoogleMapsOK with the destination as both camera_latlng and
                // temporary_point, camera_zoom 13 as a float, and close_activity true.
                ClickHandler listener2 = (ClickHandler) target;
                ((LocationItemBuilder) listener2.target).context.startActivity(new Intent(((LocationItemBuilder) listener2.target).context,
                        GoogleMapsOK.class)
                        .putExtra("camera_latlng", new LatLng(((LocationItemBuilder) listener2.target).destination.latitude,
                                ((LocationItemBuilder) listener2.target).destination.longitude))
                        .putExtra("camera_zoom", (float) 13)
                        .putExtra("close_activity", true)
                        .putExtra("temporary_point", new LatLng(((LocationItemBuilder) listener2.target).destination.latitude,
                                ((LocationItemBuilder) listener2.target).destination.longitude)));
        }
    }
}
