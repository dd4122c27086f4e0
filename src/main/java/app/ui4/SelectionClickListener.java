/*
 * Drives the check-mark rows of three item lists and the two-step send button of a map bottom
 * sheet from one click listener, whose integer mode picks the branch of onClick. The list modes
 * read their rows from a vertical layout. A group's item rows sit directly below their header row
 * and share one view tag, and each row's toggle button is its second child. Item clicks add or
 * remove one JSON object in the ActionClickListener's shared state array, then re-derive the group
 * header's check mark from the sibling rows; group clicks apply the same change to every row under
 * them. Header clicks expand or collapse a group by inserting or removing rows. The send button
 * first switches the sheet into input mode, and only a later press validates the description and
 * submits the point.
 */
package app.ui4;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.admin.AdminApi;
import app.cadence.ActionClickListener;
import app.dimens.UiUtils;
import app.legacy.ObjectWrapper;
import app.map.listeners.SheetClickListener;
import app.map.listeners.SheetResultCallback;
import app.mapsheet.MapActivity;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.looksoft.shadowlib.ShadowLayout;

/**
 * Handles every click on the checklist rows of ItemLongClickListener, ItemMenuLongClickListener and
 * PointTagClickListener, and on the send button of the map bottom sheet. The mode chooses the
 * behaviour. Modes 0–2 cast the host to ItemLongClickListener and count rows with countChildItems. Modes
 * 3–5 use ItemMenuLongClickListener with countNestedItems, and modes 6–8 use PointTagClickListener
 * with countItemsInLayout. A mode paired with another screen's listener fails with a
 * ClassCastException on the first click.
 */
