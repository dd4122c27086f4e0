/*
 * Handles the buttons of the opening-hours panel reached through holder.owner, which every branch
 * casts to TimeSlotPanel. Modes 0 and 1 open the panel's time picker with different callbacks. Any
 * other mode resets every entry held in the panel's slotCache and redraws the matching text views.
 * It then serializes the panel's whole slots array and sends it through AdminApi.updatePoint as
 * the opening_hours value. slotCache maps each selected row layout to the list of ChecklistItem or
 * TimeSlot objects chosen in it, as OpeningHoursClickListener fills it.
 */
package app.maps;

import android.text.Editable;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.admin.AdminApi;
import app.auth.ChecklistItem;
import app.auth.TimeSlot;
import app.cadence.ShortStringHandler;
import app.layout.ConstraintHelper;
import app.dimens.UiUtils;
import app.dispatch2.MultiDispatcher;
import app.legacy.ObjectWrapper;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.ui4.ActionHandler;
import app.ui4.ElementLongClickListener;

import com.velvitor.customviews.CadenceLinearLayout;

import java.util.Iterator;
import java.util.List;

public final class HoursSummaryClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 and 1 open the time picker, and any other value resets the
     * selection and uploads the slots.
     */
    public final int mode;
    public final ElementLongClickListener holder;

    public HoursSummaryClickListener(ElementLongClickListener elementLongClickListener, int i) {
        this.mode = i;
        this.holder = elementLongClickListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TimeSlotPanel.pickTime((TimeSlotPanel) this.holder.owner, new MultiDispatcher(this, 25));
                break;
            case 1:
                TimeSlotPanel.pickTime((TimeSlotPanel) this.holder.owner, new ActionHandler(this, 6));
                break;
            default:
                // Walks every selected layout; nothing is put into or removed from the map inside
                // this loop, so the iterators stay valid.
                Iterator it = ((TimeSlotPanel) this.holder.owner).slotCache.keySet().iterator();
                while (it.hasNext()) {
                    CadenceLinearLayout layout = (CadenceLinearLayout) it.next();
                    Iterator it2 = ((List) ((TimeSlotPanel) this.holder.owner).slotCache.get(layout)).iterator();
                    while (it2.hasNext()) {
                        Object obj = it2.next();
                        // Entries are either TimeSlot or something cast to ChecklistItem, so an
                        // entry of any third type would throw ClassCastException here.
                        if (!(obj instanceof TimeSlot)) {
                            ChecklistItem listItem = (ChecklistItem) obj;
                            listItem.state = 0;
                            listItem.openTime = 0;
                            listItem.closeTime = 0;
                            // Where the label sits depends on kind: kind 2 takes the first child
                            // of the parent's second child, kind 0 goes layout child 1, then its
                            // child 0, then child 1, and every other kind follows the same path
                            // from layout child 2; a different view tree throws ClassCastException
                            // or NullPointerException.
                            TextView textView = listItem.kind == 2 ? (TextView) ((ViewGroup) ((ViewGroup) layout.getParent()).getChildAt(1)).getChildAt(0) : listItem.kind == 0 ? (TextView) ((ViewGroup) ((ViewGroup) layout.getChildAt(1)).getChildAt(0)).getChildAt(1) : (TextView) ((ViewGroup) ((ViewGroup) layout.getChildAt(2)).getChildAt(0)).getChildAt(1);
                            String text;
                            // State was set to 0 just above, so this first branch runs and the
                            // label shows the absent text in the icon color.
                            if (listItem.state == 0) {
                                textView.setTextColor(AppColors.iconColor);
                                text = "Отсутствует";
                            } else if (listItem.state == 1) {
                                String formatted;
                                // Follows the device's 24-hour setting; in 24-hour form the open
                                // and close times are formatted separately and joined by a dash.
                                if (DateFormat.is24HourFormat(((TimeSlotPanel) this.holder.owner).context)) {
                                    String start = OpeningHoursViews.formatTime24Hour(listItem.openTime);
                                    formatted = new StringBuilder().append(start).append("-").append(OpeningHoursViews.formatTime24Hour(listItem.closeTime)).toString();
                                } else {
                                    String start = OpeningHoursViews.formatTime12Hour(listItem.openTime);
                                    formatted = new StringBuilder().append(start).append(":").append(OpeningHoursViews.padTwoDigits(listItem.closeTime)).toString();
                                }
                                text = formatted;
                                textView.setTextColor(AppColors.strokeColor);
                            } else {
                                textView.setTextColor(AppColors.hintColor);
                                text = "Неизвестно";
                            }
                            textView.setText(text);
                        } else {
                            TimeSlot timeSlot = (TimeSlot) obj;
                            // -1 marks an unset time, so the check below takes the hint-color
                            // branch and the value stays the unknown text.
                            timeSlot.startTime = -1;
                            timeSlot.endTime = -1;
                            TextView textView2 = (TextView) layout.getChildAt(0);
                            // The day view's tag holds a day index to which 1 is added before
                            // lookup, e.g. tag 0 looks up code 1; the trailing newline puts the
                            // value on a second line.
                            String dayLabel = UiUtils.getStringForCode(((Integer) textView2.getTag()).intValue() + 1).concat("\n");
                            String value = "Неизвестно";
                            int color;
                            if (timeSlot.startTime == -1 || timeSlot.endTime == -1) {
                                color = AppColors.hintColor;
                            } else {
                                String start;
                                if (DateFormat.is24HourFormat(((TimeSlotPanel) this.holder.owner).context)) {
                                    String start2 = OpeningHoursViews.formatTime24Hour(timeSlot.startTime);
                                    start = new StringBuilder().append(start2).append("-").append(OpeningHoursViews.formatTime24Hour(timeSlot.endTime)).toString();
                                } else {
                                    String start2 = OpeningHoursViews.formatTime12Hour(timeSlot.startTime);
                                    start = new StringBuilder().append(start2).append(":").append(OpeningHoursViews.padTwoDigits(timeSlot.endTime)).toString();
                                }
                                value = start;
                                color = AppColors.strokeColor;
                            }
                            // The day label and the value go into one spannable; the size 13 and
                            // the chosen color are set on the builder before build runs.
                            SpannableBuilder spannable = new SpannableBuilder(ConstraintHelper.append(new ObjectWrapper(5), dayLabel), value);
                            spannable.textSize = 13;
                            spannable.color = color;
                            textView2.setText((Editable) spannable.build().getEditable());
                        }
                    }
                }
                // Serializes every slot with toString into a bracketed, comma-separated list; the
                // comma is left out after the last element, so three slots give [s0,s1,s2] and an
                // empty array gives [].
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                int i = 0;
                while (true) {
                    if (i >= ((TimeSlotPanel) this.holder.owner).slots.length) {
                        break;
                    }
                    sb.append(((TimeSlotPanel) this.holder.owner).slots[i].toString());
                    if (((TimeSlotPanel) this.holder.owner).slots.length != i + 1) {
                        sb.append(",");
                    }
                    i++;
                }

                sb.append("]");

                // Sends the whole slots array, not only the reset entries, for the point named by
                // the panel's title, with opening_hours as the field and car_transporter as the
                // last argument.
                AdminApi.updatePoint(new ShortStringHandler(24), ((TimeSlotPanel) this.holder.owner).context, ((TimeSlotPanel) this.holder.owner).title, "opening_hours", sb.toString(), "car_transporter");
                break;
        }
    }
}
