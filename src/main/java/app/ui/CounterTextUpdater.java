/*
 * Handles a result callback by updating on-screen text, with kind choosing the branch and offset
 * serving as a count, a color, a time-of-day value or a row shift. Kinds 0, 2, 3, 4 and 5 act only
 * on code 1, while kind 1 and every other kind act only on code 400. Kinds 2 to 5 rewrite the
 * start or end time in a button's text and copy the raw value into the container's string tag
 * between fixed markers. The ViewGroup constructor sets kind 6, whose default branch writes counts
 * from a JSON array into rows located by findChildRow, which changes offset as it skips rows.
 */
package app.ui;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.TextView;

import app.auth.ResultListener;
import app.cadence.ActionClickListener;
import app.dispatch3.TaskDispatcher;
import app.legacy.ObjectWrapper;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.ui4.DismissTimeListener;
import app.ui4.RepeatOptionsClickListener;
import app.ui4.TimeRangeClickListener;
import app.route.ui.TrafficBanSheet;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CounterTextUpdater implements ResultListener
{
    /**
     * Mutable: findChildRow increments it for each select-all row it passes, so later lookups on
     * the same instance start further along.
     */
    public int offset;
    /**
     * Selects the onResult branch; any value above 5 falls through to the JSON-count branch.
     */
    public final int kind;
    /**
     * Cast differently per kind: a TaskDispatcher, an ActionClickListener, a DismissTimeListener
     * or the root ViewGroup of rows.
     */
    public final Object source;

    public CounterTextUpdater(int offset, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.offset = offset;
    }

    @Override
    public final void onResult(short code, String response) {
        switch(kind) {
            case 0:
                if (code == 1) {
                    String label;
                    int count = offset;
                    // Thresholds are half-open: 42 is not below 10 but is below 50, so it takes
                    // the second label and the button shows "42 " followed by that label; 100 and
                    // above take the last one.
                    if (count < 10) {
                        label = "(небольшой)";
                    } else if (count < 50) {
                        label = "(средний)";
                    } else if (count < 100) {
                        label = "(большой)";
                    } else {
                        label = "(очень большой)";
                    }
                    // The button is reached through the dispatcher's secondary object, which must
                    // be a ClickDispatcher whose context is a CadenceButton.
                    TaskDispatcher o = (TaskDispatcher)this.source;
                    CadenceButton view = (CadenceButton)((ClickDispatcher)o.secondary).context;
                    view.setText(count + " " + label);
                }
                break;
            case 1:
                // In this branch offset is applied as a color int, not as a count.
                if (code == 400) {
                    ((CadenceButton)((ActionClickListener)this.source).payload).setTextColor(this.offset);
                }
                break;
            case 2: {
                if (code == 1) {
                    DismissTimeListener o = (DismissTimeListener)this.source;
                    TimeRangeClickListener n = (TimeRangeClickListener)o.source;
                    TextView tv = n.owner.button;
                    CharSequence t1 = tv.getText();
                    SpannableStringBuilder st = new SpannableStringBuilder(t1);
                    // Replace the start time: the text between the last line break and the dash
                    int start = 0;
                    int st2 = 0;
                    int i = 0;
                    int end = st.length();
                    // A line break moves start past it, and the first dash stops the scan, so only
                    // breaks before the dash count; with no break before the dash, start stays 0
                    // and everything before the dash is replaced.
                    for(; i < end; ++i) {
                        if (st.charAt(i) == '\n') {
                            start = i + 1;
                        }

                        if (st.charAt(i) == '-') {
                            st2 = i;
                            break;
                        }
                    }

                    String tag = (String)o.target;
                    int color;
                    // As in every time branch, a tag beginning with "timerActive" gives the new
                    // time the stroke color and any other tag gives it the link color.
                    if (tag.startsWith("timerActive")) {
                        color = AppColors.strokeColor;
                    } else {
                        color = AppColors.linkColor;
                    }

                    ObjectWrapper jb = new ObjectWrapper(5);
                    TimeRangeClickListener owner = (TimeRangeClickListener)o.source;
                    int offset = this.offset;
                    // The time text is formatted from offset, styled with that color at size 13,
                    // and spliced into a copy of the current text, so spans elsewhere in the text
                    // survive when it is set back.
                    String text = TrafficBanSheet.formatTimeOfDay(offset);
                    SpannableBuilder builder = new SpannableBuilder(jb, text);
                    builder.color = color;
                    builder.textSize = 13;
                    st.replace(start, st2, (Editable)builder.build().getTarget());
                    tv.setText(st);
                    // The start time sits between "sT" and "eT" in the tag, and the raw offset
                    // goes there, not the formatted clock text. Only the text between the two
                    // markers is rewritten.
                    int sz1 = tag.indexOf("sT");
                    int sz2 = tag.indexOf("eT");
                    // The tag must hold "sT" before "eT": with "...sT300eT..." and offset 420 the
                    // result is "...sT420eT...", with both markers kept.
                    tag = tag.substring(0, sz1 + 2) + offset + tag.substring(sz2);
                    owner.owner.container.setTag(tag);
                }
                return;
            }
            case 3: {
                if (code == 1) {
                    DismissTimeListener o = (DismissTimeListener)this.source;
                    TimeRangeClickListener owner = (TimeRangeClickListener)o.source;
                    TextView t = owner.owner.button;
                    CharSequence cs = t.getText();
                    SpannableStringBuilder st = new SpannableStringBuilder(cs);
                    // Replace the end time: everything after the dash
                    int offset = 0;
                    int i = 0;
                    // The end time begins just after the first dash; when there is no dash, the
                    // index stays 0 and the whole text is replaced.
                    for (int end = st.length(); i < end; ++i) {
                        if (st.charAt(i) == '-') {
                            offset = i + 1;
                            break;
                        }
                    }
                    String tag = (String)o.target;
                    int color;
                    if (tag.startsWith("timerActive")) {
                        color = AppColors.strokeColor;
                    } else {
                        color = AppColors.linkColor;
                    }

                    int length = st.length();
                    int offsetPod = this.offset;
                    ObjectWrapper jb = new ObjectWrapper(5);
                    TimeRangeClickListener owner2 = (TimeRangeClickListener)o.source;
                    String text = TrafficBanSheet.formatTimeOfDay(offsetPod);
                    SpannableBuilder builder = new SpannableBuilder(jb, text);
                    builder.color = color;
                    builder.textSize = 13;
                    // Replaces everything from after the dash to the end of the text, so nothing
                    // after the end time survives.
                    st.replace(offset, length, (Editable)builder.build().getTarget());
                    t.setText(st);
                    // The end time sits between "eT" and "cT", so "eT600cT" with offset 660
                    // becomes "eT660cT".
                    int sz1 = tag.indexOf("eT");
                    int sz2 = tag.indexOf("cT");
                    int finalOffset = offsetPod;
                    tag = tag.substring(0, sz1 + 2) + finalOffset + tag.substring(sz2);
                    owner2.owner.container.setTag(tag);
                    return;
                }
                break;
            }
            case 4: {
                if (code == 1) {
                    DismissTimeListener o = (DismissTimeListener)this.source;
                    // Same start-time rewrite as kind 2, but the source is a
                    // RepeatOptionsClickListener instead of a TimeRangeClickListener.
                    RepeatOptionsClickListener owner = (RepeatOptionsClickListener)o.source;
                    TextView tv = owner.owner.button;
                    CharSequence cs = tv.getText();
                    SpannableStringBuilder st = new SpannableStringBuilder(cs);
                    // Replace the start time: the text between the last line break and the dash
                    int start = 0;
                    int st2 = 0;
                    int i = 0;
                    for (int end = st.length(); i < end; ++i) {
                        if (st.charAt(i) == '\n') {
                            start = i + 1;
                        }

                        if (st.charAt(i) == '-') {
                            st2 = i;
                            break;
                        }
                    }

                    String tag = (String)o.target;
                    int color;
                    if (tag.startsWith("timerActive")) {
                        color = AppColors.strokeColor;
                    } else {
                        color = AppColors.linkColor;
                    }

                    ObjectWrapper jb = new ObjectWrapper(5);
                    RepeatOptionsClickListener owner2 = (RepeatOptionsClickListener)o.source;
                    int offset = this.offset;
                    String text = TrafficBanSheet.formatTimeOfDay(offset);
                    SpannableBuilder builder = new SpannableBuilder(jb, text);
                    builder.color = color;
                    builder.textSize = 13;
                    st.replace(start, st2, (Editable)builder.build().getTarget());
                    tv.setText(st);
                    int sz1 = tag.indexOf("sT");
                    int sz2 = tag.indexOf("eT");
                    tag = tag.substring(0, sz1 + 2) + offset + tag.substring(sz2);
                    owner2.owner.container.setTag(tag);
                    break;
                }
                return;
            }
            case 5: {
                if (code == 1) {
                    DismissTimeListener o = (DismissTimeListener)this.source;
                    // Same end-time rewrite as kind 3, reached through a
                    // RepeatOptionsClickListener.
                    RepeatOptionsClickListener owner = (RepeatOptionsClickListener)o.source;
                    TextView tv = owner.owner.button;
                    CharSequence cs = tv.getText();
                    SpannableStringBuilder st = new SpannableStringBuilder(cs);
                    // Replace the end time: everything after the dash
                    int offset1 = 0;

                    int i = 0;
                    for (int end = st.length(); i < end; ++i) {
                        if (st.charAt(i) == '-') {
                            offset1 = i + 1;
                            break;
                        }
                    }

                    String tag = (String)o.target;
                    int color;
                    if (tag.startsWith("timerActive")) {
                        color = AppColors.strokeColor;
                    } else {
                        color = AppColors.linkColor;
                    }

                    int length = st.length();
                    int offset2 = this.offset;
                    ObjectWrapper jb = new ObjectWrapper(5);
                    RepeatOptionsClickListener owner2 = (RepeatOptionsClickListener)o.source;
                    int offset = offset2;
                    String text = TrafficBanSheet.formatTimeOfDay(offset);
                    SpannableBuilder builder = new SpannableBuilder(jb, text);
                    builder.color = color;
                    builder.textSize = 13;
                    st.replace(offset1, length, (Editable)builder.build().getTarget());
                    tv.setText(st);
                    int sz1 = tag.indexOf("eT");
                    int sz2 = tag.indexOf("cT");
                    tag = tag.substring(0, sz1 + 2) + offset + tag.substring(sz2);
                    owner2.owner.container.setTag(tag);
                    break;
                }
                return;
            }

            default:
                if (code == 400) {
                    try {
                        // The response must be a JSON array of objects, each with integer "free"
                        // and "premium"; element i fills the i-th row that lacks a select-all
                        // button.
                        JSONArray jsonArr = new JSONArray(response);
                        int i = 0;

                        int end = jsonArr.length();
                        while(i < end) {
                            JSONObject jsonObj = jsonArr.getJSONObject(i);
                            int free = jsonObj.getInt("free");
                            int premium = jsonObj.getInt("premium");
                            int total = free + premium;
                            ViewGroup row = this.findChildRow(i);

                            {
                                // The children at index 1 and index 3 of the row both get the same
                                // sum: free 3 and premium 2 put "5" on each.
                                CadenceButton button = (CadenceButton)row.getChildAt(1);
                                button.setText("" + total);
                                button = (CadenceButton)row.getChildAt(3);
                                button.setText("" + total);
                                ++i;
                            }
                        }
                    } catch (JSONException e) {
                        // A missing key or malformed JSON ends the loop here, and rows already
                        // written keep their new text.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    // Rows holding a select-all button are skipped by shifting the offset
    public CadenceConstraintLayout findChildRow(int position) {
        // With offset 0 and the select-all button in child 0, position 0 checks index 0, raises
        // offset to 1 and returns index 1; position 1 then maps to index 2.
        int index = offset + position;
        // Every child read must be a CadenceConstraintLayout, and the recursion repeats until it
        // reaches a row without a view tagged "selectAllButton".
        CadenceConstraintLayout childRow = (CadenceConstraintLayout)((ViewGroup)source).getChildAt(index);
        if (childRow.findViewWithTag("selectAllButton") != null) {
            ++offset;
            return this.findChildRow(position);
        } else {
            return childRow;
        }
    }

    /**
     * Used for the row-count case: offset starts at 0, and kind 6 sends onResult to its default
     * branch.
     */
    public CounterTextUpdater(ViewGroup rootLayout) {
        this(0, 6, rootLayout);
    }
}
