/*
 * A click listener that hides many behaviours behind one integer mode: onClick switches on it and
 * casts host, payload and state to whatever that mode's creator stored. Several modes open a maps
 * app for a LatLng through an intent pinned to one package. Some build dropdown menus or bottom
 * sheets, and others send point, review or login data with callbacks that are given this listener.
 * It also builds a checkbox tree from JSON sections: the addExpandableSections methods add one
 * pager page per section, addItemRow inserts rows tagged with their parent array, and
 * hasSelectedItem and collectLeafItems compare the tree with the selection array kept in state.
 */
package app.cadence;

import app.ui.ClickDispatcher;
import app.ui.ClickHandler2;
import app.ui.CodecWrapper;
import app.ui.CounterTextUpdater;
import app.ui.DialogDismissListener;
import app.cadence.support.MultiRoleHelper;
import app.ui.ResultDialogCallback;
import app.ui.SelectableItem;
import app.ui.SheetBackCallback;
import app.ui.StatusHandler;
import app.ui.SubmitClickListener;
import app.ui.TagClickListener;
import app.ui.TextStyleCallback;

import app.utils.ViewDragCallback;

import app.ui3.ProfileScreen;

import app.auth.EffectUtils;
import app.auth.Country;
import app.auth.PlaceDetails;

import app.mapsheet.PressTintListener;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import app.mapsheet.MapActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.bottomsheet.SheetState;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;

import app.support.MultiTaskHandler;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui4.MenuSheetOpener;
import app.ui4.SelectionClickListener;
import app.ui4.ItemLongClickListener;
import app.ui4.ItemMenuLongClickListener;
import app.ui4.ResultCallback;
import app.ui4.PointTagClickListener;
import app.ui4.TrafficBanScreen;
import app.ui4.RouteMapFragment;
import app.ui4.RouteItemLongClickListener;
import app.ui4.LinkClickListener;

import app.maps.MapInfoSheet;
import app.maps.AddPointFormClickListener;

import app.constraint.ConstraintSetBuilder;

import app.model.PointFormView;
import app.model.DividerItemBuilder;

import app.filter.FilterConfig;

import location.BottomSheetPresenter;

import app.dispatch3.TaskDispatcher;
import app.dispatch2.MultiDispatcher;
import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.ui2.AppColors;
import app.ui2.OptionDialog;
import app.ui2.ResponseCallback;
import app.route.ui.ContentListener;
import app.route.ui.TrafficBan;
import app.notify.ContactFormFragment;
import app.fonts.FontLoader;
import app.host.HostActivity;
import app.camera.CameraUpdates;
import app.options.LoadOptions;
import app.layout.ConstraintHelper;
import app.types.DeviceTypes;
import support.HexChars;
import app.tasks.AsyncTasks;

