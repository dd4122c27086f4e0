/*
 * Handles the start time, end time and isLocal entries of the menu built by ItemLongClickListener.
 * Start and end come from the row container's tag, as seconds of the day between the sT, eT and cT
 * markers. Picker results go to DismissTimeListener with modes 0 and 1 when the dialog is
 * dismissed in any way.
 */
package app.ui4;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.velvitor.customviews.CadenceButton;

import java.time.LocalTime;

import app.admin.AdminApi;
import app.cadence.ShortStringHandler;

public final class TimeRangeClickListener implements View.OnClickListener {
    // 0 = start time (sT), 1 = end time (eT), otherwise = isLocal toggle
    public final int mode;
    public final ItemLongClickListener owner;
    public TimeRangeClickListener(ItemLongClickListener owner, int mode){
        this.mode=mode;
        this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // ===== sT: Start time =====
                ViewGroup container0 = owner.container;
                // The container tag must be set; toString is called on it directly.
                String tag0 = container0.getTag().toString();

                int sIndex = tag0.indexOf("sT");
                int eIndex = tag0.indexOf("eT");
                // Example: a tag containing sT3600eT7200cT yields "3600", which is 01:00. Text
                // that is not an integer throws NumberFormatException, and values outside 0 to
                // 86399 make ofSecondOfDay throw.
                LocalTime startTime = LocalTime.ofSecondOfDay(Integer.parseInt(tag0.substring(sIndex + 2, eIndex)));

                TimePicker timePickerS = new TimePicker(owner.host.context);
                timePickerS.setHour(startTime.getHour());
                timePickerS.setMinute(startTime.getMinute());
                timePickerS.setIs24HourView(true);

                AlertDialog.Builder dialogBuilderS = new AlertDialog.Builder(owner.host.context);
                dialogBuilderS.setView(timePickerS);
                // The original tag goes along with the picker, so DismissTimeListener mode 0 can
                // rebuild it with the new start.
                dialogBuilderS.setOnDismissListener(new DismissTimeListener(this, timePickerS, tag0, 0));
                dialogBuilderS.show();
                break;
            case 1:
                // ===== eT: End time =====
                ViewGroup container1 = owner.container;
                String tag1 = container1.getTag().toString();

                int eIndex1 = tag1.indexOf("eT");
                int cIndex1 = tag1.indexOf("cT");
                // Example: eT7200cT yields "7200", which is 02:00.
                LocalTime endTime = LocalTime.ofSecondOfDay(Integer.parseInt(tag1.substring(eIndex1 + 2, cIndex1)));

                TimePicker timePickerE = new TimePicker(owner.host.context);
                timePickerE.setHour(endTime.getHour());
                timePickerE.setMinute(endTime.getMinute());
                timePickerE.setIs24HourView(true);

                AlertDialog.Builder dialogBuilderE = new AlertDialog.Builder(owner.host.context);
                dialogBuilderE.setView(timePickerE);
                // Mode 1 pairs the end picker with the original tag.
                dialogBuilderE.setOnDismissListener(new DismissTimeListener(this, timePickerE, tag1, 1));
                dialogBuilderE.show();
                break;
            default:
                // ===== isLocal: Local toggle =====
                CadenceButton settingsButton = (CadenceButton) v;
                boolean isLocal = settingsButton.clicked;
                // Sends the opposite of the clicked state for the row at owner.index: clicked true
                // sends "0", clicked false sends "1".
                AdminApi.changeTrafficBanContent(owner.host.context, owner.index, "isLocal", !isLocal ? "1" : "0", new ShortStringHandler(6));
                break;
        }
    }
}
