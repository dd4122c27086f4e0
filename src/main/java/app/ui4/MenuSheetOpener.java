/*
 * Opens a full-screen bottom sheet that shows a tree of JSON items as a pager of scrolling lists,
 * with a tab strip and an action button above it. onClick builds the sheet and starts a load
 * handled by ResponseCallback. buildItemList turns one JSON array into a page plus a tab, and
 * addItemButton turns each item into a button tagged with its sibling array. countVisibleItems
 * counts one level's buttons in a layout, and findItemPath finds an item's index path in the tree.
 */
package app.ui4;

import androidx.core.content.res.ResourcesCompat;
import app.constraint.ConstraintSetBuilder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.admin.AdminApi;
import app.bottomsheet.SheetState;
import app.cadence.ActionClickListener;
import app.dimens.UiUtils;
import app.layout.ConstraintHelper;
import app.mapsheet.DropdownMenu;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import app.tasks.AsyncTasks;
import app.ui.ClickDispatcher;
import app.ui2.AppColors;
import app.ui2.ResponseCallback;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MenuSheetOpener implements View.OnClickListener {
   public final ActionMenuClickListener parentListener;
   public final DropdownMenu menuSheet;
   /**
    * This is replaced with an empty array on every onClick, so each opening of the sheet starts
    * with no recorded changes.
    */
   public JSONArray changes;
   /** The sibling array of the item cut for a move (see NameEditListener), null when none. */
   public JSONArray children;
   public int count;
   public CadenceButton toggleButton;
   public JSONArray items;

   /**
    * Builds the button for one item and inserts it into parentLayout at index. Type 0 items are
    * leaves; type 1 items are folders whose content must be a JSONArray. Any other type returns
    * before the button is added, so that item gets no button. A missing or non-integer type throws
    * JSONException, and a missing title gives an empty label.
    */
   public final void addItemButton(final JSONArray siblings, JSONObject item, final CadenceLinearLayout parentLayout, int buttonColor, final int index) throws JSONException {
      final String title = item.optString("title");
      final Object content = item.opt("content");
      final int itemType = item.getInt("type");
      final ActionMenuClickListener parent = this.parentListener;
      final CadenceButton itemButton = new CadenceButton(parent.mapScreen.context);
      itemButton.setText(title);
      itemButton.setTextColor(AppColors.overlayColor);
      itemButton.setCompoundDrawablePadding((int)UiUtils.dpToPx(24.0F));
      itemButton.setPaddingVertical(0);
      itemButton.setPaddingHorizontal((int)UiUtils.dpToPx(12.0F));
      itemButton.setGravity(8388627);
      itemButton.setBackgroundColorTint(buttonColor);
      // Tagging the button with its sibling array lets countVisibleItems find which buttons in a
      // layout belong to that level.
      itemButton.setTag(siblings);
      TrafficBanScreen mapScreen = parent.mapScreen;
      if (itemType != 0) {
         if (itemType != 1) {
            return;
         }

         // This throws ClassCastException if a type 1 item's content is not an array.
         JSONArray nestedItems = (JSONArray)content;
         itemButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(mapScreen.context, 2131165782), 0);
         itemButton.setCompoundDrawableBounds(2, (int)com.google.android.libraries.places.internal.b_2.c(mapScreen.context, 2131165478, itemButton, 2, 24.0F), (int)UiUtils.dpToPx(24.0F));
         itemButton.setCompoundTintColor(2, AppColors.strokeColor);
         itemButton.setOnClickListener(new ClickDispatcher(this, itemButton, parentLayout, nestedItems, 9));
         // Folders respond to both click and long-click; leaves respond only to long-click.
         itemButton.setOnLongClickListener(new LongClickMenuListener(this, nestedItems, parentLayout, itemButton, item));
      } else {
         itemButton.setTextColor(Color.parseColor("#BA9154"));
         itemButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(mapScreen.context, 2131165730), 0);
         itemButton.setCompoundTintColor(0, Color.parseColor("#BA9154"));
         itemButton.setOnLongClickListener(new ElementLongClickListener(this, itemButton, item, parentLayout, 0));
      }

      // Both types get a 24dp square start drawable here.
      itemButton.setCompoundDrawableBounds(0, (int)UiUtils.dpToPx(24.0F), (int)UiUtils.dpToPx(24.0F));
      // -1 is MATCH_PARENT; each row is 48dp high.
      parentLayout.addView(itemButton, index, new ViewGroup.LayoutParams(-1, (int)UiUtils.dpToPx(48.0F)));
   }

   /**
    * Builds one pager page that lists siblings and adds a tab with title for it. The tab's
    * listener receives the array, the page's layout, parentItem, the tab strip and the pager.
    */
   public final void buildItemList(JSONArray siblings, JSONObject parentItem, SnapPagerView pager, TabStripView tabStrip, String title) throws JSONException {
      CadenceScrollView scrollView = new CadenceScrollView(this.parentListener.mapScreen.context);
      scrollView.setBackgroundColorTint(0);
      CadenceLinearLayout subLayout = new CadenceLinearLayout(this.parentListener.mapScreen.context);
      subLayout.setBackgroundColorTint(0);
      subLayout.setOrientation(1);
      subLayout.setDividerSize(0, (int)UiUtils.dpToPx(4.0F));
      subLayout.setShowDividers(2);

      for(int i = 0; i < siblings.length(); ++i) {
         // Each shown button is appended after the current children, so the buttons appear in JSON order.
         this.addItemButton(siblings, siblings.getJSONObject(i), subLayout, AppColors.tintColor, subLayout.getChildCount());
      }

      scrollView.addView(subLayout, new ViewGroup.LayoutParams(-1, -2));
      pager.addView(scrollView, new ViewGroup.LayoutParams(-1, -2));
      tabStrip.addTab(title, new RouteItemLongClickListener(this, siblings, subLayout, parentItem, tabStrip, pager));
   }

   /**
    * Counts the buttons for siblings in layout, including buttons of nested levels shown in the
    * same layout. Tagged children must appear in the same order as the array's items, because
    * itemIndex pairs the n-th tagged child with the n-th item; more tagged children than items
    * throws JSONException. Example: for siblings [A, B], where A is a folder whose two children
    * are also shown, A gives 1 + 2 and B gives 1, for a total of 4.
    */
   public static int countVisibleItems(JSONArray siblings, CadenceLinearLayout layout) throws JSONException {
      int count = 0;
      int itemIndex = 0;

      for(int childIndex = 0; childIndex < layout.getChildCount(); ++childIndex) {
         View child = layout.getChildAt(childIndex);
         if (child.getTag() != null && child.getTag().equals(siblings)) {
            Object item = siblings.getJSONObject(itemIndex).opt("content");
            if (item instanceof JSONArray && siblings.length() != 0) {
               count += countVisibleItems((JSONArray)item, layout);
            }

            ++itemIndex;
            ++count;
         }
      }

      return count;
   }

   /**
    * Searches depth-first for targetItem by equals, descending into plain arrays and into the
    * content of type 1 objects. Indices are added as the recursion unwinds, so the path ends up
    * innermost first: a target at items[2].content[0] gives [0, 2]. path is changed only when true
    * is returned. An object without type, or a type 1 object without a content array, throws
    * JSONException.
    */
   public static boolean findItemPath(JSONArray items, Object targetItem, ArrayList path) throws JSONException {
      for (int i = 0; i < items.length(); i++) {
         if (items.get(i).equals(targetItem)) {
            path.add(i);
            return true;
         }

         Object currentItem = items.get(i);
         if (currentItem instanceof JSONArray) {
            if (findItemPath((JSONArray) currentItem, targetItem, path)) {
               path.add(i);
               return true;
            }
         } else {
            Object item = items.get(i);
            if (item instanceof JSONObject) {
               JSONObject jsonObject = (JSONObject) item;
               if (jsonObject.getInt("type") == 1) {
                  JSONArray nestedItems = jsonObject.getJSONArray("content");
                  if (findItemPath(nestedItems, targetItem, path)) {
                     path.add(i);
                     return true;
                  }
               }
            }
         }
      }
      return false;
   }

   public MenuSheetOpener(ActionMenuClickListener parentListener, DropdownMenu menuSheet) {
      this.parentListener = parentListener;
      this.menuSheet = menuSheet;
   }

   @Override
   public void onClick(View view) {
      // The dropdown is closed first, and every view of the sheet is created anew on each click.
      this.menuSheet.dismiss();
      this.changes = new JSONArray();
      BottomSheetView sheetView = new BottomSheetView(this.parentListener.mapScreen.context);
      sheetView.setId(View.generateViewId());
      sheetView.applyExpandedY(0.0F, true, false);
      TrafficBanScreen mapScreen = this.parentListener.mapScreen;
      // The expanded position is the top of the screen and the collapsed position is the screen
      // height, taken from the second entry of the screen size.
      sheetView.applyCollapsedY(UiUtils.getScreenSize((android.app.Activity) mapScreen.context)[1], false);
      sheetView.addDefaultListener();
      sheetView.animateToState(SheetState.COLLAPSED_Y, false);
      sheetView.setState(SheetState.EXPANDED_Y);
      sheetView.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
      sheetView.getOutsideView().setBackground(null);
      SnapPagerView pager = new SnapPagerView(mapScreen.context);
      pager.setId(View.generateViewId());
      CadenceButton actionButton = new CadenceButton(mapScreen.context);
      actionButton.setId(View.generateViewId());
      actionButton.setTypeface(ResourcesCompat.getFont(mapScreen.screen.getContext(), 2131230734));
      actionButton.setGravity(49);
      actionButton.setPaddingTop((int)UiUtils.dpToPx(8.0F));
      actionButton.setPaddingBottom(0);
      actionButton.setPaddingHorizontal((int)UiUtils.dpToPx(16.0F));
      actionButton.setBackgroundColorTint(AppColors.hintColor);
      actionButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(mapScreen.context, 2131165782), 0);
      actionButton.setCompoundTintColor(0, AppColors.overlayColor);
      TabStripView tabStrip = new TabStripView(mapScreen.context);
      tabStrip.setId(View.generateViewId());
      tabStrip.setViewPager(pager);
      actionButton.setOnClickListener(new ActionClickListener(this, pager, tabStrip, 20));
      // Data arrives asynchronously through ResponseCallback, which receives the pager and the tab
      // strip; the views are attached below without waiting for it.
      AsyncTasks.load(mapScreen.context, new ResponseCallback(this, pager, tabStrip, 2));
      // A height of 0 for the pager and a width of 0 for the tab strip leave their sizes to the
      // constraints below.
      sheetView.addView(pager, new ViewGroup.LayoutParams(-1, 0));
      sheetView.addView(tabStrip, new ViewGroup.LayoutParams(0, (int)UiUtils.dpToPx(41.0F)));
      sheetView.addView(actionButton, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(41.0F)));
      ConstraintSetBuilder constraints = new ConstraintSetBuilder();
      constraints.clone(sheetView.getBottomSheetRoot());
      // With ConstraintSet side codes (3 top, 4 bottom, 6 start, 7 end), the button is tied to the
      // top start. The tab strip fills the rest of the top row, and the pager fills the space from
      // under the tab strip to the bottom.
      constraints.connect(tabStrip.getId(), 6, actionButton.getId(), 7);
      constraints.connect(tabStrip.getId(), 3, 0, 3);
      constraints.connect(tabStrip.getId(), 7, 0, 7);
      constraints.connect(pager.getId(), 3, tabStrip.getId(), 4);
      constraints.connect(pager.getId(), 4, 0, 4);
      constraints.connect(ConstraintHelper.connectAndGetId(actionButton, constraints, 6, 0, 6), 3, 0, 3);
      // The constraints are applied before the sheet is added full-size over the activity's
      // content view.
      constraints.applyTo(sheetView.getBottomSheetRoot());
      ((ViewGroup)mapScreen.rootLayout.getRootView().findViewById(android.R.id.content)).addView(sheetView, new ViewGroup.LayoutParams(-1, -1));
   }
}
