/*
 * Handles entries of a row menu owned by an ItemMenuLongClickListener. It opens start and end time
 * pickers seeded from the row container's tag, flips isLocal through
 * AdminApi.changeTrafficBanContent, or shows a repeat popup whose check marks come from
 * owner.originalText. The tag holds start and end as seconds of the day between the markers sT, eT
 * and cT, in that order.
 */
package app.ui4;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.velvitor.customviews.CadenceButton;

import java.time.LocalTime;

import app.admin.AdminApi;
import app.cadence.ButtonActionListener;
import app.cadence.ShortStringHandler;
import app.layout.ConstraintHelper;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.ui.ClickHandler3;

public final class RepeatOptionsClickListener implements View.OnClickListener {
    // 0 = start time (sT), 1 = end time (eT), 2 = isLocal (toggle), otherwise = repeat options popup
    public final ItemMenuLongClickListener owner;
    public final int mode;
    public RepeatOptionsClickListener(ItemMenuLongClickListener owner, int mode){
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
                // Example: a tag containing sT28800eT64800cT yields "28800", which is 08:00. Text
                // that is not an integer throws NumberFormatException, and values outside 0 to
                // 86399 make ofSecondOfDay throw.
                LocalTime startTime = LocalTime.ofSecondOfDay(Integer.parseInt(tag0.substring(sIndex + 2, eIndex)));

                TimePicker timePickerS = new TimePicker(owner.host.context);
                timePickerS.setHour(startTime.getHour());
                timePickerS.setMinute(startTime.getMinute());
                timePickerS.setIs24HourView(true);

                AlertDialog.Builder dialogBuilderS = new AlertDialog.Builder(owner.host.context);
                dialogBuilderS.setView(timePickerS);
                // Mode 2 here, where TimeRangeClickListener uses 0 for the same start picker. The
                // picker and the original tag go along, and the time is handled on any dismissal,
                // since the dialog sets no buttons.
                dialogBuilderS.setOnDismissListener(new DismissTimeListener(this, timePickerS, tag0, 2));
                dialogBuilderS.show();
                break;
            case 1:
                // ===== eT: End time =====
                ViewGroup container1 = owner.container;
                String tag1 = container1.getTag().toString();

                int eIndex1 = tag1.indexOf("eT");
                int cIndex1 = tag1.indexOf("cT");
                // Example: eT64800cT yields "64800", which is 18:00.
                LocalTime endTime = LocalTime.ofSecondOfDay(Integer.parseInt(tag1.substring(eIndex1 + 2, cIndex1)));

                TimePicker timePickerE = new TimePicker(owner.host.context);
                timePickerE.setHour(endTime.getHour());
                timePickerE.setMinute(endTime.getMinute());
                timePickerE.setIs24HourView(true);

                AlertDialog.Builder dialogBuilderE = new AlertDialog.Builder(owner.host.context);
                dialogBuilderE.setView(timePickerE);
                // Mode 3 here, where TimeRangeClickListener uses 1 for the end picker.
                dialogBuilderE.setOnDismissListener(new DismissTimeListener(this, timePickerE, tag1, 3));
                dialogBuilderE.show();
                break;
            case 2:
                // ===== isLocal: Local toggle =====
                CadenceButton settingsButton = (CadenceButton) v;
                boolean isLocal = settingsButton.clicked;
                // Sends the opposite of the button's clicked state: clicked false sends "1",
                // clicked true sends "0", for the row at owner.position.
                AdminApi.changeTrafficBanContent(owner.host.context, owner.position, "isLocal", !isLocal ? "1" : "0", new ShortStringHandler(9));
                break;
            default:
                // ===== Repeat options popup =====
                DropdownMenu popup = new DropdownMenu(owner.host.context, v);
                popup.useLightIcons=true;

                ButtonStyle style = new ButtonStyle();

                style.text = "Запланировать";
                style.pressed = true;
                style = ConstraintHelper.addAndNext(popup, style);

                style.text = "Каждую неделю";
                style.checked = true;
                String key = owner.originalText;
                // originalText must be non-empty, or charAt throws. Any key starting with '2'
                // checks weekly, so "20" checks both weekly and next week.
                style.selected = key.charAt(0) == '2';
                style.clickListener = new ClickHandler3(3);
                style = ConstraintHelper.addAndNext(popup, style);

                style.text = "Один раз на текущей неделе";
                style.checked = true;
                // The length guard keeps substring from throwing on a one-character key such as
                // "2", which then checks only weekly.
                style.selected = key.length() > 1 ? key.substring(0, 2).equals("10") : false;
                style.clickListener = new ClickHandler3(4);
                style = ConstraintHelper.addAndNext(popup, style);

                style.text = "Один раз на следующей неделе";
                style.checked = true;
                style.selected = key.length() > 1 ? key.substring(0, 2).equals("20") : false;
                style.clickListener = new ClickHandler3(5);
                style = ConstraintHelper.addAndNext(popup, style);

                style.text = "Выключено";
                style.checked = true;
                style.selected = key.equals("0");
                // Only "off" gets a listener bound to this instance; the other choices use
                // ClickHandler3 codes 3, 4 and 5.
                style.clickListener = new ButtonActionListener(this, 18);
                popup.addItem(style);

                popup.show();
                break;
        }
    }
}