/**
 * Each instance keeps the mode it was built with. The same object can serve both as a click
 * listener and as the row builder behind addItemRow. Listeners it creates, such as the mode 3, 18
 * and 26 instances, are often given this instance as host, so they can read its fields later.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch both in onClick and in addItemRow. In onClick, any value not listed falls
     * to the default branch, which expects a short[] in state.
     */
    public final int mode;
    /**
     * Mode-specific owner, cast to a different type per branch: for example RouteMapFragment for
     * mode 19, and MapInfoSheet for modes 26 to 28.
     */
    public final Object host;
    public final Object payload;
    /**
     * Not final because modes 22, 23 and 24 replace it with a fresh JSONArray. That array is the
     * selection list read by addItemRow, hasSelectedItem and collectLeafItems. In other modes it
     * holds a view, a menu, a Context, a LatLng or an array.
     */
    public Object state;

    /**
     * The argument order differs from the four-argument Object constructor: here the first
     * argument becomes state and the third becomes host.
     */
    public ActionClickListener(KeyEvent.Callback keyCallback, Object obj, Object obj2, int i) {
        this.mode=i;
        this.state=keyCallback;
        this.payload=obj;
        this.host=obj2;
    }

    /**
     * Leaves state null and puts the menu in payload. This matches modes 22, 23 and 24, which
     * dismiss payload as a DropdownMenu and then assign state themselves.
     */
    public ActionClickListener(Object obj, DropdownMenu menu, int i) {
        this.mode=i;
        this.host=obj;
        this.payload=menu;
    }

    /**
     * The form used inside this class. new ActionClickListener(this, list, row, 18) makes this the
     * host, the list the state and the row the payload, which is exactly how mode 18 reads them
     * back.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.mode=i;
        this.host=obj;
        this.state=obj2;
        this.payload=obj3;
    }

    /**
     * Fixes mode 28. The LatLng in payload is handed on to every app button built by
     * showTransportOptions, and the layout in state receives the scrolling row.
     */
    public ActionClickListener(MapInfoSheet sheet, LatLng latLng, CadenceLinearLayout layout) {
        this.mode=28;
        this.host=sheet;
        this.payload=latLng;
        this.state=layout;
    }

    /**
     * Fixes mode 16 and copies the configured country into state now. The picker therefore marks
     * the country that was current when this listener was built, not the one current at click
     * time.
     */
    public ActionClickListener(ProfileScreen listener, CadenceButton button) {
        this.mode=16;
        this.host=listener;
        this.payload=button;
        this.state=MainActivityOK.config.country;
    }


    /**
     * Turns sections into pager pages. Each section whose type is not 0 gets a scroll view holding
     * a vertical list with one row per content entry, built through listener.addItemRow, plus a
     * tab showing the section's title. Sections of type 0 add neither page nor tab, so pages and
     * tabs follow only the non-zero sections. The host must be an ItemLongClickListener, and the
     * listener's mode must pick the addItemRow branch that casts host the same way (mode 22), or a
     * cast fails.
     */
    public static void addExpandableSections(ActionClickListener listener, JSONArray sections, SnapPagerView pager, TabStripView tabs) throws JSONException {
        int i=0;
        while (i<sections.length()){

            JSONObject jsonObject= sections.getJSONObject(i);
            // getString and getJSONArray throw JSONException when title or content is missing.
            // That ends the loop, but pages and tabs already added stay in place.
            String title= jsonObject.getString("title");

            JSONArray content= jsonObject.getJSONArray("content");


            if (jsonObject.getInt("type")!=0){

                ItemLongClickListener owner=(ItemLongClickListener)listener.host;
                CadenceScrollView v= new CadenceScrollView(owner.host.context);
                v.setBackgroundColorTint(0);
                CadenceLinearLayout layout= new CadenceLinearLayout(owner.host.context);
                layout.setBackgroundColorTint(0);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setDividerSize(0,(int)UiUtils.dpToPx(4.f));
                // Only middle dividers are drawn, so the 4 dp gap appears between rows but not
                // above the first row or below the last.
                layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);


                for(int j=0;j<content.length();j++){
                    // Passing the current child count as the index appends each row at the end, so
                    // rows appear in content order.
                    listener.addItemRow(content,content.getJSONObject(j),layout, AppColors.tintColor, layout.getChildCount());

                }


                v.addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                pager.addView(v,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                // Page and tab are added in the same iteration, which keeps their positions
                // aligned.
                tabs.addTab(title,null);
            }


            i++;
        }
    }

    /**
     * Same section-to-page build as addExpandableSections, but the host is an
     * ItemMenuLongClickListener, matching addItemRow's mode 23 branch.
     */
    public static void addExpandableSectionsAlt(ActionClickListener listener, JSONArray sections, SnapPagerView pager, TabStripView tabs) throws JSONException {

        int i=0;
        while (i<sections.length()){
            JSONObject jsonObject= sections.getJSONObject(i);
            String title= jsonObject.getString("title");

            JSONArray content= jsonObject.getJSONArray("content");


            if (jsonObject.getInt("type")!=0){
                ItemMenuLongClickListener owner=(ItemMenuLongClickListener)listener.host;
                CadenceScrollView v= new CadenceScrollView(owner.host.context);
                v.setBackgroundColorTint(0);

                CadenceLinearLayout layout= new CadenceLinearLayout(owner.host.context);
                layout.setBackgroundColorTint(0);

                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setDividerSize(0,(int)UiUtils.dpToPx(4.f));
                layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);


                for(int j=0; j<content.length(); j++){
                    listener.addItemRow(content,content.getJSONObject(j),layout,AppColors.tintColor,layout.getChildCount());

                }


                v.addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                pager.addView(v,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                tabs.addTab(title,null);
            }
            i++;
        }
    }


    /**
     * Same build again for a PointTagClickListener host, whose screen is read from holder instead
     * of host. This matches addItemRow's default branch.
     */
    public static void addExpandableSectionsFallback(ActionClickListener listener, JSONArray sections, SnapPagerView pager, TabStripView tabs) throws JSONException {

        int i=0;
        while (i<sections.length()){
            JSONObject jsonObject= sections.getJSONObject(i);
            String title= jsonObject.getString("title");
            JSONArray content=jsonObject.getJSONArray("content");
            if (jsonObject.getInt("type")!=0){
                PointTagClickListener owner=(PointTagClickListener)listener.host;
                CadenceScrollView v= new CadenceScrollView(owner.holder.context);
                v.setBackgroundColorTint(0);
                CadenceLinearLayout layout= new CadenceLinearLayout(owner.holder.context);
                layout.setBackgroundColorTint(0);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setDividerSize(0,(int)UiUtils.dpToPx(4.f));
                layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);


                for(int j=0;j<content.length();j++){

                    listener.addItemRow(content,content.getJSONObject(j),layout,AppColors.tintColor,layout.getChildCount());


                }


                v.addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                pager.addView(v,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                tabs.addTab(title,null);
            }


            i++;
        }
    }

    /**
     * Counts the rows shown for array and, recursively, for every non-empty group inside it. A
     * child counts when its tag equals array, which addItemRow sets to the array holding that
     * row's object. The n-th tagged child is paired with the n-th entry of array, so tagged rows
     * must follow entry order and never outnumber the entries, or getJSONObject throws. Each
     * nested call rescans the whole layout from its first child.
     */
    public static int countItemsInLayout(JSONArray array, CadenceLinearLayout layout) throws JSONException {

        int count=0;
        int index=0;
        int i=0;
        while (i<layout.getChildCount()){

            View view2= layout.getChildAt(i);

            if(view2.getTag()!=null&&view2.getTag().equals(array)){

                JSONObject jsonObject= array.getJSONObject(index);

                Object content= jsonObject.get("content");

                // An empty group is not descended into. A type 1 entry must carry a JSONArray as
                // content, or the cast throws ClassCastException.
                if(jsonObject.getInt("type")==1&&((JSONArray)content).length()!=0){
                    // Example: array [A of type 0, B of type 1 with content [c1, c2]] with rows A,
                    // B, c1 and c2 all present. A adds 1, B adds 1 plus 2 from the recursive call,
                    // giving 4. If c1 and c2 have no rows, the result is 2.
                    count+=countItemsInLayout((JSONArray)content,layout);

                }

                index++;
                count++;
                i++;

            }else {
                i++;
            }

        }

        return count;
    }


    /**
     * Same walk as countItemsInLayout, recursing into itself.
     */
    public static int countNestedItems(JSONArray array, CadenceLinearLayout layout) throws JSONException {

        int count=0;
        int index=0;
        int i=0;
        while (i<layout.getChildCount()){

            View view2= layout.getChildAt(i);

            if(view2.getTag()!=null&&view2.getTag().equals(array)){

                JSONObject jsonObject= array.getJSONObject(index);

                Object content= jsonObject.get("content");

                if(jsonObject.getInt("type")==1&&((JSONArray)content).length()!=0){
                    count+=countNestedItems((JSONArray)content,layout);

                }

                index++;
                count++;
                i++;

            }else {
                i++;
            }

        }

        return count;
    }


    /**
     * Same walk as countItemsInLayout, recursing into itself.
     */
    public static int countChildItems(JSONArray array, CadenceLinearLayout layout) throws JSONException {

        int count=0;
        int index=0;
        int i=0;
        while (i<layout.getChildCount()){

            View view2= layout.getChildAt(i);

            if(view2.getTag()!=null&&view2.getTag().equals(array)){

                JSONObject jsonObject= array.getJSONObject(index);

                Object content= jsonObject.get("content");

                if(jsonObject.getInt("type")==1&&((JSONArray)content).length()!=0){
                    count+=countChildItems((JSONArray)content,layout);

                }

                index++;
                count++;
                i++;

            }else {
                i++;
            }

        }

        return count;
    }


    /**
     * Mode 19: builds a full-height sheet listing the saved maps from the fragment's mymaps
     * preference and attaches it to the window's content frame. state must be the Context, which
     * is also cast to HostActivity for the screen size. host is the RouteMapFragment, and payload
     * is a view already in the window. From top to bottom the sheet holds a drag handle strip, a
     * title bar, a header with a button, and a rounded list of saved entries or a placeholder
     * text.
     */
    private void showMapsBottomSheet(View view) {

        Context context= (Context)this.state;

        BottomSheetView bottomSheetView= new BottomSheetView(context);

        bottomSheetView.setId(View.generateViewId());

        bottomSheetView.applyExpandedY(0, true,false);

        // The collapsed position comes from the second entry of the activity's screen size array;
        // the expanded position is 0.
        bottomSheetView.applyCollapsedY(UiUtils.getScreenSizeOfActivity((HostActivity) context)[1], false);

        bottomSheetView.addDefaultListener();

        // The sheet is first moved to the collapsed position without animation and only then set
        // to the expanded state.
        bottomSheetView.animateToState(SheetState.COLLAPSED_Y, false);

        bottomSheetView.setState(SheetState.EXPANDED_Y);

        bottomSheetView.getBottomSheetRoot().setBackgroundColorTint(AppColors.tintColor);
        bottomSheetView.getOutsideView().setBackground(null);


        CadenceScrollView cadenceScrollView= new CadenceScrollView(context);
        cadenceScrollView.setBackgroundColorTint(AppColors.buttonColor);


        CadenceLinearLayout cadenceLinearLayout= new CadenceLinearLayout(context);
        cadenceLinearLayout.setOrientation(LinearLayout.VERTICAL);
        cadenceLinearLayout.setBackgroundColorTint(AppColors.buttonColor);
        cadenceLinearLayout.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20.f));


        CadenceConstraintLayout cadenceConstraintLayout= new CadenceConstraintLayout(context);
        cadenceConstraintLayout.setBackgroundColorTint(Color.parseColor("#0E656A"));


        CadenceView cadenceView= new CadenceView(context);
        cadenceView.setId(View.generateViewId());
        cadenceView.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
        cadenceView.setCornersRadius(UiUtils.dpToPx(36.f));

        // Handle bar of 83 by 3 dp inside the 30 dp strip, placed by the constraints below with a
        // 6 dp margin.
        cadenceConstraintLayout.addView(cadenceView,new ViewGroup.LayoutParams((int)UiUtils.dpToPx(83.f), (int)UiUtils.dpToPx(3.f)));



        ConstraintSetBuilder constraintSetBuilder= new ConstraintSetBuilder();
        // Constraints are cloned from the layout only after its children are added, then applied
        // back. connectAndGetId's return value serves as the view id for the connect that follows.
        constraintSetBuilder.clone(cadenceConstraintLayout);
        constraintSetBuilder.connect(ConstraintHelper.connectAndGetId(cadenceView,constraintSetBuilder,6,0,6),3,0,3,(int)UiUtils.dpToPx(6.f));
        constraintSetBuilder.connect(cadenceView.getId(),7,0,7);
        constraintSetBuilder.applyTo(cadenceConstraintLayout);



        CadenceConstraintLayout cadenceConstraintLayout2= new CadenceConstraintLayout(context);
        cadenceConstraintLayout2.setBackgroundColorTint(AppColors.strokeColor);

        CadenceTextView cadenceTextView= new CadenceTextView(context);

        cadenceTextView.setId(View.generateViewId());
        // host must be the RouteMapFragment; its getString and prefs supply every text and the
        // saved data below.
        RouteMapFragment fragment=(RouteMapFragment)this.host;
        cadenceTextView.setText(fragment.getString(2131886355));

        cadenceTextView.setTextSize(20.f);
        cadenceTextView.setTextColor(Color.parseColor("#FFFFFF"));
        cadenceTextView.setTypeface(FontLoader.getFont(context,2131230734));
        cadenceTextView.setBackgroundColorTint(0);
        cadenceConstraintLayout2.addView(cadenceTextView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        ConstraintSetBuilder constraintSetBuilder2= new ConstraintSetBuilder();
        constraintSetBuilder2.clone(cadenceConstraintLayout2);
        constraintSetBuilder2.connect(cadenceTextView.getId(),6,0,6,(int)UiUtils.dpToPx(16.f));
        constraintSetBuilder2.connect(EffectUtils.layoutTextView(cadenceTextView,constraintSetBuilder2,3,0,3),4,0,4);
        constraintSetBuilder2.applyTo(cadenceConstraintLayout2);



        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);


        layoutParams.setMarginStart((int)UiUtils.dpToPx(4.f));


        layoutParams.topMargin=(int)UiUtils.dpToPx(16.f);

        layoutParams.setMarginEnd((int)UiUtils.dpToPx(4.f));



        CadenceConstraintLayout cadenceConstraintLayout3= new CadenceConstraintLayout(context);
        cadenceConstraintLayout3.setBackgroundColorTint(0);
        CadenceTextView cadenceTextView2= new CadenceTextView(context);

        cadenceTextView2.setId(View.generateViewId());
        cadenceTextView2.setText(fragment.getString(2131886356));

        cadenceTextView2.setTextSize(17.f);
        cadenceTextView2.setTextColor(AppColors.iconColor);

        cadenceTextView2.setTypeface(FontLoader.getFont(context,2131230734));
        cadenceTextView2.setBackgroundColorTint(0);

        CadenceButton cadenceButton= new CadenceButton(context);
        cadenceButton.setId(View.generateViewId());
        cadenceButton.setPadding((int) UiUtils.dpToPx(12.f));
        cadenceButton.setBackgroundColorTint(AppColors.buttonColor);

        cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context,2131165877),0);
        cadenceButton.setCompoundDrawableBounds(0,(int) UiUtils.dpToPx(24.f),(int)UiUtils.dpToPx(24.f));
        cadenceButton.setCompoundTintColor(0,AppColors.strokeColor);
        cadenceButton.setOnClickListener(new LinkClickListener(context,4));
        cadenceConstraintLayout3.addView(cadenceTextView2,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));


        // addViewAndClone adds the 48 dp square button and returns a builder. That builder then
        // receives all header constraints, including those for the text view added just before,
        // and is applied to the same layout.
        ConstraintSetBuilder headerConstraints=ConstraintHelper.addViewAndClone(cadenceConstraintLayout3,cadenceButton,new ViewGroup.LayoutParams((int)UiUtils.dpToPx(48.f),(int)UiUtils.dpToPx(48.f)),cadenceConstraintLayout3);

        headerConstraints.connect(cadenceTextView2.getId(),6,0,6,(int)UiUtils.dpToPx(12.f));
        headerConstraints.connect(EffectUtils.layoutTextView(cadenceTextView2,headerConstraints,3,0,3),4,0,4);
        headerConstraints.connect(ConstraintHelper.connectAndGetId(cadenceButton,headerConstraints,3,0,3),7,0,7);
        headerConstraints.connect(cadenceButton.getId(),4,0,4);
        headerConstraints.applyTo(cadenceConstraintLayout3);

        LinearLayout.LayoutParams layoutParams3= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMarginStart((int)UiUtils.dpToPx(4.f));
        layoutParams3.topMargin=(int)UiUtils.dpToPx(4.f);
        layoutParams3.setMarginEnd((int)UiUtils.dpToPx(4.f));

        CadenceLinearLayout cadenceLinearLayout2= new CadenceLinearLayout(context);
        cadenceLinearLayout2.setOrientation(LinearLayout.VERTICAL);
        cadenceLinearLayout2.setCornersRadius(UiUtils.dpToPx(8.f));
        cadenceLinearLayout2.setBackgroundColorTint(AppColors.tintColor);

        JSONArray arr= null;

        try {
            // Saved maps form a JSON array of arrays, and element 0 of each inner array is the
            // label shown. A missing key falls back to "[]", which leads to the empty placeholder.
            arr=new JSONArray(fragment.prefs.getString("mymaps","[]"));

            for(int i=0;i<arr.length();i++){

                JSONArray arr2= arr.getJSONArray(i);

                CadenceConstraintLayout cadenceConstraintLayout4= new CadenceConstraintLayout(context);
                cadenceConstraintLayout4.setBackgroundColorTint(0);

                CadenceButton cadenceButton2= new CadenceButton(context);
                cadenceButton2.setId(View.generateViewId());
                cadenceButton2.setText(arr2.getString(0));
                cadenceButton2.setTextSize(15.f);
                cadenceButton2.setTextColor(AppColors.titleColor);
                cadenceButton2.setTypeface(FontLoader.getFont(context,2131230736));
                cadenceButton2.setGravity(Gravity.CENTER_VERTICAL);
                cadenceButton2.setCompoundDrawablePadding((int)UiUtils.dpToPx(24.f));
                // The larger 52 dp padding on one side leaves room for the 48 dp delete button
                // that is laid over the label.
                cadenceButton2.setPadding((int)UiUtils.dpToPx(12.f),0,(int)UiUtils.dpToPx(52.f),0);
                cadenceButton2.setBackgroundColorTint(AppColors.tintColor);

                cadenceButton2.setCompoundDrawableAt(AdminApi.loadDrawableResource(context,2131165818),0);
                cadenceButton2.setCompoundDrawableBounds(0,(int)UiUtils.dpToPx(24.f),(int)UiUtils.dpToPx(24.f));
                // Tapping the label hands the inner array and the context to ClickHandler2 in mode
                // 2.
                cadenceButton2.setOnClickListener(new app.ui3.ClickHandler2(this,arr2,context,2));

                cadenceButton2.enableMarquee(true);



                CadenceButton cadenceButton3= new CadenceButton(context);
                cadenceButton3.setId(View.generateViewId());
                cadenceButton3.setPadding((int) UiUtils.dpToPx(12.f));
                cadenceButton3.setBackgroundColorTint(AppColors.tintColor);
                cadenceButton3.setCompoundDrawableAt(AdminApi.loadDrawableResource(context,2131165671),0);
                cadenceButton3.setCompoundDrawableBounds(0,(int)UiUtils.dpToPx(24.f),(int)UiUtils.dpToPx(24.f));
                cadenceButton3.setCompoundTintColor(0,AppColors.iconColor);

                // The delete button gets a mode 18 listener with this as host, the list as state
                // and its own row as payload. Mode 18 reads the fragment and the Context back
                // through this instance's host and state.
                cadenceButton3.setOnClickListener(new ActionClickListener(this,cadenceLinearLayout2,cadenceConstraintLayout4,18));

                // Both touch listeners target the delete button, with mode 1 for the label and
                // mode 2 for the button itself.
                cadenceButton2.setOnTouchListener(new PressTintListener(cadenceButton3,1));
                cadenceButton3.setOnTouchListener(new PressTintListener(cadenceButton3,2));


                // The first and last rows get different partial corner radii, a lone row gets full
                // radii, and middle rows get none. Mode 18 reapplies the same values after a
                // deletion, so the two places must change together.
                if(i==0&&i+1==arr.length()){

                    cadenceButton2.setCornersRadius(UiUtils.dpToPx(8.f));
                    cadenceButton3.setIndividualCornerRadii(0,UiUtils.dpToPx(8.f),0,UiUtils.dpToPx(8.f));

                }else if(i==0){

                    cadenceButton2.setIndividualCornerRadii(UiUtils.dpToPx(8.f),UiUtils.dpToPx(8.f),0,0);
                    cadenceButton3.setIndividualCornerRadii(0,UiUtils.dpToPx(8.f),0,0);

                }else if(i+1==arr.length()){

                    cadenceButton2.setIndividualCornerRadii(0,0,UiUtils.dpToPx(8.f),UiUtils.dpToPx(8.f));
                    cadenceButton3.setIndividualCornerRadii(0,0,0,UiUtils.dpToPx(8.f));

                }



                cadenceConstraintLayout4.addView(cadenceButton2,new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT));
                cadenceConstraintLayout4.addView(cadenceButton3,new ViewGroup.LayoutParams((int)UiUtils.dpToPx(48.f),(int)UiUtils.dpToPx(48.f)));

                ConstraintSetBuilder rowConstraints= new ConstraintSetBuilder();
                rowConstraints.clone(cadenceConstraintLayout4);
                rowConstraints.connect(cadenceButton3.getId(),3,0,3);
                rowConstraints.connect(cadenceButton3.getId(),7,0,7);
                rowConstraints.connect(cadenceButton3.getId(),4,0,4);
                rowConstraints.applyTo(cadenceConstraintLayout4);

                cadenceLinearLayout2.addView(cadenceConstraintLayout4,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)UiUtils.dpToPx(48.f)));




            }

        } catch (JSONException e) {
            // A parse failure stops adding rows, but rows built before it stay. The placeholder
            // then appears only if arr is still null or empty.
            e.printStackTrace();
        }

        // The placeholder covers two cases: an empty saved list, and a preference that could not
        // be parsed at all.
        if(arr==null||arr.length()==0){

            LinearLayout.LayoutParams emptyParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            emptyParams.gravity=Gravity.CENTER;

            CadenceTextView cadenceTextView3=new CadenceTextView(context);
            cadenceTextView3.setText(fragment.getString(2131886361));
            cadenceTextView3.setTextSize(15.f);
            cadenceTextView3.setTextColor(AppColors.titleColor);
            cadenceTextView3.setTypeface(FontLoader.getFont(context,2131230736));
            cadenceTextView3.setPaddingVertical((int)UiUtils.dpToPx(16.f));
            cadenceTextView3.setBackgroundColorTint(0);

            cadenceLinearLayout2.addView(cadenceTextView3,emptyParams);

        }



        // The order of these additions sets the visual order: 30 dp handle strip, 48 dp title bar,
        // header, then the list.
        cadenceLinearLayout.addView(cadenceConstraintLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)UiUtils.dpToPx(30.f)));

        cadenceLinearLayout.addView(cadenceConstraintLayout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)UiUtils.dpToPx(48.f)));

        cadenceLinearLayout.addView(cadenceConstraintLayout3, layoutParams);
        cadenceLinearLayout.addView(cadenceLinearLayout2, layoutParams3);

        cadenceScrollView.addView(cadenceLinearLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomSheetView.addView(cadenceScrollView,new ViewGroup.LayoutParams(-1,-1));
        bottomSheetView.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);



        ((ViewGroup) ((CadenceConstraintLayout)this.payload).getRootView().findViewById(android.R.id.content))
                .addView(bottomSheetView, new ViewGroup.LayoutParams(-1, -1));

        // A back-press callback bound to the sheet is registered with the fragment's activity. The
        // same callback is wrapped in a ContentListener added to the sheet.
        SheetBackCallback backCallback=new SheetBackCallback(bottomSheetView,7);
        UiUtils.addOnBackPressedCallback(fragment.getActivity(),backCallback);
        bottomSheetView.addListener(new ContentListener(backCallback,2));



    }

    /**
     * Mode 24: dismisses the menu in payload, starts an empty selection array in state, and opens
     * a full-height sheet with a button and a tab strip at the top and a pager below them. No
     * pages are built here; the pager and strip are handed to the ResponseCallback passed to
     * loadAsync. The addExpandableSections methods show how pages and tabs are filled from a
     * sections array.
     */
    private void showTabbedBottomSheet(View view) {
        ((DropdownMenu)this.payload).dismiss();

        new JSONArray();

        // Resetting state makes a reopened sheet start with nothing checked; addItemRow and
        // hasSelectedItem read this array.
        this.state = new JSONArray();
        // host must be a PointTagClickListener. This matches addItemRow's default branch, which
        // mode 24 reaches, and addExpandableSectionsFallback.
        TrafficBanScreen holder=((PointTagClickListener)this.host).holder;
        BottomSheetView bottomSheetView3 = new BottomSheetView(holder.context);
        bottomSheetView3.setId(View.generateViewId());
        bottomSheetView3.applyExpandedY(0.0f, true,false);
        bottomSheetView3.applyCollapsedY(UiUtils.getScreenSizeOfActivity((HostActivity)holder.context)[1], false);
        bottomSheetView3.addDefaultListener();
        bottomSheetView3.animateToState(SheetState.COLLAPSED_Y, false);
        bottomSheetView3.setState(SheetState.EXPANDED_Y);
        bottomSheetView3.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
        bottomSheetView3.getOutsideView().setBackground(null);

        bottomSheetView3.addListener(new ContentListener(this,7));
        SnapPagerView snapPagerView3= new SnapPagerView(holder.context);
        snapPagerView3.setId(View.generateViewId());
        CadenceButton cadenceButton15= new CadenceButton(holder.context);
        cadenceButton15.setId(View.generateViewId());
        cadenceButton15.setTypeface(FontLoader.getFont(holder.screen.getContext(), 2131230734));
        cadenceButton15.setGravity(49);
        cadenceButton15.setPaddingTop((int)UiUtils.dpToPx(8.f));
        cadenceButton15.setPaddingBottom(0);
        cadenceButton15.setPaddingHorizontal((int)UiUtils.dpToPx(16.f));
        cadenceButton15.setBackgroundColorTint(AppColors.hintColor);
        cadenceButton15.setCompoundDrawableAt(AdminApi.loadDrawableResource(holder.context, 2131165782), 0);

        cadenceButton15.setCompoundTintColor(0, AppColors.overlayColor);
        TabStripView tabStripView4= new TabStripView(holder.context);
        tabStripView4.setId(View.generateViewId());
        // The strip is linked to the pager while the pager still has no pages.
        tabStripView4.setViewPager(snapPagerView3);
        AsyncTasks.loadAsync(holder.context, new ResponseCallback(this, snapPagerView3, tabStripView4,7));

        // Zero sizes let the constraints below decide the pager's height and the strip's width.
        bottomSheetView3.addView(snapPagerView3, new ViewGroup.LayoutParams(-1, 0));
        bottomSheetView3.addView(tabStripView4, new ViewGroup.LayoutParams(0, (int)UiUtils.dpToPx(41.f)));
        bottomSheetView3.addView(cadenceButton15, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(41.f)));
        ConstraintSetBuilder constraintSetBuilder15= new ConstraintSetBuilder();
        constraintSetBuilder15.clone(bottomSheetView3.getBottomSheetRoot());

        constraintSetBuilder15.connect(tabStripView4.getId(), 6, cadenceButton15.getId(), 7);

        constraintSetBuilder15.connect(tabStripView4.getId(), 3, 0, 3);

        constraintSetBuilder15.connect(tabStripView4.getId(), 7, 0, 7);

        constraintSetBuilder15.connect(snapPagerView3.getId(), 3, tabStripView4.getId(), 4);

        constraintSetBuilder15.connect(snapPagerView3.getId(), 4, 0, 4);

        // connectAndGetId returns the id that receives the button's second constraint.
        int endAnchor=ConstraintHelper.connectAndGetId(cadenceButton15,constraintSetBuilder15,6,0,6);
        constraintSetBuilder15.connect(endAnchor, 3, 0, 3);
        constraintSetBuilder15.applyTo(bottomSheetView3.getBottomSheetRoot());
        ViewGroup viewGroup=(ViewGroup)holder.rootLayout.getRootView().findViewById(android.R.id.content);


        viewGroup.addView(bottomSheetView3, new ViewGroup.LayoutParams(-1, -1));

    }


    /**
     * Mode 26: state holds the LatLng and payload the ResolveInfo of the chosen app. The
     * StringBuilder holds "geo:" followed by the latitude and a comma, and the longitude is passed
     * alongside it. setPackage limits the intent to that one app's package.
     */
    private void openLocationInMaps(View view) {

        LatLng latLng=(LatLng)this.state;
        Intent intent =new Intent(Intent.ACTION_VIEW, com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                .append(latLng.latitude).append(","), latLng.longitude));
        intent.setPackage(((ResolveInfo)this.payload).activityInfo.packageName);
        ((MapInfoSheet)this.host).activity.startActivity(intent);


    }

    /**
     * Mode 27: dismisses the menu in state and opens a sheet holding a divider and a form for a
     * new point at the LatLng in payload. The form's category filters come in two groups, titled
     * General and Rental, and each group lists its own category ids. Both groups share one icon
     * provider, a MultiDispatcher holding this listener in mode 22, and each gets its own
     * ActionHandler data source.
     */
    private void showCategoryPicker(View view){

        ((DropdownMenu)this.state).dismiss();
        LoadOptions loadOptions=new LoadOptions(3);
        MultiDispatcher dispatcher = new MultiDispatcher(this, 22);
        MapInfoSheet sheet=(MapInfoSheet)this.host;
        MapActivity activity=sheet.activity;
        BottomSheetPresenter bottomSheetPresenter= new BottomSheetPresenter(activity.activity,activity.rootLayout,activity.sheetView);

        bottomSheetPresenter.addSection(new DividerItemBuilder(sheet.activity.activity));

        LoadOptions loadOptionsAlt=new LoadOptions(3);
        com.google.android.gms.internal.measurement.w_2 sheetCallback=new com.google.android.gms.internal.measurement.w_2(7,this,
                bottomSheetPresenter);
        FilterConfig general=new FilterConfig();
        general.title="Общие";
        general.dataSource=new app.ui4.ActionHandler(activity,4);
        general.iconProvider=dispatcher;
        general.ids=new short[]{300,309};
        FilterConfig rental=new FilterConfig();
        rental.title="Прокат";
        rental.dataSource=new app.ui4.ActionHandler(activity,4);
        rental.iconProvider=dispatcher;
        rental.ids=new short[]{301,302,303,304,310,311};
        FilterConfig[] filters={general,rental};

        bottomSheetPresenter.addSection(new PointFormView(sheet.activity.activity,((LatLng)this.payload),loadOptionsAlt,sheetCallback,filters));

        bottomSheetPresenter.createSheet();
    }

    /**
     * Mode 28: appends to the layout in state a horizontal strip with one 84 dp square button per
     * installed maps activity, showing the label and icon from the package manager, then a final
     * more button. Each app button gets a mode 26 listener built from this host, the LatLng in
     * payload as state and the app's ResolveInfo as payload, which is the layout
     * openLocationInMaps reads.
     */
    private void showTransportOptions(View view) {
        MapInfoSheet sheet=(MapInfoSheet)this.host;
        CadenceHorizontalScrollView scrollView=new CadenceHorizontalScrollView(sheet.activity.activity);
        scrollView.setBackgroundColorTint(0);
        GoogleMapsCarTransporter activity=sheet.activity;
        CadenceLinearLayout row=new CadenceLinearLayout(activity.activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setDividerSize((int)UiUtils.dpToPx(8.f),0);
        row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The cast relies on queryMapsActivities returning ResolveInfo entries. With no maps app
        // installed, the strip holds only the more button.
        for (ResolveInfo res : (List<ResolveInfo>) UiUtils.queryMapsActivities(activity.activity)) {
            CadenceButton appButton=new CadenceButton(activity.activity);
            appButton.setText(res.loadLabel(activity.getPackageManager()));
            appButton.setTextSize(9.f);
            appButton.setTextColor(AppColors.titleColor);
            appButton.setPaddingHorizontal((int)com.google.android.libraries.places.internal.b_2.a(activity.activity, 2131230736,
                    appButton,13.f));
            appButton.setPaddingVertical((int)UiUtils.dpToPx(6.f));
            appButton.setBackgroundColorTint(AppColors.tintColor);
            appButton.setCornersRadius(UiUtils.dpToPx(4.f));
            appButton.setCompoundDrawableAt(res.loadIcon(activity.getPackageManager()),1);
            appButton.setCompoundDrawableBounds(1,(int)UiUtils.dpToPx(48.f),(int)UiUtils.dpToPx(48.f));
            appButton.setOnClickListener(new ActionClickListener(this.host, this.payload, res, 26));
            int width= (int)UiUtils.dpToPx(84.f);
            int height= (int)UiUtils.dpToPx(84.f);
            row.addView(appButton, new LinearLayout.LayoutParams(width, height));
        }

        CadenceButton moreButton= new CadenceButton(activity.activity);
        moreButton.setText(activity.getString(2131886484));
        moreButton.setTextSize(9.f);
        moreButton.setTextColor(AppColors.titleColor);
        moreButton.setPaddingHorizontal((int)com.google.android.libraries.places.internal.b_2.a(activity.activity, 2131230736,moreButton,
                13.f));
        moreButton.setPaddingVertical((int)UiUtils.dpToPx(6.f));
        ConstraintHelper.applyTintAndCorners(moreButton,AppColors.tintColor,4.f);
        moreButton.setCompoundDrawableBounds(1,(int)com.google.android.libraries.places.internal.b_2.b(activity.activity, 2131165945,moreButton,1,48.f),
                (int)UiUtils.dpToPx(48.f));
        // The more button hands this listener to ButtonActionListener in mode 24.
        moreButton.setOnClickListener(new ButtonActionListener(this,24));
        int width= (int)UiUtils.dpToPx(84.f);
        int height= (int)UiUtils.dpToPx(84.f);
        row.addView(moreButton, new LinearLayout.LayoutParams(width, height));
        scrollView.addView(row);

        ((CadenceLinearLayout)this.state).addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Builds one checkbox row for obj and inserts it into layout at index. mode picks the host
     * type: 22 is ItemLongClickListener, 23 is ItemMenuLongClickListener, and any other mode is
     * PointTagClickListener. The branches build the same row but differ in how strictly title and
     * content are read and in the listener modes they pass. Every row is tagged with arr, the
     * array that holds obj. Type 0 entries are leaves and type 1 entries are groups; any other
     * type returns before the row is added.
     */
    public void addItemRow(JSONArray arr,JSONObject obj,CadenceLinearLayout layout,int color,int index) throws JSONException {
        switch (this.mode) {
            case 22: {
                // opt reads: a missing title shows as an empty string. Content may be absent,
                // though a group row still casts it to JSONArray.
                String s= obj.optString("title");
                Object content= obj.opt("content");
                int type= obj.getInt("type");

                ItemLongClickListener owner=(ItemLongClickListener)this.host;
                CadenceConstraintLayout cadenceConstraintLayout= new CadenceConstraintLayout(owner.host.context);
                cadenceConstraintLayout.setBackgroundColorTint(0);

                TrafficBanScreen screen=owner.host;
                CadenceButton cadenceCheckBox= new CadenceButton(screen.context);
                cadenceCheckBox.setId(View.generateViewId());
                cadenceCheckBox.setBackgroundColorTint(color);
                cadenceCheckBox.setCompoundDrawableBounds(0,
                        (int)com.google.android.libraries.places.internal.b_2.c(screen.context,2131165669,cadenceCheckBox,0,24.f),
                        (int)UiUtils.dpToPx(24.f));


                CadenceButton title= new CadenceButton(screen.context);
                title.setId(View.generateViewId());
                title.setText(s);
                title.setTextColor(AppColors.overlayColor);
                title.setCompoundDrawablePadding((int)UiUtils.dpToPx(24.f));
                title.setPaddingVertical(0);
                title.setPaddingHorizontal((int) UiUtils.dpToPx(12.f));
                title.setGravity(Gravity.CENTER_VERTICAL|Gravity.START);
                title.setBackgroundColorTint(color);


                // The tag is how the count methods find rows belonging to one array, pairing
                // tagged rows with that array's entries by order.
                cadenceConstraintLayout.setTag(arr);

                // Leaf: the checkbox starts checked when some element of the selection array in
                // state equals obj. state must already be a JSONArray, as modes 22, 23 and 24 set
                // it.
                if(type==0){
                    for(int i=0;i<((JSONArray) this.state).length();i++){
                        if(((JSONArray) this.state).get(i).equals(obj)){
                            cadenceCheckBox.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165670),0);
                            cadenceCheckBox.setClicked(true);
                            break;
                        }
                    }
                    title.setTextColor(Color.parseColor("#BA9154"));
                    title.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165730),0);
                    title.setCompoundTintColor(0,Color.parseColor("#BA9154"));

                    // Tapping the title is routed through TagClickListener to the checkbox. The
                    // checkbox's own SelectionClickListener (mode 0) gets obj, its parent array,
                    // the layout and the row.
                    title.setOnClickListener(new TagClickListener(cadenceCheckBox,6));
                    cadenceCheckBox.setOnClickListener(new SelectionClickListener(this,cadenceCheckBox,obj,arr,layout,cadenceConstraintLayout,0));

                }else {
                    // Types other than 0 and 1 add no row at all.
                    if(type!=1){
                        return;
                    }
                    JSONArray array= (JSONArray) content;
                    title.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165782),0);
                    title.setCompoundDrawableBounds(2,
                            (int)com.google.android.libraries.places.internal.b_2.c(screen.context,2131165478,title,2,24.f),
                            (int)UiUtils.dpToPx(24.f));
                    title.setCompoundTintColor(2,AppColors.strokeColor);
                    // Group: the title's listener (mode 1) gets the child array and the row. The
                    // checkbox's listener (mode 2) gets the child array and the parent array. The
                    // group shows as checked when any leaf below it is selected, as
                    // hasSelectedItem reports.
                    title.setOnClickListener(new SelectionClickListener(this,title,cadenceCheckBox,layout,cadenceConstraintLayout,array,1));
                    cadenceCheckBox.setOnClickListener(new SelectionClickListener(this,cadenceCheckBox,array,layout,cadenceConstraintLayout,arr,2));
                    if(this.hasSelectedItem(array)){
                        cadenceCheckBox.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165670),0);
                        cadenceCheckBox.setClicked(true);
                    }
                }

                // The compound drawable in slot 0 ends up 24 dp square for both leaf and group
                // rows.
                title.setCompoundDrawableBounds(0,(int)UiUtils.dpToPx(24.f),(int)UiUtils.dpToPx(24.f));
                cadenceConstraintLayout.addView(title,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)UiUtils.dpToPx(48.f)));
                // The title fills the 48 dp row, and the 24 dp checkbox is added on top of it,
                // placed with a 66 dp margin from one side.
                ConstraintSetBuilder rowConstraints= ConstraintHelper.addViewAndClone(cadenceConstraintLayout,cadenceCheckBox,new ViewGroup.LayoutParams((int)UiUtils.dpToPx(24.f),(int)UiUtils.dpToPx(24.f)),cadenceConstraintLayout);
                rowConstraints.connect(ConstraintHelper.connectAndGetId(cadenceCheckBox,rowConstraints,3,0,3),7,0,7,(int)UiUtils.dpToPx(66.f));
                rowConstraints.connect(cadenceCheckBox.getId(),4,0,4);
                rowConstraints.applyTo(cadenceConstraintLayout);
                // Inserting at an index instead of appending lets callers place child rows
                // directly after their group row.
                layout.addView(cadenceConstraintLayout,index,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                return;
            }
            case 23: {
                // Stricter than mode 22: getString and getJSONArray throw JSONException when title
                // or content is missing, even for leaf rows.
                String s= obj.getString("title");
                JSONArray content= obj.getJSONArray("content");
                int type= obj.getInt("type");

                ItemMenuLongClickListener owner=(ItemMenuLongClickListener)this.host;
                CadenceConstraintLayout cadenceConstraintLayout= new CadenceConstraintLayout(owner.host.context);
                cadenceConstraintLayout.setBackgroundColorTint(0);

                TrafficBanScreen screen=owner.host;
                CadenceButton cadenceCheckBox= new CadenceButton(screen.context);
                cadenceCheckBox.setId(View.generateViewId());
                cadenceCheckBox.setBackgroundColorTint(color);
                cadenceCheckBox.setCompoundDrawableBounds(0,
                        (int)com.google.android.libraries.places.internal.b_2.c(screen.context,2131165669,cadenceCheckBox,0,24.f),
                        (int)UiUtils.dpToPx(24.f));


                CadenceButton title= new CadenceButton(screen.context);
                title.setId(View.generateViewId());
                title.setText(s);
                title.setTextColor(AppColors.overlayColor);
                title.setCompoundDrawablePadding((int)UiUtils.dpToPx(24.f));
                title.setPaddingVertical(0);
                title.setPaddingHorizontal((int) UiUtils.dpToPx(12.f));
                title.setGravity(Gravity.CENTER_VERTICAL|Gravity.START);
                title.setBackgroundColorTint(color);


                cadenceConstraintLayout.setTag(arr);

                if(type==0){
                    for(int i=0;i<((JSONArray) this.state).length();i++){
                        if(((JSONArray) this.state).get(i).equals(obj)){
                            cadenceCheckBox.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165670),0);
                            cadenceCheckBox.setClicked(true);
                            break;
                        }
                    }
                    title.setTextColor(Color.parseColor("#BA9154"));
                    title.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165730),0);
                    title.setCompoundTintColor(0,Color.parseColor("#BA9154"));

                    // Listener modes 7, 3, 4 and 5 here match modes 6, 0, 1 and 2 in the mode 22
                    // branch.
                    title.setOnClickListener(new TagClickListener(cadenceCheckBox,7));
                    cadenceCheckBox.setOnClickListener(new SelectionClickListener(this,cadenceCheckBox,obj,arr,layout,cadenceConstraintLayout,3));

                }else {
                    if(type!=1){
                        return;
                    }
                    title.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165782),0);
                    title.setCompoundDrawableBounds(2,
                            (int)com.google.android.libraries.places.internal.b_2.c(screen.context,2131165478,title,2,24.f),
                            (int)UiUtils.dpToPx(24.f));
                    title.setCompoundTintColor(2,AppColors.strokeColor);
                    title.setOnClickListener(new SelectionClickListener(this,title,cadenceCheckBox,layout,cadenceConstraintLayout,content,4));
                    cadenceCheckBox.setOnClickListener(new SelectionClickListener(this,cadenceCheckBox,content,layout,cadenceConstraintLayout,arr,5));
                    if(this.hasSelectedItem(content)){
                        cadenceCheckBox.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165670),0);
                        cadenceCheckBox.setClicked(true);
                    }
                }

                title.setCompoundDrawableBounds(0,(int)UiUtils.dpToPx(24.f),(int)UiUtils.dpToPx(24.f));
                cadenceConstraintLayout.addView(title,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)UiUtils.dpToPx(48.f)));
                ConstraintSetBuilder rowConstraints= ConstraintHelper.addViewAndClone(cadenceConstraintLayout,cadenceCheckBox,new ViewGroup.LayoutParams((int)UiUtils.dpToPx(24.f),(int)UiUtils.dpToPx(24.f)),cadenceConstraintLayout);
                rowConstraints.connect(ConstraintHelper.connectAndGetId(cadenceCheckBox,rowConstraints,3,0,3),7,0,7,(int)UiUtils.dpToPx(66.f));
                rowConstraints.connect(cadenceCheckBox.getId(),4,0,4);
                rowConstraints.applyTo(cadenceConstraintLayout);
                layout.addView(cadenceConstraintLayout,index,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                return;
            }
            default: {
                String s= obj.optString("title");
                // optJSONArray gives null for missing or non-array content.
                JSONArray content= obj.optJSONArray("content");
                int type= obj.getInt("type");

                PointTagClickListener owner=(PointTagClickListener)this.host;
                CadenceConstraintLayout cadenceConstraintLayout= new CadenceConstraintLayout(owner.holder.context);
                cadenceConstraintLayout.setBackgroundColorTint(0);

                TrafficBanScreen screen=owner.holder;
                CadenceButton cadenceCheckBox= new CadenceButton(screen.context);
                cadenceCheckBox.setId(View.generateViewId());
                cadenceCheckBox.setBackgroundColorTint(color);
                cadenceCheckBox.setCompoundDrawableBounds(0,
                        (int)com.google.android.libraries.places.internal.b_2.c(screen.context,2131165669,cadenceCheckBox,0,24.f),
                        (int)UiUtils.dpToPx(24.f));


                CadenceButton title= new CadenceButton(screen.context);
                title.setId(View.generateViewId());
                title.setText(s);
                title.setTextColor(AppColors.overlayColor);
                title.setCompoundDrawablePadding((int)UiUtils.dpToPx(24.f));
                title.setPaddingVertical(0);
                title.setPaddingHorizontal((int) UiUtils.dpToPx(12.f));
                title.setGravity(Gravity.CENTER_VERTICAL|Gravity.START);
                title.setBackgroundColorTint(color);


                cadenceConstraintLayout.setTag(arr);

                if(type==0){
                    for(int i=0;i<((JSONArray) this.state).length();i++){
                        if(((JSONArray) this.state).get(i).equals(obj)){
                            cadenceCheckBox.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165670),0);
                            cadenceCheckBox.setClicked(true);
                            break;
                        }
                    }
                    title.setTextColor(Color.parseColor("#BA9154"));
                    title.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165730),0);
                    title.setCompoundTintColor(0,Color.parseColor("#BA9154"));

                    // Listener modes 8 and 6 for leaves and 7 and 8 for groups are this branch's
                    // counterparts.
                    title.setOnClickListener(new TagClickListener(cadenceCheckBox,8));
                    cadenceCheckBox.setOnClickListener(new SelectionClickListener(this,cadenceCheckBox,obj,arr,layout,cadenceConstraintLayout,6));

                }else {
                    if(type!=1){
                        return;
                    }
                    // For group rows a null content is replaced by an empty array, so a malformed
                    // group still renders and shows as unchecked.
                    if(!(content instanceof JSONArray)){
                        if(content==null){
                            content=new JSONArray();
                        }else {
                            content=new JSONArray(content);
                        }
                    }
                    title.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165782),0);
                    title.setCompoundDrawableBounds(2,
                            (int)com.google.android.libraries.places.internal.b_2.c(screen.context,2131165478,title,2,24.f),
                            (int)UiUtils.dpToPx(24.f));
                    title.setCompoundTintColor(2,AppColors.strokeColor);
                    title.setOnClickListener(new SelectionClickListener(this,title,cadenceCheckBox,layout,cadenceConstraintLayout,content,7));
                    cadenceCheckBox.setOnClickListener(new SelectionClickListener(this,cadenceCheckBox,content,layout,cadenceConstraintLayout,arr,8));
                    if(this.hasSelectedItem(content)){
                        cadenceCheckBox.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context,2131165670),0);
                        cadenceCheckBox.setClicked(true);
                    }
                }

                title.setCompoundDrawableBounds(0,(int)UiUtils.dpToPx(24.f),(int)UiUtils.dpToPx(24.f));
                cadenceConstraintLayout.addView(title,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)UiUtils.dpToPx(48.f)));
                ConstraintSetBuilder rowConstraints= ConstraintHelper.addViewAndClone(cadenceConstraintLayout,cadenceCheckBox,new ViewGroup.LayoutParams((int)UiUtils.dpToPx(24.f),(int)UiUtils.dpToPx(24.f)),cadenceConstraintLayout);
                rowConstraints.connect(ConstraintHelper.connectAndGetId(cadenceCheckBox,rowConstraints,3,0,3),7,0,7,(int)UiUtils.dpToPx(66.f));
                rowConstraints.connect(cadenceCheckBox.getId(),4,0,4);
                rowConstraints.applyTo(cadenceConstraintLayout);
                layout.addView(cadenceConstraintLayout,index,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                return;
            }
        }
    }




    /**
     * Depth-first search that returns true as soon as a leaf at any depth equals an element of the
     * selection array in state. Groups (type 1) are searched through their content array. An empty
     * items array or an empty selection gives false. Example: items [A, G with content [B]] and
     * state [B]: A matches nothing, G recurses, B matches, so the result is true.
     */
    public boolean hasSelectedItem(JSONArray items) throws JSONException {

        int i=0;
        while (i<items.length()){

            JSONObject obj= items.getJSONObject(i);

            if(obj.getInt("type")!=1){

                boolean sel=false;

                int j=0;
                // A linear scan of the selection for each leaf, so the cost grows with selection
                // size times tree size.
                while (j<((JSONArray) this.state).length()){

                    if(((JSONArray) this.state).get(j).equals(obj)){

                        sel=true;
                        break;

                    }else {
                        j++;
                    }
                }

                if(sel){
                    return true;
                }else {
                    i++;
                }

            }else if(this.hasSelectedItem(obj.getJSONArray("content"))){

                return true;
            }else {

                i++;
            }
        }
        return false;
    }


    /**
     * Appends every leaf (any type other than 1) under arr to the selection array in state,
     * flattening nested groups depth-first in array order. Nothing checks for entries already
     * present, so collecting the same subtree twice appends its leaves twice. Example: [A, G with
     * content [B, C]] appends A, B and C. Every element must be a JSONObject for the cast.
     */
    public void collectLeafItems(JSONArray arr) throws JSONException {

        for(int index=0;index<arr.length();index++){

            JSONObject obj=(JSONObject)arr.get(index);

            if(obj.getInt("type")==1){

                collectLeafItems(obj.getJSONArray("content"));
            }else {

                ((JSONArray) this.state).put((Object)obj);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch casts host, state and payload to the types its creator stored. A listener
        // built with mismatched arguments therefore fails with ClassCastException only when
        // clicked.
        switch (this.mode) {

            case 0: {
                // host must be a ModerationLabelBinder; its data, when not null, prefills the
                // field.
                ModerationLabelBinder binder=(ModerationLabelBinder)host;
                final CadenceEditText2 et = new CadenceEditText2(binder.context);
                CharSequence description=(CharSequence)binder.data;
                if (description != null) {
                    et.setText(description);
                }
                // The hint means Description.
                et.setHint("Описание");
                // The field stays GONE. It is added to the layout in state and clicked in code,
                // and its bottom-sheet dismiss handler (TaskDispatcher mode 2) gets this listener
                // and the field.
                et.setVisibility(View.GONE);
                et.setOnBottomSheetDismiss(new TaskDispatcher(2,this,et));
                ((CadenceLinearLayout) this.state).addView(et);
                et.callOnClick();
                return;
            }
            case 1: {
                // state is a BottomSheetPresenter whose sheet may be null, so the collapse happens
                // only when a sheet exists. The update below runs either way.
                BottomSheetView sheetView=(BottomSheetView)((BottomSheetPresenter) this.state).sheet;
                if (sheetView != null) {
                    sheetView.collapseVertically();
                }
                ButtonActionListener listener=(ButtonActionListener)host;
                SheetItem target=(SheetItem)listener.target;
                // The target's code is sent as a decimal string. ResultDispatcher mode 0 receives
                // this listener and the clicked view.
                AdminApi.updatePoint(new ResultDispatcher(0,this,view),target.context,target.key,"parking",((SheetItem)listener.target).code+"","car_transporter");
                return;
            }
            case 2: {
                // Same hidden-field pattern as mode 0, with a SheetItem host whose address
                // prefills the field and a TaskDispatcher mode 4 handler.
                SheetItem item=(SheetItem)host;
                final CadenceEditText2 et2 = new CadenceEditText2(item.context);
                if (item.address != null) {
                    et2.setText(item.address);
                }
                et2.setHint("Описание");
                et2.setVisibility(View.GONE);
                et2.setOnBottomSheetDismiss(new TaskDispatcher(4,this,et2));
                ((CadenceLinearLayout) this.state).addView(et2);
                et2.callOnClick();
                return;
            }
            case 3: {
                // Built by mode 4 for each installed maps app: state is the app's ResolveInfo,
                // payload the LatLng, and host the mode 4 listener.
                ResolveInfo resolveInfo= (ResolveInfo)this.state;
                LatLng latLng=(LatLng)this.payload;
                Intent intent;

                // Google Maps gets a geo: URI with a q= query holding the coordinates. Every other
                // app gets "geo:" followed by the latitude and a comma, with the longitude passed
                // alongside. Either way the intent is pinned to one package.
                if (resolveInfo.activityInfo.packageName.equals("com.google.android.apps.maps")) {
                    intent=new Intent(Intent.ACTION_VIEW, com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:?q=")
                            .append(latLng.latitude).append(","), latLng.longitude));
                    intent.setPackage("com.google.android.apps.maps");
                }else {
                    intent=new Intent(Intent.ACTION_VIEW, com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                            .append(latLng.latitude).append(","), latLng.longitude));
                    // The launch reaches the activity through the host chain: the mode 4 listener,
                    // its ClickDispatcher host, that dispatcher's MultiRoleHelper context, and its
                    // tertiary MapActivity.
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                }

                ((MapActivity)((MultiRoleHelper)((ClickDispatcher)((ActionClickListener)this.host).host).context).tertiary).startActivity(intent);
                return;
            }

            // Opens a menu anchored to the view in payload. It holds a header item, one item per
            // installed maps app wired to a mode 3 listener, a more item, and a button row
            // appended below the items. host is a ClickDispatcher whose target is a PlaceDetails;
            // that place's location is what every item opens.
            case 4: {
                ((DropdownMenu)this.state).dismiss();


                // Margins for the extra button row, which is added after show().
                LinearLayout.LayoutParams lr= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                lr.setMarginStart((int)UiUtils.dpToPx(16.f));
                lr.topMargin=(int)UiUtils.dpToPx(16.f);
                lr.setMarginEnd((int)UiUtils.dpToPx(16.f));


                ClickDispatcher clickDispatcher=(ClickDispatcher)host;
                MapActivity activity=(MapActivity)((MultiRoleHelper)clickDispatcher.context).tertiary;

                CadenceConstraintLayout layout = new CadenceConstraintLayout(activity);
                layout.setBackgroundColorTint(0);

                CadenceButton cadenceButton3= new CadenceButton(activity);
                cadenceButton3.setId(View.generateViewId());
                cadenceButton3.setText(activity.getString(2131886147));
                cadenceButton3.setTextSize(13.f);
                cadenceButton3.setTextColor(Color.parseColor("#FFFFFF"));
                int c3= (int)com.google.android.libraries.places.internal.b_2.a(activity,2131230734,cadenceButton3,8.f);
                cadenceButton3.setPaddingHorizontal(c3);
                cadenceButton3.setPaddingVertical(0);

                ConstraintHelper.applyTintAndCorners(cadenceButton3,AppColors.strokeColor,4.f);
                c3= (int)com.google.android.libraries.places.internal.b_2.b(activity,2131165490,cadenceButton3,0,24.f);
                cadenceButton3.setCompoundDrawableBounds(0,c3,(int)UiUtils.dpToPx(24.f));
                cadenceButton3.setCompoundTintColor(0,Color.parseColor("#FFFFFF"));

                int i= (int)UiUtils.dpToPx(39.f);
                layout.addView(cadenceButton3,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,i));


                DropdownMenu menu;
                menu= new DropdownMenu(activity,(View)this.payload);
                menu.useLightIcons=true;


                ButtonStyle o=new ButtonStyle();
                o.text=activity.getString(2131886936);
                o.icon=AdminApi.loadDrawableResource(activity,2131165828);
                // The header item is marked pressed and has no click listener.
                o.pressed=true;
                menu.addItem(o);

                List<ResolveInfo> installedMapsApps = UiUtils.queryMapsActivities(activity);

                LatLng latLng= ((PlaceDetails)clickDispatcher.target).location;

                for (ResolveInfo resolveInfo : installedMapsApps) {

                    o=new ButtonStyle();

                    o.text=resolveInfo.loadLabel(activity.getPackageManager());

                    o.icon=resolveInfo.loadIcon(activity.getPackageManager());

                    // Each item gets its own listener with this as host, so mode 3 can walk back
                    // to the activity through this listener's host.
                    o.clickListener=new ActionClickListener(this,resolveInfo,latLng,3);

                    menu.addItem(o);

                }

                o=new ButtonStyle();
                o.text=activity.getString(2131886484);
                o.icon=AdminApi.loadDrawableResource(activity,2131165945);
                // The more item uses ClickHandler2 mode 1 with the same LatLng.
                o.clickListener=new ClickHandler2(1,this,latLng);
                menu.addItem(o);



                // show() runs first; the bottom padding and the button row go into contentLayout
                // afterwards, and the button's listener is given the menu last.
                menu.show();
                menu.contentLayout.setPadding(0,0,0,(int)UiUtils.dpToPx(16.f));
                menu.contentLayout.addView(layout,lr);

                cadenceButton3.setOnClickListener(new ClickHandler2(2,this,menu));
                return;
            }
            // Navigation variant of mode 3. Google Maps gets a google.navigation: URI with the
            // coordinates as the q value. The second package checked gets a route link built
            // directly with Uri.parse, and all other apps get a plain geo: URI. The activity is
            // reached through a ClickDispatcher host whose context is another ClickDispatcher.
            case 5: {
                ResolveInfo resolveInfo2= (ResolveInfo)this.state;
                LatLng latLng=(LatLng)this.payload;
                Intent intent2;

                if (resolveInfo2.activityInfo.packageName.equals("com.google.android.apps.maps")) {
                    intent2=new Intent(Intent.ACTION_VIEW, com.google.android.libraries.places.internal.b_2.g(new StringBuilder("google.navigation:q=")
                            .append(latLng.latitude).append(","), latLng.longitude));
                    intent2.setPackage("com.google.android.apps.maps");
                }
                else if(resolveInfo2.activityInfo.packageName.equals("ru.yandex.yandexmaps")){
                    // Example: latitude 55.75 and longitude 37.61 give rtext=~55.75,37.61 followed
                    // by &rtt=auto.
                    intent2=new Intent(Intent.ACTION_VIEW, Uri.parse("yandexmaps://maps.yandex.ru/?rtext=~"+latLng.latitude+","+latLng.longitude+"&rtt=auto"));
                    intent2.setPackage("ru.yandex.yandexmaps");
                }
                else {
                    intent2=new Intent(Intent.ACTION_VIEW, com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                            .append(latLng.latitude).append(","), latLng.longitude));
                    intent2.setPackage(resolveInfo2.activityInfo.packageName);
                }


                ((MapActivity)((MultiRoleHelper)((ClickDispatcher)((ClickDispatcher)this.host).context).context).tertiary).startActivity(intent2);
                return;
            }
            // state is a button whose tag holds the entered text; a null tag does nothing. Text of
            // 10 or more characters, or text equal to one specific string resource, is reported
            // for the place's id with an ActionDispatcher mode 3 callback. Anything else only
            // shows a toast. Example: the tag "spam" (4 characters) shows the toast unless it
            // equals that string.
            case 6: {
                CadenceButton cadenceButton = (CadenceButton)this.state;
                if (cadenceButton.getTag() != null) {
                    int length=cadenceButton.getTag().toString().length();
                    ActionDispatcher dispatcher=(ActionDispatcher)this.host;
                    app.ui.ActionClickListener target=(app.ui.ActionClickListener)dispatcher.target;
                    if (length < 10 && !cadenceButton.getTag().toString()
                            .equals(((MapActivity)((MultiRoleHelper)target.owner).tertiary).getString(2131886786))) {
                        Context context2 = (MapActivity)((MultiRoleHelper)target.owner).tertiary;
                        Toast.makeText(context2, context2.getString(2131886787), Toast.LENGTH_SHORT).show();
                    } else {
                        android.support.v4.media.session.PointsApi.reportPoint((MapActivity)((MultiRoleHelper)target.owner).tertiary, ((PlaceDetails)target.secondary).id,
                                cadenceButton.getTag().toString(), "points", new ActionDispatcher(this, 3));
                    }
                }
                return;
            }
            case 7: {
                ((CadenceButton)this.state).setBackgroundColorTint(AppColors.strokeColor);

                // The button in state is tinted first. The field in payload is then opened, and
                // its dismiss handler (TaskDispatcher mode 7 with this listener and the clicked
                // view) is set only after that.
                CadenceEditText2 et3 = (CadenceEditText2)this.payload;
                et3.callOnClick();
                et3.setOnBottomSheetDismiss(new TaskDispatcher(7,this,view));
                return;
            }
            case 8: {
                // Complaint submit. Tag text shorter than 10 characters only shows a toast, whose
                // message says a complaint needs at least 10 characters. Longer text is sent
                // together with the review index and the place id as a string. A null tag does
                // nothing.
                CadenceButton cadenceButton2 = (CadenceButton)this.state;
                if (cadenceButton2.getTag() != null) {
                    int length=cadenceButton2.getTag().toString().length();
                    ActionDispatcher dispatcher=(ActionDispatcher)this.host;
                    if(length<10){
                        Toast.makeText(((SubmitClickListener)((ActionClickListener)dispatcher.target).host).screen.context,
                                "Жалоба должна иметь минимально 10 символов",Toast.LENGTH_SHORT).show();
                    }else {
                        // Host chain: the ActionDispatcher host, its target ActionClickListener,
                        // and that listener's SubmitClickListener host, whose screen supplies both
                        // the activity and the place.
                        HostActivity hostActivity= ((SubmitClickListener)((ActionClickListener)dispatcher.target).host).screen.context;
                        String complaint=cadenceButton2.getTag().toString();
                        SubmitClickListener submitListener=(SubmitClickListener)((ActionClickListener)dispatcher.target).host;
                        String token=String.valueOf(submitListener.screen.place.id);
                        ActionDispatcher callback=new ActionDispatcher(this, 5);
                        android.support.v4.media.session.PointsApi.complainAboutReview(submitListener.index, callback, hostActivity, complaint, token);
                    }
                }
                return;
            }
            case 9:
                ((DropdownMenu)this.state).dismiss();
                // The menu in state is dismissed before the load starts, with ActionDispatcher
                // mode 6 as callback.
                ViewDragCallback.loadEnabledPoints(((SubmitClickListener)this.host).screen.context,new ActionDispatcher(this,6));
                return;
            case 10: {
                // Opens a multi-select menu at the clicked view's x position. payload holds the
                // selected codes as decimal strings; Integer.parseInt throws NumberFormatException
                // for any entry that is not a number.
                float x=view.getX();
                DropdownMenu menu=new DropdownMenu((MapActivity)this.state,x,0.f);

                ArrayList<Integer> selectedIds= new ArrayList<>();

                String[] statesSelected=(String[])this.payload;


                for (String str:statesSelected
                ) {
                    selectedIds.add(Integer.valueOf(Integer.parseInt(str)));
                }


                for(int j : DeviceTypes.values(11)){

                    ButtonStyle o1=new ButtonStyle();
                    o1.text=EffectUtils.getStateDescription(j);
                    o1.checked=true;
                    // Each device type gets a checkable item, selected when its normalized code is
                    // already in the list.
                    o1.selected=selectedIds.contains(EffectUtils.normalizeSmallCode(j));
                    // Every item listener and the dismiss listener receive the same selectedIds
                    // list object, so changes made by item clicks are visible when the menu
                    // closes.
                    o1.clickListener=new app.ui.SelectionClickListener(j,selectedIds);

                    menu.addItem(o1);
                }

                menu.setOnDismissListener(new DialogDismissListener(this,menu,selectedIds,0));
                menu.show();

                return;
            }
            case 11: {
                // The category is read from a fixed view path: the first element of the state
                // list, its first child, then that child's third child. A layout change there
                // breaks this lookup.
                Object tag=((ViewGroup)((ViewGroup)((ArrayList)this.state).get(0)).getChildAt(0)).getChildAt(2).getTag();
                ClickDispatcher dispatcher=(ClickDispatcher)this.host;
                // Without a Short tag, a toast asks the user to choose a category before sending,
                // and nothing is sent.
                if (!(tag instanceof Short)) {
                    Toast.makeText((MapActivity)dispatcher.target, "Выберите категорию перед отправкой", Toast.LENGTH_SHORT).show();
                } else {
                    short shortValue=(Short)tag;
                    // The short is sent as a decimal string, and TextStyleCallback receives this
                    // listener and the value.
                    AdminApi.updatePointInPoints((MapActivity)dispatcher.target, String.valueOf(((PlaceDetails)dispatcher.owner).id), "parking", ""+(int)shortValue,
                            new TextStyleCallback(this,shortValue));
                }

                return;
            }
            case 12: {
                CadenceButton cadenceButton3 = (CadenceButton)this.state;
                CodecWrapper wrapper=(CodecWrapper)this.host;
                // Optimistic toggle. The clicked flag flips before the request; "1" is sent when
                // it becomes clicked and "0" when it is cleared. The StatusHandler mode matches
                // the value sent. wrapper.codec and wrapper.listener fill the positions where
                // other calls pass the point id and the field name.
                if (cadenceButton3.clicked) {
                    cadenceButton3.setClicked(false);
                    AdminApi.updatePointInPoints(((MapActivity)this.payload), (String)wrapper.codec, (String)wrapper.listener, "0", new StatusHandler(this,0));
                } else {
                    cadenceButton3.setClicked(true);
                    AdminApi.updatePointInPoints(((MapActivity)this.payload), (String)wrapper.codec, (String)wrapper.listener, "1", new StatusHandler(this,1));
                }

                return;
            }
            case 13: {
                SelectableItem item=(SelectableItem)this.host;
                String id=(String)item.listener;
                int i2;
                // Toggles one tag id in the item's selected list. i2 is the color handed to
                // CounterTextUpdater: item.state when adding, iconColor when removing. Here state
                // is cast to MapActivity for the request.
                if (!item.selectedIds.contains(id)) {
                    item.selectedIds.add(id);
                    i2 = item.state;
                } else {
                    i2 = AppColors.iconColor;
                    item.selectedIds.remove(id);
                }
                StringBuilder sb = new StringBuilder();
                // The whole list is sent as comma-joined ids, or "0" when it is empty. Example:
                // with [3, 7], clicking 5 sends "3,7,5". With only [7], clicking 7 removes it and
                // sends "0".
                if (!item.selectedIds.isEmpty()) {
                    for (String selectedId : (ArrayList<String>)item.selectedIds) {
                        sb.append(selectedId).append(",");
                    }
                    // Drops the trailing comma left by the loop.
                    sb.deleteCharAt(sb.length() - 1);
                } else {
                    sb.append("0");
                }
                AdminApi.updatePointInPoints(((MapActivity)this.state), (String)item.codec, "description_tags", sb.toString(), new CounterTextUpdater(i2,1,this));
                return;
            }
            case 14:

                // Toggles the button in state. Clearing it sets accent-colored text and one
                // drawable; checking it sets icon-colored text and the other. Both drawables are
                // 18 dp, and they are loaded with the Context in payload.
                if (((CadenceButton)this.state).clicked) {
                     ((CadenceButton)this.state).setClicked(false);
                    ((CadenceButton)this.state).animateTextColor(AppColors.accentColor);
                     ((CadenceButton)this.state).setCompoundDrawableAt(AdminApi.loadDrawableResource((Context)this.payload, 2131165669), 0);
                     ((CadenceButton)this.state).setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18.0f), (int) UiUtils.dpToPx(18.0f));
                } else {
                    ((CadenceButton)this.state).setClicked(true);
                    ((CadenceButton)this.state).animateTextColor(AppColors.iconColor);
                     ((CadenceButton)this.state).setCompoundDrawableAt(AdminApi.loadDrawableResource((Context)this.payload, 2131165670), 0);
                     ((CadenceButton)this.state).setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18.0f), (int) UiUtils.dpToPx(18.0f));
                }
                // The click is then forwarded, with the same view, to the listener in host, when
                // there is one.
                if (((View.OnClickListener)this.host) != null) {
                     ((View.OnClickListener)this.host).onClick(view);
                }
                return;
            case 15:

                // Same toggle as mode 14, but the drawables are loaded with the OptionDialog
                // host's context.
                if (((CadenceButton)this.state).clicked) {
                    ((CadenceButton)this.state).setClicked(false);
                    ((CadenceButton)this.state).animateTextColor(AppColors.accentColor);
                    ((CadenceButton)this.state).setCompoundDrawableAt(AdminApi.loadDrawableResource(((OptionDialog)this.host).context, 2131165669), 0);
                    ((CadenceButton)this.state).setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18.0f), (int) UiUtils.dpToPx(18.0f));
                } else {
                    ((CadenceButton)this.state).setClicked(true);
                    ((CadenceButton)this.state).animateTextColor(AppColors.iconColor);
                    ((CadenceButton)this.state).setCompoundDrawableAt(AdminApi.loadDrawableResource(((OptionDialog)this.host).context, 2131165670), 0);
                    ((CadenceButton)this.state).setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18.0f), (int) UiUtils.dpToPx(18.0f));
                }
                // The click is forwarded to the listener in payload, when there is one.
                if (((View.OnClickListener)this.payload) != null) {
                    ((View.OnClickListener)this.payload).onClick(view);
                }
                return;

            // Country picker anchored to the clicked view. It holds a header item, then one
            // checkable item per entry of Country.sortedCountries. The country captured in state
            // at construction is marked selected, compared by reference. Each item's ClickHandler2
            // mode 13 receives this listener and its country, and DismissAction mode 5 runs when
            // the menu closes.
            case 16: {
                MainActivityOK mainActivity=((ProfileScreen)this.host).mainActivity;
                DropdownMenu menu7=new DropdownMenu(mainActivity.activity,view);
                menu7.useLightIcons=true;
                ButtonStyle o7;
                o7=new ButtonStyle();
                o7.text=mainActivity.getString(2131886392);
                o7.icon=AdminApi.loadDrawableResource(mainActivity.activity,2131165753);
                o7.pressed=true;
                menu7.addItem(o7);


                for(Country country: (ArrayList<Country>)Country.sortedCountries){

                    o7=new ButtonStyle();
                    o7.text=Country.getName(mainActivity.activity,country);
                    o7.checked=true;
                    o7.clickListener=new ClickHandler2(13,this,country);
                    if((Country)this.state ==country){
                        o7.selected=true;
                    }

                    menu7.addItem(o7);
                }

                menu7.setOnDismissListener(new DismissAction(this,5));
                menu7.show();
                // After show(), the first two content children get a very large Z and their Y
                // positions are saved on the enclosing scroll view. That parent must be a
                // CadenceScrollView for the cast.
                menu7.contentLayout.getChildAt(0).setTranslationZ(2.1474836E09F);
                menu7.contentLayout.getChildAt(1).setTranslationZ(2.1474836E09F);

                ((CadenceScrollView)menu7.contentLayout.getParent()).saveViewY(menu7.contentLayout.getChildAt(0));
                ((CadenceScrollView)menu7.contentLayout.getParent()).saveViewY(menu7.contentLayout.getChildAt(1));

                return;
            }

            case 17: {
                FragmentActivity activity = ((ContactFormFragment)this.host).getActivity();
                CadenceEditText2 loginField=(CadenceEditText2)this.state;
                // The email field (state) and the password field (payload) are each checked for
                // null text, each with its own toast. An empty but non-null text passes.
                if (loginField.getText() == null) {
                    Toast.makeText(activity, "Введите электронную почту", Toast.LENGTH_SHORT).show();
                    return;
                }

                CadenceEditText2 passwordField=(CadenceEditText2)this.payload;
                if (passwordField.getText() == null) {
                    Toast.makeText(activity, "Введите пароль", Toast.LENGTH_SHORT).show();
                    return;
                }

                String login = loginField.getText().toString();
                String password = passwordField.getText().toString();
                // The password is hashed as UTF-8 bytes.
                Charset charset = StandardCharsets.UTF_8;
                byte[] passwordBytes = null;
                if (password != null) {
                    passwordBytes = password.getBytes(charset);
                }
                MessageDigest digest;
                try {
                    // MD5 is a standard MessageDigest algorithm; if it is unavailable, the failure
                    // surfaces as IllegalArgumentException.
                    digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalArgumentException(e);
                }
                // The 16-byte digest yields 32 hex characters.
                byte[] hash = digest.digest(passwordBytes);
                // lowercase hex encoding of the MD5 digest
                char[] hex = new char[hash.length << 1];
                int pos = 0;
                for (int k = 0; k < hash.length; k++) {
                    byte b = hash[k];
                    char[] digits = HexChars.digits;
                    // Masking before the unsigned shift keeps negative bytes in range. Example:
                    // 0xA7 (-89) gives a high index of 10 and a low index of 7.
                    hex[pos] = digits[(b & 0xf0) >>> 4];
                    hex[pos + 1] = digits[b & 0xf];
                    pos += 2;
                }
                String passwordMD5 = new String(hex);
                // The login call and ResultDialogCallback both receive the login and the hashed
                // password; the raw password is not passed.
                CameraUpdates.login(activity, "login", login, passwordMD5, new ResultDialogCallback(this, activity, login, passwordMD5), null);

                return;
            }
            case 18: {
                // Built by showMapsBottomSheet: payload is the row to delete, state the list, and
                // host the mode 19 listener that holds the fragment and the Context.
                CadenceConstraintLayout row=(CadenceConstraintLayout)this.payload;
                ActionClickListener parent=(ActionClickListener)this.host;
                ViewGroup list=(CadenceLinearLayout)this.state;

                try {
                    String saved=((RouteMapFragment)parent.host).prefs.getString("mymaps","[]");
                    JSONArray jsonArray=new JSONArray(saved);
                    // The row's position is read before removeView. It equals the JSON index
                    // because rows were created in array order, and the placeholder exists only
                    // when the array is empty.
                    jsonArray.remove(list.indexOfChild(row));
                    list.removeView(row);
                    ((RouteMapFragment)parent.host).prefsEditor.putString("mymaps",jsonArray.toString()).apply();

                    // Corner radii are reapplied to the new first and last rows with the values
                    // used when the list was built. With no rows left, the empty placeholder is
                    // added instead.
                    if(list.getChildCount()==1){

                        ((CadenceButton)((ViewGroup)list.getChildAt(0)).getChildAt(0)).setCornersRadius(UiUtils.dpToPx(8.f));
                    }else if(list.getChildCount()>1){

                        ((CadenceButton)((ViewGroup)list.getChildAt(0)).getChildAt(0)).setIndividualCornerRadii(UiUtils.dpToPx(8.f),UiUtils.dpToPx(8.f),0,0);
                        ((CadenceButton)((ViewGroup)list.getChildAt(list.getChildCount()-1)).getChildAt(0)).setIndividualCornerRadii(0,0,UiUtils.dpToPx(8.f),UiUtils.dpToPx(8.f));
                    }else {

                        LinearLayout.LayoutParams emptyParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        emptyParams.gravity=Gravity.CENTER;

                        // parent.state is the Context stored for mode 19.
                        CadenceTextView cadenceTextView2= new CadenceTextView((Context)parent.state);
                        cadenceTextView2.setText(((RouteMapFragment)parent.host).getString(2131886361));
                        cadenceTextView2.setTextSize(15.f);
                        cadenceTextView2.setTextColor(AppColors.titleColor);
                        cadenceTextView2.setTypeface(FontLoader.getFont((Context)parent.state,2131230736));
                        cadenceTextView2.setPaddingVertical((int)UiUtils.dpToPx(16.f));
                        cadenceTextView2.setBackgroundColorTint(0);

                        list.addView(cadenceTextView2,emptyParams);

                    }

                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                return;
            }
            case 19:
                // Builds and shows the saved-maps sheet.
                showMapsBottomSheet(view);
                return;

            case 20: {
                MenuSheetOpener opener=(MenuSheetOpener)this.host;
                // Opens a hidden field whose hint means Name, rooted at the window's content
                // frame. Its bottom-sheet dismiss handler receives the field and this listener.
                CadenceEditText2 nameField=new CadenceEditText2(opener.parentListener.mapScreen.context);
                nameField.setHint("Название");
                nameField.setOnBottomSheetDismiss(new com.google.android.gms.internal.measurement.w_2(5,nameField,this));
                nameField.setVisibility(View.GONE);

                nameField.setRootView((ViewGroup) opener.parentListener.mapScreen.rootLayout.getRootView().findViewById(android.R.id.content));

                nameField.callOnClick();
                return;
            }
            case 21: {
                // Rename variant. The field is prefilled with the text of the button in state and
                // rooted at the third ancestor of the menu's content layout in payload.
                // MultiTaskHandler mode 7 handles dismissal.
                CadenceEditText2 nameField=new CadenceEditText2(((RouteItemLongClickListener)this.host).owner.parentListener.mapScreen.context);
                nameField.setHint("Название");
                nameField.setText(((CadenceButton)this.state).getText());

                nameField.setOnBottomSheetDismiss(new MultiTaskHandler(7,this,nameField));
                nameField.setVisibility(View.GONE);

                nameField.setRootView((ViewGroup) ((DropdownMenu)this.payload).contentLayout.getParent().getParent().getParent());

                nameField.callOnClick();


                return;
            }
            // Same sheet as showTabbedBottomSheet, for an ItemLongClickListener host. It dismisses
            // the menu in payload, resets the selection in state, and builds the button, tab strip
            // and pager, handing the pager and strip to ResponseCallback mode 4.
            case 22: {

                ((DropdownMenu)this.payload).dismiss();
                new JSONArray();

                this.state = new JSONArray();
                TrafficBanScreen screen=((ItemLongClickListener)this.host).host;
                Context context7 = screen.context;
                BottomSheetView bottomSheetView3 = new BottomSheetView(context7);
                bottomSheetView3.setId(View.generateViewId());
                bottomSheetView3.applyExpandedY(0.0f, true,false);
                bottomSheetView3.applyCollapsedY(UiUtils.getScreenSizeOfActivity((HostActivity)screen.context)[1], false);
                bottomSheetView3.addDefaultListener();
                bottomSheetView3.animateToState(SheetState.COLLAPSED_Y, false);
                bottomSheetView3.setState(SheetState.EXPANDED_Y);
                bottomSheetView3.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
                bottomSheetView3.getOutsideView().setBackground(null);

                // ContentListener mode 4 receives this listener.
                bottomSheetView3.addListener(new ContentListener(this,4));
                Context context18 = screen.context;
                SnapPagerView snapPagerView3 = new SnapPagerView(context18);
                snapPagerView3.setId(View.generateViewId());
                Context context19 = screen.context;
                CadenceButton cadenceButton15 = new CadenceButton(context19);
                cadenceButton15.setId(View.generateViewId());
                cadenceButton15.setTypeface(FontLoader.getFont(screen.screen.getContext(), 2131230734));
                cadenceButton15.setGravity(49);

                cadenceButton15.setPaddingTop((int)UiUtils.dpToPx(8.f));
                cadenceButton15.setPaddingBottom(0);

                cadenceButton15.setPaddingHorizontal((int)UiUtils.dpToPx(16.f));
                cadenceButton15.setBackgroundColorTint(AppColors.hintColor);

                cadenceButton15.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context, 2131165782), 0);

                cadenceButton15.setCompoundTintColor(0, AppColors.overlayColor);
                Context context20 = screen.context;
                TabStripView tabStripView4 = new TabStripView(context20);
                tabStripView4.setId(View.generateViewId());
                tabStripView4.setViewPager(snapPagerView3);
                AsyncTasks.loadAsync(screen.context, new ResponseCallback(this, snapPagerView3, tabStripView4,4));
                bottomSheetView3.addView(snapPagerView3, new ViewGroup.LayoutParams(-1, 0));
                bottomSheetView3.addView(tabStripView4, new ViewGroup.LayoutParams(0, (int)UiUtils.dpToPx(41.f)));
                bottomSheetView3.addView(cadenceButton15, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(41.f)));
                ConstraintSetBuilder constraintSetBuilder15 = new ConstraintSetBuilder();
                constraintSetBuilder15.clone(bottomSheetView3.getBottomSheetRoot());

                constraintSetBuilder15.connect(tabStripView4.getId(), 6, cadenceButton15.getId(), 7);

                constraintSetBuilder15.connect(tabStripView4.getId(), 3, 0, 3);

                constraintSetBuilder15.connect(tabStripView4.getId(), 7, 0, 7);

                constraintSetBuilder15.connect(snapPagerView3.getId(), 3, tabStripView4.getId(), 4);

                constraintSetBuilder15.connect(snapPagerView3.getId(), 4, 0, 4);

                int endAnchor= ConstraintHelper.connectAndGetId(cadenceButton15, constraintSetBuilder15, 6, 0, 6);
                constraintSetBuilder15.connect(endAnchor, 3, 0, 3);
                constraintSetBuilder15.applyTo(bottomSheetView3.getBottomSheetRoot());
                ((ViewGroup)screen.rootLayout.getRootView().findViewById(android.R.id.content)).addView(bottomSheetView3, new ViewGroup.LayoutParams(-1, -1));
                return;
            }


            // Same sheet again for an ItemMenuLongClickListener host, using ContentListener mode 5
            // and ResponseCallback mode 6.
            case 23: {

                ((DropdownMenu)this.payload).dismiss();
                new JSONArray();

                this.state = new JSONArray();
                TrafficBanScreen screen=((ItemMenuLongClickListener)this.host).host;
                Context context7a = screen.context;
                BottomSheetView bottomSheetView3a = new BottomSheetView(context7a);
                bottomSheetView3a.setId(View.generateViewId());
                bottomSheetView3a.applyExpandedY(0.0f, true,false);
                bottomSheetView3a.applyCollapsedY(UiUtils.getScreenSizeOfActivity((HostActivity)screen.context)[1], false);
                bottomSheetView3a.addDefaultListener();
                bottomSheetView3a.animateToState(SheetState.COLLAPSED_Y, false);
                bottomSheetView3a.setState(SheetState.EXPANDED_Y);
                bottomSheetView3a.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
                bottomSheetView3a.getOutsideView().setBackground(null);
                bottomSheetView3a.addListener(new ContentListener(this,5));
                Context context18a = screen.context;
                SnapPagerView snapPagerView3a = new SnapPagerView(context18a);
                snapPagerView3a.setId(View.generateViewId());
                Context context19a = screen.context;
                CadenceButton cadenceButton15a = new CadenceButton(context19a);
                cadenceButton15a.setId(View.generateViewId());
                cadenceButton15a.setTypeface(FontLoader.getFont(screen.screen.getContext(), 2131230734));
                cadenceButton15a.setGravity(49);

                cadenceButton15a.setPaddingTop((int)UiUtils.dpToPx(8.f));
                cadenceButton15a.setPaddingBottom(0);

                cadenceButton15a.setPaddingHorizontal((int)UiUtils.dpToPx(16.f));
                cadenceButton15a.setBackgroundColorTint(AppColors.hintColor);

                cadenceButton15a.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.context, 2131165782), 0);

                cadenceButton15a.setCompoundTintColor(0, AppColors.overlayColor);
                Context context20a = screen.context;
                TabStripView tabStripView4a = new TabStripView(context20a);
                tabStripView4a.setId(View.generateViewId());
                tabStripView4a.setViewPager(snapPagerView3a);
                AsyncTasks.loadAsync(screen.context, new ResponseCallback(this, snapPagerView3a, tabStripView4a,6));
                bottomSheetView3a.addView(snapPagerView3a, new ViewGroup.LayoutParams(-1, 0));
                bottomSheetView3a.addView(tabStripView4a, new ViewGroup.LayoutParams(0, (int)UiUtils.dpToPx(41.f)));
                bottomSheetView3a.addView(cadenceButton15a, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(41.f)));
                ConstraintSetBuilder constraintSetBuilder15a = new ConstraintSetBuilder();
                constraintSetBuilder15a.clone(bottomSheetView3a.getBottomSheetRoot());

                constraintSetBuilder15a.connect(tabStripView4a.getId(), 6, cadenceButton15a.getId(), 7);

                constraintSetBuilder15a.connect(tabStripView4a.getId(), 3, 0, 3);

                constraintSetBuilder15a.connect(tabStripView4a.getId(), 7, 0, 7);

                constraintSetBuilder15a.connect(snapPagerView3a.getId(), 3, tabStripView4a.getId(), 4);

                constraintSetBuilder15a.connect(snapPagerView3a.getId(), 4, 0, 4);

                int endAnchor= ConstraintHelper.connectAndGetId(cadenceButton15a, constraintSetBuilder15a, 6, 0, 6);
                constraintSetBuilder15a.connect(endAnchor, 3, 0, 3);
                constraintSetBuilder15a.applyTo(bottomSheetView3a.getBottomSheetRoot());
                ((ViewGroup)screen.rootLayout.getRootView().findViewById(android.R.id.content)).addView(bottomSheetView3a, new ViewGroup.LayoutParams(-1, -1));
                return;
            }

            case 24:
                // Builds and shows the tabbed sheet for a PointTagClickListener host.
                showTabbedBottomSheet(view);
                return;
            case 25: {
                // Builds a repeat-days value from state, which holds one boolean per day slot. The
                // 1-based positions of true slots follow the "2[" prefix, and the trailing comma
                // is removed. Example: [true, false, true] gives "2[1,3]". All false gives "2[]",
                // because the last character is then '[' and nothing is cut.
                String str2 = "2[";
                int i=0;
                while (i<((boolean[])this.state).length){

                    if(((boolean[]) this.state)[i]){

                        str2=str2+""+(i+1)+",";
                    }
                    i++;
                }
                if(str2.charAt(str2.length()-1)==','){
                    str2=str2.substring(0,str2.length()-1);
                }

                str2+="]";
                // The value is sent as repeatDays for the traffic ban in payload, using the
                // TrafficBanScreen host's context.
                AdminApi.changeTrafficBanContent(((TrafficBanScreen)this.host).context,((TrafficBan)this.payload).id,"repeatDays",str2,new ShortStringHandler(15));

                return;
            }
            case 26:
                // Opens the chosen maps app at the stored position.
                openLocationInMaps(view);
                return;
            case 27:
                // Opens the new-point form with category filters.
                showCategoryPicker(view);
                return;
            case 28:
                // Adds the row of maps-app buttons to the layout in state.
                showTransportOptions(view);
                return;

            default: {
                // Reached by any mode not listed above. state holds the chosen category in element
                // 0; an empty array throws ArrayIndexOutOfBoundsException.
                short categoryId=((short[])this.state)[0];
                AddPointFormClickListener form=(AddPointFormClickListener)this.host;
                // Short.MIN_VALUE means no category was chosen, which shows a toast with
                // instructions. Otherwise enabled points are loaded with ResultCallback mode 5.
                if (categoryId != Short.MIN_VALUE) {
                    MapActivity activity=((MapInfoSheet)form.host).activity;
                    ViewDragCallback.loadEnabledPoints(activity.activity, new ResultCallback(this,5));
                } else {
                    MapActivity activity=((MapInfoSheet)form.host).activity;
                    Toast.makeText(activity.activity,  "Для продолжения выберите категорию и затем следуйте инструкциям как правильно добавлять точку чтобы повысить шансы на её добавление", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

}