public final class SelectionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Modes 0–8 are set by the caller, and the bottom-sheet
     * constructor fixes the mode at 9, though any value outside 0–8 reaches the same default
     * branch.
     */
    public final int mode;
    /**
     * Cast to ActionClickListener in the list modes, whose host and state fields supply the
     * drawable context and the selected-item array, and cast to SheetClickListener in the send
     * mode.
     */
    public final View.OnClickListener listener;
    /**
     * The toggled button. Its clicked flag is read at the start of each click to decide which way
     * the row flips, and is then updated in that click.
     */
    public final CadenceButton button;
    /**
     * Holds, by mode: the item's own JSON object (0, 3, 6), a second button tinted with the header
     * (1, 4, 7), the enclosing group's array (2, 5, 8), or the list of sheet views (send mode).
     */
    public final Object payload;
    /**
     * The group's item array in the list modes, used for row counts and, in the group modes, for
     * matching entries in the state array; the bottom-sheet constructor stores the sheet view
     * here.
     */
    public final Object items;
    /**
     * The vertical list holding every row in the list modes; in send mode, the shadow layout that
     * is slid toward the bottom of the screen.
     */
    public final ViewGroup layout;
    /**
     * The clicked row itself in the list modes, whose index and tag locate its header and
     * siblings; in send mode, the pager that is moved to its second page.
     */
    public final ViewGroup container;

    // Modes 0, 3 and 6: a single item row
    public SelectionClickListener(View.OnClickListener listener, CadenceButton button, JSONObject payload, JSONArray items,
                                  CadenceLinearLayout layout, CadenceConstraintLayout container, int mode) {
        // Java picks among the three seven-argument constructors by the types of their third and
        // sixth arguments. Nothing checks that the mode passed in fits the constructor chosen, so
        // the casts in onClick rely on the caller pairing them.
        this.mode = mode;
        this.listener = listener;
        this.button = button;
        this.payload = payload;
        this.items = items;
        this.layout = layout;
        this.container = container;
    }

    // Modes 1, 4 and 7: a group header that expands or collapses its items
    public SelectionClickListener(View.OnClickListener listener, CadenceButton button, CadenceButton payload, CadenceLinearLayout layout,
                                  CadenceConstraintLayout container, JSONArray items, int mode) {
        // Here payload is the header's companion button, which gets the same tint change as button
        // each time the group opens or closes.
        this.mode = mode;
        this.listener = listener;
        this.button = button;
        this.payload = payload;
        this.layout = layout;
        this.container = container;
        this.items = items;
    }

    // Modes 2, 5 and 8: a group row that checks or unchecks all of its items
    public SelectionClickListener(View.OnClickListener listener, CadenceButton button, JSONArray items, CadenceLinearLayout layout,
                                  CadenceConstraintLayout container, JSONArray payload, int mode) {
        // Here items is the group's own array and payload the enclosing group's array; payload is
        // used to find and update the header above this group row.
        this.mode = mode;
        this.listener = listener;
        this.button = button;
        this.items = items;
        this.layout = layout;
        this.container = container;
        this.payload = payload;
    }

    // Mode 9: send button of the bottom sheet
    public SelectionClickListener(SheetClickListener listener, ArrayList payload, CadenceButton button, BottomSheetView items, ShadowLayout layout, ViewPager2 container) {
        // The mode is fixed, so onClick takes the default branch. payload must be a list whose
        // first element is the category layout and whose second is the points layout.
        this.mode = 9;
        this.listener = listener;
        this.payload = payload;
        this.button = button;
        this.items = items;
        this.layout = layout;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        // Branches in the same position of each triplet run the same steps. Modes 5 and 8 delegate
        // to private methods, and the others are written inline.
        switch (mode) {
            case 0: { // item row of a ItemLongClickListener
                // The casts assume the first constructor: container is the clicked row, layout is
                // the list, items is the group array and payload is the item's JSON object.
                try {
                    CadenceConstraintLayout constraintLayout = (CadenceConstraintLayout) container;
                    CadenceLinearLayout layout = (CadenceLinearLayout) this.layout;
                    JSONArray steps = (JSONArray) items;
                    JSONObject stepObject = (JSONObject) payload;
                    ActionClickListener listener = (ActionClickListener) this.listener;
                    // Read before any change, so the branch follows the state from before this
                    // click.
                    boolean checked = button.clicked;
                    if (checked) {
                        button.setClicked(false);
                        // This drawable id is used wherever a button is cleared, and the other id
                        // wherever a button is set.
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165669), 0);
                        // Removes only the first state entry equal to stepObject, then stops.
                        for (int i = 0; i < ((JSONArray) listener.state).length(); i++) {
                            if (((JSONArray) listener.state).get(i).equals(stepObject)) {
                                ((JSONArray) listener.state).remove(i);
                                break;
                            }
                        }
                        // Caps how many same-tag rows may be counted above the clicked row while
                        // the header is still searched for.
                        int childItemCount = ActionClickListener.countChildItems(steps, layout);
                        // count starts at 1 to step over the header itself, and grows by one for
                        // each earlier row that shares the clicked row's tag.
                        int count = 1;
                        for (int i = 0; i < layout.getChildCount(); i++) {
                            View childAt = layout.getChildAt(i);
                            // On reaching the clicked row, the header is taken to be count rows
                            // above it. Example: a header at index 3 with rows at 4, 5 and 6, and
                            // row 6 clicked, gives count 3 and header index 6 − 3 = 3.
                            if (childAt.equals(constraintLayout)) {
                                ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(i - count);
                                // getChildAt returns null for an index outside the list, so a
                                // negative index skips the header update instead of throwing.
                                if (header != null) {
                                    ((CadenceButton) header.getChildAt(1)).setClicked(false);
                                    ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165669), 0);
                                }
                                break;
                            } else if (childAt.getTag().equals(constraintLayout.getTag())) {
                                if (childItemCount < ++count) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // The button is marked checked before the sibling scan below, so the
                        // clicked row counts as checked in that scan.
                        button.setClicked(true);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165670), 0);
                        ((JSONArray) listener.state).put(stepObject);
                        try {
                            int childItemCount = ActionClickListener.countChildItems(steps, layout);
                            int target = 0;
                            // The labelled block lets the scan jump past the header update as soon
                            // as any sibling is unchecked.
                            search:
                            {
                                // Walks the whole list and keeps in target the index of the last
                                // row with the clicked row's tag.
                                for (int i = 0; i < layout.getChildCount(); i++) {
                                    View childAt = layout.getChildAt(i);
                                    if (childAt.getTag().equals(constraintLayout.getTag())) {
                                        ViewGroup row = (CadenceConstraintLayout) childAt;
                                        // one unchecked sibling leaves the header unchecked
                                        if (row.getChildAt(1) != null && !((CadenceButton) row.getChildAt(1)).clicked) {
                                            break search;
                                        }
                                        target = i;
                                    }
                                }
                                // The header is taken as childItemCount rows above the last
                                // sibling. Example: a header at 3 and siblings at 4, 5 and 6, all
                                // checked, with childItemCount 3, gives 6 − 3 = 3.
                                ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(target - childItemCount);
                                if (header != null && header.getChildAt(1) != null) {
                                    ((CadenceButton) header.getChildAt(1)).setClicked(true);
                                    ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165670), 0);
                                }
                            }
                        } catch (JSONException e) {
                            // A failure in the count or the scan leaves the header unchanged,
                            // while the row and the state array have already been updated.
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException ex) {
                    // A JSONException from the state array ends the click early, but the bounds
                    // reset below still runs.
                    ex.printStackTrace();
                }
                // Runs after both branches and resets the bounds of the drawable at index 0 to 24
                // dp square after it was replaced.
                button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                break;
            }
            case 1: { // group header of a ItemLongClickListener
                // Uses the second constructor: payload is the companion button, and items holds
                // the steps to show under the header.
                CadenceLinearLayout layout = (CadenceLinearLayout) this.layout;
                try {
                    // Here clicked means the group is currently expanded.
                    boolean isChecked = button.clicked;
                    CadenceConstraintLayout constraintLayout = (CadenceConstraintLayout) container;
                    CadenceButton button2 = (CadenceButton) payload;
                    JSONArray steps = (JSONArray) items;
                    ActionClickListener listener = (ActionClickListener) this.listener;
                    if (isChecked) {
                        button.setClicked(false);
                        // Collapsing turns the arrow back to 0 degrees and restores the default
                        // tint on both buttons.
                        button.animateRotation(0);
                        button.setBackgroundColorTint(AppColors.tintColor);
                        button2.setBackgroundColorTint(AppColors.tintColor);
                        int constraintLayoutIndex = layout.indexOfChild(constraintLayout);
                        // removeViews deletes exactly this many views after the header, so the
                        // count must match the rows inserted when the group was expanded.
                        layout.removeViews(constraintLayoutIndex + 1, ActionClickListener.countChildItems(steps, layout));
                    } else {
                        // Expanding adds one row per step, passing the group array, the step and
                        // an insert position that is recomputed on each pass as the slot right
                        // after the header.
                        for (int i = 0; i < steps.length(); i++) {
                            JSONObject stepObject = steps.getJSONObject(i);
                            listener.addItemRow((JSONArray) items, stepObject, layout, AppColors.highlightColor, layout.indexOfChild(constraintLayout) + 1);
                        }
                        // The highlight tint and the 90-degree turn mark the group as open, and
                        // setClicked(true) records that state for the next click.
                        button.setBackgroundColorTint(AppColors.highlightColor);
                        button2.setBackgroundColorTint(AppColors.highlightColor);
                        button.animateRotation(90);
                        button.setClicked(true);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 2: { // group row of a ItemLongClickListener
                // Uses the third constructor: items holds this group's own steps, and payload
                // holds the enclosing group's array, which is used to locate the parent header.
                CadenceLinearLayout layout = (CadenceLinearLayout) this.layout;
                CadenceConstraintLayout container = (CadenceConstraintLayout) this.container;
                boolean checked = button.clicked;
                JSONArray state = (JSONArray) payload;
                JSONArray steps = (JSONArray) items;
                ActionClickListener listener = (ActionClickListener) this.listener;
                // Here clicked means this group row is marked as fully selected.
                if (checked) {
                    button.setClicked(false);
                    button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165669), 0);
                    try {
                        // Removes from the shared state every entry equal to any step of this
                        // group.
                        for (int i = 0; i < ((JSONArray) listener.state).length(); i++) {
                            Object obj = ((JSONArray) listener.state).get(i);
                            for (int j = 0; j < steps.length(); j++) {
                                if (steps.get(j).equals(obj)) {
                                    ((JSONArray) listener.state).remove(i);
                                    // the next entry has moved into this index
                                    i--;
                                    break;
                                }
                            }
                        }
                        // The group's rows are assumed to follow the group row directly, so the
                        // next childItemCount children are cleared one by one.
                        int childItemCount = ActionClickListener.countChildItems(steps, layout);
                        int target = layout.indexOfChild(container) + 1;
                        for (int i = 0; i < childItemCount; i++) {
                            // Each of those rows must be a constraint layout whose second child is
                            // a CadenceButton, or the casts throw.
                            ViewGroup child = (CadenceConstraintLayout) layout.getChildAt(target + i);
                            ((CadenceButton) child.getChildAt(1)).setClicked(false);
                            ((CadenceButton) child.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165669), 0);
                        }
                        // The parent header is found as in the item branches, but counted against
                        // the enclosing array in payload and matched by the group row's own tag.
                        int parentItemCount = ActionClickListener.countChildItems(state, layout);
                        int count = 1;
                        for (int i = 0; i < layout.getChildCount(); i++) {
                            View childAt = layout.getChildAt(i);
                            if (childAt.equals(container)) {
                                ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(i - count);
                                if (header != null) {
                                    ((CadenceButton) header.getChildAt(1)).setClicked(false);
                                    ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165669), 0);
                                }
                                break;
                            } else if (childAt.getTag().equals(container.getTag())) {
                                if (parentItemCount < ++count) {
                                    break;
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Checking sets this row first, then its child rows, then possibly the parent
                    // header.
                    button.setClicked(true);
                    button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165670), 0);
                    int childItemCount = 0;
                    try {
                        // If this call or the count throws, childItemCount stays 0 and no child
                        // rows are checked, even though this row is already marked.
                        listener.collectLeafItems(steps);
                        childItemCount = ActionClickListener.countChildItems(steps, layout);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    // Child rows start right after the group row.
                    int target = layout.indexOfChild(container) + 1;
                    for (int i = 0; i < childItemCount; i++) {
                        ViewGroup child = (CadenceConstraintLayout) layout.getChildAt(target + i);
                        ((CadenceButton) child.getChildAt(1)).setClicked(true);
                        ((CadenceButton) child.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165670), 0);
                    }
                    try {
                        // Counts against payload, the enclosing array, to place the parent header
                        // above the last sibling group row.
                        int parentItemCount = ActionClickListener.countChildItems(state, layout);
                        int headerIndex = 0;
                        search:
                        {
                            // Every row with this group row's tag must hold a CadenceButton as its
                            // second child. The first unchecked one ends the block and leaves the
                            // parent header unchanged.
                            for (int i = 0; i < layout.getChildCount(); i++) {
                                View childAt = layout.getChildAt(i);
                                if (childAt.getTag().equals(container.getTag())) {
                                    if (!((CadenceButton) ((CadenceConstraintLayout) childAt).getChildAt(1)).clicked) {
                                        break search;
                                    }
                                    headerIndex = i;
                                }
                            }
                            // Example: a parent header at 2 with sibling group rows at 3 and 4,
                            // all checked, and parentItemCount 2 gives 4 − 2 = 2.
                            ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(headerIndex - parentItemCount);
                            if (header != null) {
                                ((CadenceButton) header.getChildAt(1)).setClicked(true);
                                ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemLongClickListener) listener.host).host.context, 2131165670), 0);
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // Shared by both branches of this mode after the drawables were swapped.
                button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                break;
            }
            case 3: { // item row of a ItemMenuLongClickListener
                // Same steps as mode 0; only the host cast for the drawable context and the
                // counting method differ.
                try {
                    CadenceConstraintLayout constraintLayout = (CadenceConstraintLayout) container;
                    CadenceLinearLayout layout = (CadenceLinearLayout) this.layout;
                    JSONArray steps = (JSONArray) items;
                    JSONObject stepObject = (JSONObject) payload;
                    ActionClickListener listener = (ActionClickListener) this.listener;
                    boolean checked = button.clicked;
                    if (checked) {
                        button.setClicked(false);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165669), 0);
                        for (int i = 0; i < ((JSONArray) listener.state).length(); i++) {
                            if (((JSONArray) listener.state).get(i).equals(stepObject)) {
                                ((JSONArray) listener.state).remove(i);
                                break;
                            }
                        }
                        // As in mode 0, this caps how many same-tag rows are counted above the
                        // clicked row before the header lookup gives up.
                        int childItemCount = ActionClickListener.countNestedItems(steps, layout);
                        int count = 1;
                        for (int i = 0; i < layout.getChildCount(); i++) {
                            View childAt = layout.getChildAt(i);
                            if (childAt.equals(constraintLayout)) {
                                ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(i - count);
                                if (header != null) {
                                    ((CadenceButton) header.getChildAt(1)).setClicked(false);
                                    ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165669), 0);
                                }
                                break;
                            } else if (childAt.getTag().equals(constraintLayout.getTag())) {
                                if (childItemCount < ++count) {
                                    break;
                                }
                            }
                        }
                    } else {
                        button.setClicked(true);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165670), 0);
                        ((JSONArray) listener.state).put(stepObject);
                        try {
                            // The header is set only when every same-tag row is checked, and it
                            // sits this many rows above the last such row.
                            int childItemCount = ActionClickListener.countNestedItems(steps, layout);
                            int target = 0;
                            search:
                            {
                                for (int i = 0; i < layout.getChildCount(); i++) {
                                    View childAt = layout.getChildAt(i);
                                    if (childAt.getTag().equals(constraintLayout.getTag())) {
                                        ViewGroup row = (CadenceConstraintLayout) childAt;
                                        if (row.getChildAt(1) != null && !((CadenceButton) row.getChildAt(1)).clicked) {
                                            break search;
                                        }
                                        target = i;
                                    }
                                }
                                ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(target - childItemCount);
                                if (header != null && header.getChildAt(1) != null) {
                                    ((CadenceButton) header.getChildAt(1)).setClicked(true);
                                    ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165670), 0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException ex) {
                    // A failure here skips the rest of the branch, but the bounds reset below
                    // still runs.
                    ex.printStackTrace();
                }
                // Resets the 24 dp bounds after either branch swapped the drawable.
                button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                break;
            }
            case 4: { // group header of a ItemMenuLongClickListener
                // Same expand and collapse steps as mode 1, with row counts from countNestedItems.
                CadenceLinearLayout layout = (CadenceLinearLayout) this.layout;
                try {
                    boolean isChecked = button.clicked;
                    CadenceConstraintLayout constraintLayout = (CadenceConstraintLayout) container;
                    CadenceButton button2 = (CadenceButton) payload;
                    JSONArray steps = (JSONArray) items;
                    ActionClickListener listener = (ActionClickListener) this.listener;
                    if (isChecked) {
                        button.setClicked(false);
                        button.animateRotation(0);
                        button.setBackgroundColorTint(AppColors.tintColor);
                        button2.setBackgroundColorTint(AppColors.tintColor);
                        int constraintLayoutIndex = layout.indexOfChild(constraintLayout);
                        // The removal count must equal the number of rows added when the group was
                        // expanded.
                        layout.removeViews(constraintLayoutIndex + 1, ActionClickListener.countNestedItems(steps, layout));
                    } else {
                        for (int i = 0; i < steps.length(); i++) {
                            JSONObject stepObject = steps.getJSONObject(i);
                            listener.addItemRow((JSONArray) items, stepObject, layout, AppColors.highlightColor, layout.indexOfChild(constraintLayout) + 1);
                        }
                        button.setBackgroundColorTint(AppColors.highlightColor);
                        button2.setBackgroundColorTint(AppColors.highlightColor);
                        button.animateRotation(90);
                        button.setClicked(true);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 5: // group row of a ItemMenuLongClickListener
                // Same steps as mode 2, counted with countNestedItems against a
                // ItemMenuLongClickListener host.
                toggleSection(view);
                break;
            case 6: { // item row of a PointTagClickListener
                // Follows mode 0 step for step, taking the drawable context from the host's holder
                // field.
                try {
                    CadenceConstraintLayout constraintLayout = (CadenceConstraintLayout) container;
                    CadenceLinearLayout layout = (CadenceLinearLayout) this.layout;
                    JSONArray steps = (JSONArray) items;
                    JSONObject stepObject = (JSONObject) payload;
                    ActionClickListener listener = (ActionClickListener) this.listener;
                    boolean checked = button.clicked;
                    if (checked) {
                        button.setClicked(false);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165669), 0);
                        for (int i = 0; i < ((JSONArray) listener.state).length(); i++) {
                            if (((JSONArray) listener.state).get(i).equals(stepObject)) {
                                ((JSONArray) listener.state).remove(i);
                                break;
                            }
                        }
                        // Limits how many same-tag rows above the clicked row may be counted
                        // before the header update is skipped.
                        int childItemCount = ActionClickListener.countItemsInLayout(steps, layout);
                        int count = 1;
                        for (int i = 0; i < layout.getChildCount(); i++) {
                            View childAt = layout.getChildAt(i);
                            if (childAt.equals(constraintLayout)) {
                                ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(i - count);
                                if (header != null) {
                                    ((CadenceButton) header.getChildAt(1)).setClicked(false);
                                    ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165669), 0);
                                }
                                break;
                            } else if (childAt.getTag().equals(constraintLayout.getTag())) {
                                if (childItemCount < ++count) {
                                    break;
                                }
                            }
                        }
                    } else {
                        button.setClicked(true);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165670), 0);
                        ((JSONArray) listener.state).put(stepObject);
                        try {
                            // Every same-tag row, the clicked one included, must be checked before
                            // the header at the last such index minus this count is set.
                            int childItemCount = ActionClickListener.countItemsInLayout(steps, layout);
                            int target = 0;
                            search:
                            {
                                for (int i = 0; i < layout.getChildCount(); i++) {
                                    View childAt = layout.getChildAt(i);
                                    if (childAt.getTag().equals(constraintLayout.getTag())) {
                                        ViewGroup row = (CadenceConstraintLayout) childAt;
                                        if (row.getChildAt(1) != null && !((CadenceButton) row.getChildAt(1)).clicked) {
                                            break search;
                                        }
                                        target = i;
                                    }
                                }
                                ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(target - childItemCount);
                                if (header != null && header.getChildAt(1) != null) {
                                    ((CadenceButton) header.getChildAt(1)).setClicked(true);
                                    ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165670), 0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // Resets the bounds after the drawable swap in either branch.
                button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                break;
            }
            case 7: { // group header of a PointTagClickListener
                // Follows mode 1, with row counts from countItemsInLayout.
                CadenceLinearLayout layout = (CadenceLinearLayout) this.layout;
                try {
                    boolean isChecked = button.clicked;
                    CadenceConstraintLayout constraintLayout = (CadenceConstraintLayout) container;
                    CadenceButton button2 = (CadenceButton) payload;
                    JSONArray steps = (JSONArray) items;
                    ActionClickListener listener = (ActionClickListener) this.listener;
                    if (isChecked) {
                        button.setClicked(false);
                        button.animateRotation(0);
                        button.setBackgroundColorTint(AppColors.tintColor);
                        button2.setBackgroundColorTint(AppColors.tintColor);
                        int constraintLayoutIndex = layout.indexOfChild(constraintLayout);
                        // Removes exactly as many rows below the header as countItemsInLayout
                        // reports.
                        layout.removeViews(constraintLayoutIndex + 1, ActionClickListener.countItemsInLayout(steps, layout));
                    } else {
                        for (int i = 0; i < steps.length(); i++) {
                            JSONObject stepObject = steps.getJSONObject(i);
                            listener.addItemRow((JSONArray) items, stepObject, layout, AppColors.highlightColor, layout.indexOfChild(constraintLayout) + 1);
                        }
                        button.setBackgroundColorTint(AppColors.highlightColor);
                        button2.setBackgroundColorTint(AppColors.highlightColor);
                        button.animateRotation(90);
                        button.setClicked(true);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 8: // group row of a PointTagClickListener
                // Same steps as mode 2, counted with countItemsInLayout against a
                // PointTagClickListener host.
                toggleGroup(view);
                break;
            default: { // send button of the bottom sheet
                // Reached for mode 9 and for any value outside 0–8. payload must list the category
                // layout first and the points layout second.
                ArrayList views = (ArrayList) payload;
                ViewGroup categoryCadenceLayout = (ViewGroup) views.get(0);
                // The chosen category is read from the tag on the third child of the category
                // layout's first child, and only a Short tag counts as a selection.
                Object tag = ((ViewGroup) categoryCadenceLayout.getChildAt(0)).getChildAt(2).getTag();
                // clicked separates the first press, which prepares the input page, from later
                // presses, which submit.
                boolean clicked = button.clicked;
                SheetClickListener listener = (SheetClickListener) this.listener;
                if (clicked) {
                    View pointsConstraintLayout = (View) views.get(1);
                    // The description field is looked up by its view tag inside the points layout.
                    CharSequence text = ((CadenceEditText2) pointsConstraintLayout.findViewWithTag("descriptionEditText")).getText();
                    // An empty or missing description shows a toast and submits nothing.
                    if (text != null && text.length() > 0) {
                        // Without a Short category tag, the point is not sent and a different
                        // toast is shown.
                        if (!(tag instanceof Short)) {
                            MapActivity activity = listener.owner.host.mapActivity;
                            Toast.makeText(activity, activity.getString(2131886657), Toast.LENGTH_SHORT).show();
                        } else {
                            short category = ((Short) tag).shortValue();
                            SheetResultCallback sheetState = listener.owner;
                            MapActivity activity = sheetState.host.mapActivity;
                            int defaultState = GoogleMapsOK.DEFAULT_STATE;
                            MapActivity context = activity.activity;
                            String description = text.toString();
                            ResultCallback callback = new ResultCallback(this, 7);
                            // Sends the point with the sheet's stored location, the category from
                            // the tag and the description text.
                            android.support.v4.media.session.PointsApi.addPoint(context, sheetState.location, category, description, "points", callback);
                        }
                    } else {
                        MapActivity activity = listener.owner.host.mapActivity;
                        Toast.makeText(activity, activity.getString(2131886656), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // First press: marks the button so the next press submits, replaces its label
                    // and drops the drawable at index 2.
                    button.setClicked(true);
                    button.setText(listener.owner.host.mapActivity.getString(2131886661));
                    button.setCompoundDrawableAt(null, 2);
                    SheetResultCallback sheetState = listener.owner;
                    MapActivity activity = sheetState.host.mapActivity;
                    int defaultState = GoogleMapsOK.DEFAULT_STATE;
                    float iconSize = 27.0F;
                    MapActivity context = activity.activity;
                    float iconWidth = com.google.android.libraries.places.internal.b_2.b(context, 2131165783, button, 0, iconSize);
                    // The drawable at index 0 takes the width computed above and a fixed 27 dp
                    // height.
                    button.setCompoundDrawableBounds(0, (int) iconWidth, (int) UiUtils.dpToPx(27));
                    int color = Color.parseColor("#ffffff");
                    // Tints the drawable at index 0 white.
                    button.setCompoundTintColor(0, color);
                    View hintTextView = (View) views.get(1);
                    // The hint view is found by its tag inside the points layout.
                    TextView textView = (CadenceTextView) hintTextView.findViewWithTag("HintTextView");
                    String hintString = sheetState.host.mapActivity.getString(2131886663);
                    ObjectWrapper wrapper = new ObjectWrapper(5);
                    // The hint is built in two spans: the prompt string in the link color, then a
                    // suffix in the overlay color appended to that first result.
                    SpannableBuilder builder = new SpannableBuilder(wrapper, hintString);
                    builder.color = AppColors.linkColor;
                    ObjectWrapper wrapperResult = builder.build();
                    // With a Short category, the suffix is that group's title; otherwise it is a
                    // fixed string resource.
                    String hintSuffix = tag instanceof Short ?
                            android.support.v4.media.session.PointsApi.groupTitle(((Short) tag).shortValue()) :
                            sheetState.host.mapActivity.getString(2131886662);
                    SpannableBuilder suffixBuilder = new SpannableBuilder(wrapperResult, hintSuffix);
                    suffixBuilder.color = AppColors.overlayColor;
                    ObjectWrapper suffixResult = suffixBuilder.build();
                    // The built result's target is cast to Editable, so build() must leave an
                    // Editable there.
                    textView.setText((Editable) suffixResult.getTarget());
                    View pointLayout = (ShadowLayout) layout;
                    // The screen height is taken from index 1 of the returned size array.
                    int[] screenSize = UiUtils.getScreenSizeOfActivity(sheetState.host.mapActivity.activity);
                    int height = screenSize[1];
                    int shadowLayoutHeight = pointLayout.getHeight();
                    float margin = UiUtils.dpToPx(10.0F);
                    // Slides the shadow layout so that its bottom edge sits 10 dp above the screen
                    // bottom. Example: a 2000 px screen, a 400 px layout and 10 dp at 3x density
                    // (30 px) give y = 2000 − 400 − 30 = 1570.
                    pointLayout.animate().y(height - shadowLayoutHeight - margin);
                    ViewPager2 viewPager = (ViewPager2) this.container;
                    // Switched last, after the hint text and the button have been updated.
                    viewPager.setCurrentItem(1);
                }
                break;
            }
        }
    }

    /**
     * Handles mode 5. It toggles a group row and each of its child rows, and keeps the shared
     * state array and the parent header's check mark in step. items is the group's own array and
     * payload the enclosing one, matching the third constructor.
     */
    private void toggleSection(View view) {
        CadenceButton sectionButton = button;
        boolean isChecked = sectionButton.clicked;
        View sectionContainer = (CadenceConstraintLayout) container;
        CadenceLinearLayout parentLayout = (CadenceLinearLayout) layout;
        JSONArray stepsArray = (JSONArray) this.payload;
        JSONArray categoriesArray = (JSONArray) items;
        ActionClickListener listener = (ActionClickListener) this.listener;
        // Checking order: this button first, then each child row, then the parent header if every
        // sibling group row is now checked.
        if (!isChecked) {
            sectionButton.setClicked(true);
            sectionButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165670), 0);
            int totalSteps = 0;
            try {
                // If this call or the count throws, totalSteps stays 0, and only this row and
                // possibly the parent header change.
                listener.collectLeafItems(categoriesArray);
                totalSteps = ActionClickListener.countNestedItems(categoriesArray, parentLayout);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // Child rows are taken to be the totalSteps views right after this group row.
            int sectionIndex = parentLayout.indexOfChild(sectionContainer);
            for (int i = 0; i < totalSteps; i++) {
                ViewGroup category = (CadenceConstraintLayout) parentLayout.getChildAt(sectionIndex + 1 + i);
                ((CadenceButton) category.getChildAt(1)).setClicked(true);
                ((CadenceButton) category.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165670), 0);
            }
            try {
                // stepCount is counted against the enclosing array and places the parent header
                // above the last sibling row.
                int stepCount = ActionClickListener.countNestedItems(stepsArray, parentLayout);
                int stepIndex = 0;
                search:
                {
                    for (int i = 0; i < parentLayout.getChildCount(); i++) {
                        View child = parentLayout.getChildAt(i);
                        // Every view in the list needs a tag here. The first unchecked sibling
                        // exits the block without touching the parent header.
                        if (child.getTag().equals(sectionContainer.getTag())) {
                            if (!((CadenceButton) ((CadenceConstraintLayout) child).getChildAt(1)).clicked) {
                                break search;
                            }
                            stepIndex = i;
                        }
                    }
                    // Example: a parent header at 1 with sibling group rows at 2 and 3, both
                    // checked, and stepCount 2 gives 3 − 2 = 1.
                    ViewGroup step = (CadenceConstraintLayout) parentLayout.getChildAt(stepIndex - stepCount);
                    if (step != null) {
                        ((CadenceButton) step.getChildAt(1)).setClicked(true);
                        ((CadenceButton) step.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165670), 0);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            sectionButton.setClicked(false);
            sectionButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165669), 0);
            try {
                // Clearing first drops from the shared state every entry equal to one of this
                // group's items, then clears the rows.
                for (int i = 0; i < ((JSONArray) listener.state).length(); i++) {
                    Object obj = ((JSONArray) listener.state).get(i);
                    for (int j = 0; j < categoriesArray.length(); j++) {
                        if (categoriesArray.get(j).equals(obj)) {
                            ((JSONArray) listener.state).remove(i);
                            // the next entry has moved into this index
                            i--;
                            break;
                        }
                    }
                }
                // Clears the same block of rows right after this group row that the checking
                // branch sets.
                int totalSteps = ActionClickListener.countNestedItems(categoriesArray, parentLayout);
                int sectionIndex = parentLayout.indexOfChild(sectionContainer);
                for (int i = 0; i < totalSteps; i++) {
                    ViewGroup category = (CadenceConstraintLayout) parentLayout.getChildAt(sectionIndex + 1 + i);
                    ((CadenceButton) category.getChildAt(1)).setClicked(false);
                    ((CadenceButton) category.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165669), 0);
                }
                int stepCount = ActionClickListener.countNestedItems(stepsArray, parentLayout);
                // count starts at 1 for the header and grows with each earlier sibling that shares
                // the tag. The header is then count rows above this row, unless the count passes
                // stepCount first.
                int count = 1;
                for (int i = 0; i < parentLayout.getChildCount(); i++) {
                    View child = parentLayout.getChildAt(i);
                    if (child.equals(sectionContainer)) {
                        ViewGroup step = (CadenceConstraintLayout) parentLayout.getChildAt(i - count);
                        if (step != null) {
                            ((CadenceButton) step.getChildAt(1)).setClicked(false);
                            ((CadenceButton) step.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((ItemMenuLongClickListener) listener.host).host.context, 2131165669), 0);
                        }
                        break;
                    } else if (child.getTag().equals(sectionContainer.getTag())) {
                        if (stepCount < ++count) {
                            break;
                        }
                    }
                }
            } catch (JSONException ex) {
                // A failure leaves later rows and the parent header untouched, though this button
                // is already cleared.
                ex.printStackTrace();
            }
        }
        // Applies to both branches after the drawable change.
        sectionButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
    }

    /**
     * Mode 8 handler. It mirrors toggleSection with countItemsInLayout and a
     * PointTagClickListener host. payload holds the parent's list and items the group's own
     * list.
     */
    private void toggleGroup(View view) {
        boolean checked = button.clicked;
        CadenceConstraintLayout constraintLayout = (CadenceConstraintLayout) container;
        CadenceLinearLayout layout = (CadenceLinearLayout) this.layout;
        JSONArray state = (JSONArray) payload;
        JSONArray steps = (JSONArray) items;
        ActionClickListener listener = (ActionClickListener) this.listener;
        // Checking order: this row, then its child rows, then the parent header once every
        // same-tag row is checked.
        if (!checked) {
            button.setClicked(true);
            button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165670), 0);
            int childItemCount = 0;
            try {
                // A failure here leaves childItemCount at 0, so the child rows stay as they were.
                listener.collectLeafItems(steps);
                childItemCount = ActionClickListener.countItemsInLayout(steps, layout);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            int target = layout.indexOfChild(constraintLayout) + 1;
            for (int i = 0; i < childItemCount; i++) {
                ViewGroup row = (CadenceConstraintLayout) layout.getChildAt(target + i);
                ((CadenceButton) row.getChildAt(1)).setClicked(true);
                ((CadenceButton) row.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165670), 0);
            }
            try {
                // Counted against the enclosing array so that the header index lands above the
                // last same-tag row.
                int stateChildCount = ActionClickListener.countItemsInLayout(state, layout);
                int prevChecked = 0;
                search:
                {
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View childAt = layout.getChildAt(i);
                        if (childAt.getTag().equals(constraintLayout.getTag())) {
                            if (!((CadenceButton) ((CadenceConstraintLayout) childAt).getChildAt(1)).clicked) {
                                break search;
                            }
                            prevChecked = i;
                        }
                    }
                    // Example: a header at 0 and same-tag rows at 1, 2 and 3, all checked, with
                    // stateChildCount 3, gives 3 − 3 = 0.
                    ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(prevChecked - stateChildCount);
                    if (header != null) {
                        ((CadenceButton) header.getChildAt(1)).setClicked(true);
                        ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165670), 0);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            button.setClicked(false);
            button.setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165669), 0);
            try {
                // Removes every state entry that matches any of this group's items.
                for (int i = 0; i < ((JSONArray) listener.state).length(); i++) {
                    Object obj = ((JSONArray) listener.state).get(i);
                    for (int j = 0; j < steps.length(); j++) {
                        if (steps.get(j).equals(obj)) {
                            ((JSONArray) listener.state).remove(i);
                            // the next entry has moved into this index
                            i--;
                            break;
                        }
                    }
                }
                // Clears the same block of rows after the group row that the checking branch sets.
                int childItemCount = ActionClickListener.countItemsInLayout(steps, layout);
                int target = layout.indexOfChild(constraintLayout) + 1;
                for (int i = 0; i < childItemCount; i++) {
                    ViewGroup row = (CadenceConstraintLayout) layout.getChildAt(target + i);
                    ((CadenceButton) row.getChildAt(1)).setClicked(false);
                    ((CadenceButton) row.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165669), 0);
                }
                int stateChildCount2 = ActionClickListener.countItemsInLayout(state, layout);
                // The parent header lookup works as in the item modes: count steps over the header
                // plus each earlier same-tag row, and the loop gives up once count passes
                // stateChildCount.
                int count = 1;
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View childAt = layout.getChildAt(i);
                    if (childAt.equals(constraintLayout)) {
                        ViewGroup header = (CadenceConstraintLayout) layout.getChildAt(i - count);
                        if (header != null) {
                            ((CadenceButton) header.getChildAt(1)).setClicked(false);
                            ((CadenceButton) header.getChildAt(1)).setCompoundDrawableAt(AdminApi.loadDrawableResource(((PointTagClickListener) listener.host).holder.context, 2131165669), 0);
                        }
                        break;
                    } else if (childAt.getTag().equals(constraintLayout.getTag())) {
                        if (stateChildCount2 < ++count) {
                            break;
                        }
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Resets the drawable bounds after either branch.
        button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
    }
}
