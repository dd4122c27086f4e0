/*
 * Builds and opens UI from one entry of a MenuClickListener's dropdown: either a hidden inline
 * editor for the owner's description, or a full-screen bottom sheet with an update button, a tab
 * strip and a snap pager, laid out with constraints. The mode fixed at construction picks the
 * branch in onClick. The sheet branch starts an async task that receives this listener, the pager
 * and the tab strip. buildSections turns a JSON array of sections into pages and tabs, and
 * addButton creates one row button per item. Each button is tagged with its source array, so
 * countItems can later walk a container and count the buttons that came from one array and its
 * nested arrays.
 */
package app.ui4;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.libraries.places.internal.b_2;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.host.HostActivity;
import app.admin.AdminApi;
import app.bottomsheet.SheetState;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.layout.ConstraintHelper;
import app.mapsheet.DropdownMenu;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import app.support.MultiTaskHandler;
import app.tasks.AsyncTasks;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler2;
import app.ui2.AppColors;
import app.ui2.ResponseCallback;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Supplies the context, screen, root layout and current description used by both branches.
     */
    public final MenuClickListener owner;
    /**
     * Dismissed before the map sheet opens; its content layout's third ancestor becomes the
     * description editor's root.
     */
    public final DropdownMenu popup;
    /**
     * Fixed at construction; 0 selects the description editor in onClick, every other value the
     * full-screen map sheet.
     */
    public final int mode;

    public BottomSheetClickListener(MenuClickListener owner, DropdownMenu popup, int mode){
        this.mode=mode;
        this.owner=owner;
        this.popup=popup;
    }

    /**
     * Title, content array and type are read before the type check, so a section missing any of
     * them throws JSONException even if it would be skipped. Type 0 sections are skipped; every
     * other section becomes one vertical scroll page and one tab. Example: sections with types 1,
     * 0, 2 give two pages and two tabs, titled after the first and third sections.
     */
    public static void buildSections(
            BottomSheetClickListener mClickListener,
            JSONArray sectionsArray,
            SnapPagerView pager,
            TabStripView tabStrip
    ) throws JSONException {

        for (int i = 0; i < sectionsArray.length(); i++) {

            JSONObject sectionObj = sectionsArray.getJSONObject(i);

            String sectionTitle = sectionObj.getString("title");

            JSONArray itemsArray = sectionObj.getJSONArray("content");

            int type = sectionObj.getInt("type");
            if (type != 0) {

                CadenceScrollView scrollView = new CadenceScrollView(mClickListener.owner.host.context);
                // 0 is the fully transparent ARGB value, so the page adds no color of its own.
                scrollView.setBackgroundColorTint(0);
                // -------------------------
                // Container
                // -------------------------
                CadenceLinearLayout container = new CadenceLinearLayout(mClickListener.owner.host.context);
                container.setBackgroundColorTint(0);
                container.setOrientation(LinearLayout.VERTICAL);

                container.setDividerSize(0, (int) UiUtils.dpToPx(4f));
                // With SHOW_DIVIDER_MIDDLE the 4 dp divider goes only between buttons, not above
                // the first or below the last.
                container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

                // -------------------------
                // Items
                // -------------------------
                for (int j = 0; j < itemsArray.length(); j++) {
                    JSONObject content = itemsArray.getJSONObject(j);
                    // Each shown button is appended after the container's current children, so
                    // buttons keep JSON order.
                    mClickListener.addButton(itemsArray, content, container, AppColors.tintColor, container.getChildCount());
                }

                scrollView.addView(container, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

                // Page and tab are appended in the same iteration, so the k-th shown section is
                // both page k and tab k, and skipped sections leave no gap.
                pager.addView(scrollView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

                tabStrip.addTab(sectionTitle, null);
            }
        }
    }

    /**
     * Walks the container's children in order and counts those whose tag equals sourceArray;
     * untagged children are skipped. For each match whose array element has an array as content,
     * it also recurses to count children tagged with that nested array. If more children match
     * than sourceArray has elements, getJSONObject throws. Example: children tagged A, A, B where
     * A[0].content is B and A[1].content is an array C with no tagged children gives 2 + 1 + 0 =
     * 3.
     */
    public static int countItems(
            JSONArray sourceArray,
            CadenceLinearLayout container
    ) throws JSONException {

        int total = 0;
        int contentArrayIndex=0;
        for (int i = 0; i < container.getChildCount(); i++) {

            View view = container.getChildAt(i);

            if (view.getTag() == null) continue;

            if (view.getTag().equals(sourceArray)) {

                total++;
                // contentArrayIndex counts only matches, so the element read here is paired with
                // the child by its order among matching children.
                JSONObject o=sourceArray.getJSONObject(contentArrayIndex);
                Object subContentObj=o.get("content");
                if (subContentObj instanceof JSONArray) {
                    JSONArray subArray = (JSONArray) subContentObj;

                    if (sourceArray.length() != 0) {
                        total += countItems(subArray, container);
                    }
                }

                contentArrayIndex++;
            }
        }
        return total;
    }

    /**
     * Builds one full-width, 48 dp high button for content and inserts it into container at index.
     * message is used only as the tag. Title, content and type are read first, so a malformed item
     * throws before anything is added. Type 0 gets a gold label and a right chevron; type 1 gets a
     * down chevron; every other type adds nothing. color becomes the background tint.
     */
    public void addButton(JSONArray message, JSONObject content, CadenceLinearLayout container, int color, int index) throws JSONException {
        String colorHex;
        String text = content.getString("title");
        JSONArray subContent = (JSONArray) content.getJSONArray("content");
        int type = content.getInt("type");

        CadenceButton button=new CadenceButton(owner.host.context);
        button.setText(text);
        // Default label color; type 0 replaces it with gold below.
        button.setTextColor(AppColors.overlayColor);
        button.setCompoundDrawablePadding((int)(UiUtils.dpToPx(24)));
        button.setPaddingVertical(0);
        button.setPaddingHorizontal((int)UiUtils.dpToPx(12));
        button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        button.setBackgroundColorTint(color);
        // The tag is the whole source array, not the item, so countItems can group buttons by the
        // array they came from.
        button.setTag(message);

        switch (type) {
            case 0:
                colorHex = "#BA9154";
                button.setTextColor(Color.parseColor(colorHex));
                Drawable placeHolder = AdminApi.loadDrawableResource(owner.host.context,R.drawable.icon_rounded_chevron_right);
                button.setCompoundDrawableAt(placeHolder,0);
                button.setCompoundTintColor(0,Color.parseColor(colorHex));
                // Type 0 hands its nested content array to ClickHandler2 together with this
                // listener; the button and container are not passed.
                button.setOnClickListener(new ClickHandler2(27, this, subContent));
                break;

            case 1:
                placeHolder = AdminApi.loadDrawableResource(owner.host.context,R.drawable.icon_rounded_chevron_down);
                button.setCompoundDrawableAt(placeHolder,0);
                button.setCompoundDrawableBounds(2, (int)(b_2.c(owner.host.context, 2131165478, button, 2, 24.0F)), (int)UiUtils.dpToPx(24));
                button.setCompoundTintColor(2,AppColors.strokeColor);
                // Type 1 also passes the button and its container, so its handler gets the row and
                // its parent along with the nested array.
                button.setOnClickListener(new ClickDispatcher(this, button, container, subContent,11));
                break;

            default:
                // Other item types are not shown
                return;
        }
        // Reached only for types 0 and 1, since other types return early; both get a 24 by 24 dp
        // chevron in slot 0.
        button.setCompoundDrawableBounds(0, (int)UiUtils.dpToPx(24), (int)UiUtils.dpToPx(24));
        // index must lie between 0 and the current child count or addView throws
        // IndexOutOfBoundsException; buildSections passes the count, so buttons are appended.
        container.addView(button,index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)UiUtils.dpToPx(48)));
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // ===== Description edit dialog =====
                CadenceEditText2 descEdit = new CadenceEditText2(owner.host.context);
                descEdit.setHint("Описание");
                descEdit.setText(owner.description);

                // Registered with this listener and the editor before the click below, so it is in
                // place when the editor's sheet is dismissed.
                descEdit.setOnBottomSheetDismiss(new MultiTaskHandler(10, this, descEdit));
                descEdit.setVisibility(View.GONE);

                // Third ancestor of the popup's content layout; the cast throws ClassCastException
                // if that ancestor is not a ViewGroup. It is set before callOnClick, which runs
                // the editor's click handling without a touch.
                descEdit.setRootView((ViewGroup) popup.contentLayout.getParent().getParent().getParent());
                descEdit.callOnClick();
                break;
            default:
                // ===== Map bottom sheet =====
                popup.dismiss();

                new JSONArray();

                BottomSheetView arry = new BottomSheetView(owner.host.context);

                arry.setId(View.generateViewId());

                arry.applyExpandedY(0.0F, true, false);

                int[] sizes = UiUtils.getScreenSizeOfActivity((HostActivity) owner.host.context);

                // Expanded y is 0, the top of the screen; collapsed y is the second value from
                // getScreenSizeOfActivity. The cast to HostActivity throws ClassCastException for
                // any other context.
                arry.applyCollapsedY(sizes[1], false);

                arry.addDefaultListener();
                // Snaps to collapsed without animation after the default listener is attached;
                // setState below then moves it to expanded.
                arry.animateToState(SheetState.COLLAPSED_Y, false);


                // Maximize the BottomSheetView
                arry.setState(SheetState.EXPANDED_Y);

                arry.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
                // With a null background, the area outside the sheet draws nothing of its own.
                arry.getOutsideView().setBackground(null);

                SnapPagerView viewPager = new SnapPagerView(owner.host.context);
                viewPager.setId(View.generateViewId());

                CadenceButton updateButton = new CadenceButton(owner.host.context);
                // Generated ids are needed because the constraint set connects views by id; they
                // are set before the clone below.
                updateButton.setId(View.generateViewId());
                updateButton.setTypeface(FontLoader.getFont(owner.host.screen.getContext(), R.font.roboto_variablefont_wdth_wght));
                updateButton.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                updateButton.setPaddingTop((int)UiUtils.dpToPx(8));
                updateButton.setPaddingBottom((int)0);
                updateButton.setPaddingHorizontal((int)UiUtils.dpToPx(16));
                updateButton.setBackgroundColorTint(AppColors.hintColor);
                final Drawable chevronIcon=AdminApi.loadDrawableResource(owner.host.context, R.drawable.icon_rounded_chevron_down);
                updateButton.setCompoundDrawableAt(chevronIcon,0);
                updateButton.setCompoundTintColor(0, AppColors.overlayColor);

                TabStripView tabsView = new TabStripView(owner.host.context);
                tabsView.setId(View.generateViewId());
                tabsView.setViewPager(viewPager);

                // The task receives this listener, the pager and the tab strip; the views are
                // added to the sheet right after it starts, in this same call.
                AsyncTasks.runAsync(owner.host.context, new ResponseCallback(this, viewPager, tabsView, 5));

                // Height 0 leaves the pager sized by its constraints: from the tab strip's bottom
                // to the parent's bottom.
                arry.addView(viewPager, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0
                ));
                // Width 0 leaves the strip sized by its constraints: from the update button's end
                // to the parent's end, 41 dp high like the button.
                arry.addView(tabsView,new ViewGroup.LayoutParams(
                        0,
                        (int)UiUtils.dpToPx(41)
                ));
                arry.addView(updateButton,new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int)UiUtils.dpToPx(41)
                ));

                // Sides: 3 = top, 4 = bottom, 6 = start, 7 = end; id 0 = parent
                ConstraintSetBuilder cs=new ConstraintSetBuilder();

                // Cloned only after all three views are added, so the set includes them; the
                // connects below add to that snapshot.
                cs.clone(arry.getBottomSheetRoot());

                cs.connect(
                        tabsView.getId(),
                        6,
                        updateButton.getId(),
                        7
                );

                cs.connect(
                        tabsView.getId(),
                        3,
                        0,
                        3
                );

                cs.connect(
                        tabsView.getId(),
                        7,
                        0,
                        7
                );

                cs.connect(
                        viewPager.getId(),
                        3,
                        tabsView.getId(),
                        4
                );
                cs.connect(
                        viewPager.getId(),
                        4,
                        0,
                        4
                );
                // connectAndGetId is given updateButton with sides 6, 0, 6 (start to parent
                // start). Its result is the id whose top is tied to the parent's top, which puts
                // the button at the top left, beside the tab strip.
                cs.connect(
                        ConstraintHelper.connectAndGetId(updateButton,cs,6,0,6),
                        3,
                        0,
                        3
                );
                // Constraints take effect only here. The sheet is then added last under
                // android.R.id.content, filling it and drawn above that view's earlier children.
                cs.applyTo(arry.getBottomSheetRoot());
                ((ViewGroup) owner.host.rootLayout.getRootView().findViewById(android.R.id.content)).addView(arry, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                break;
        }
    }
}
