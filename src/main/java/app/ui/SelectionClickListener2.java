/*
 * Toggles one button within a group of scrollable button rows and moves a shadowed panel to match.
 * Selecting slides the panel up to just above the screen bottom, highlights the button with a
 * saturation animation, clears the highlight on every other selected button, shows the group title
 * for index and stores index as the pager's tag. Tapping the selected button again slides the
 * panel below the screen, restores its colors and sets the pager tag to null, so the tag reflects
 * the current selection. The branch changes only where the host activity comes from.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.graphics.ColorMatrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.viewpager2.widget.ViewPager2;

import app.dimens.UiUtils;
import app.mapsheet.MapActivity;
import app.ui2.AppColors;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.ArrayList;

import pl.looksoft.shadowlib.ShadowLayout;

public final class SelectionClickListener2 implements View.OnClickListener
{
    public final CadenceButton button;
    public final ViewPager2 pager;
    /**
     * Each element must be a CadenceScrollView whose first child is a CadenceLinearLayout holding
     * only CadenceButtons, since every child is cast.
     */
    public final ArrayList scrollViews;
    public final ShadowLayout layout;
    public final CadenceTextView priceView;
    /**
     * Stored boxed in the pager's tag while the button is selected, and used to look up the price
     * view's title.
     */
    public final short index;
    public final int branch;
    /**
     * For branch 0, a ClickDispatcher whose target is a MapActivity; for any other branch, a
     * GoogleMapsOK.
     */
    public final Object target;

    public SelectionClickListener2(Object target, 
                                   CadenceButton button,
                                   ShadowLayout layout,
                                   ViewPager2 pager,
                                   ArrayList scrollViews,
                                   CadenceTextView priceView,
                                   short index,
                                   int branch)
    {
        this.target = target;
        this.button = button;
        this.layout = layout;
        this.pager = pager;
        this.scrollViews = scrollViews;
        this.priceView = priceView;
        this.index = index;
        this.branch = branch;
    }

    @Override
    public final void onClick(View view)
    {
        switch (branch) {
            case 0: {
                ColorMatrix cm = new ColorMatrix();
                
                // The button's clicked flag decides the direction, so the same listener both opens
                // and closes.
                if (button.clicked)
                {
                    ClickDispatcher dispatcher = (ClickDispatcher)target;

                    // Setting y to the screen height puts the panel's top at the bottom edge, so
                    // it slides out of view.
                    layout.animate().y(UiUtils.getScreenSizeOfActivity((MapActivity)dispatcher.target)[1]);
                    button.setClicked(false);
                    button.setTextColor(AppColors.iconColor);
                    button.setBackgroundColorTint(AppColors.buttonColor);

                    cm.setSaturation(1);

                    // Both the start and end values are given, so the animator only needs
                    // ColorMatrix's setSaturation; the update listener applies the changing matrix
                    // to the button.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(cm, "saturation", 1, 0);
                    anim.setDuration(250);
                    anim.setRepeatCount(0);
                    anim.addUpdateListener(new ColorFilterUpdater(0, button, cm));
                    anim.start();

                    // A null tag marks that nothing in the group is selected.
                    pager.setTag(null);

                } else {
                    ClickDispatcher dispatcher = (ClickDispatcher)target;

                    int[] screenSize = UiUtils.getScreenSizeOfActivity((MapActivity)dispatcher.target);
                    // Puts the panel's bottom 10dp above the screen bottom: with a 2000px screen,
                    // a 600px panel and 10dp equal to 30px at density 3, y is 1370.
                    layout.animate().y((float)screenSize[1] - (float)layout.getHeight() - UiUtils.dpToPx(10.0F));

                    button.setClicked(true);
                    button.setTextColor(AppColors.titleColor);
                    button.setBackgroundColorTint(AppColors.tintColor);

                    cm.setSaturation(0);
                    ObjectAnimator anim = ObjectAnimator.ofFloat(cm, "saturation", 0, 1);
                    anim.setDuration(250);
                    anim.setRepeatCount(0);
                    anim.addUpdateListener(new ColorFilterUpdater(1, button, cm));
                    anim.start();

                    // Deselect every other clicked button in all scroll views
                    for (int k = 0; k < scrollViews.size(); k++) {
                        ViewGroup row = (CadenceLinearLayout)((CadenceScrollView)scrollViews.get(k)).getChildAt(0);
                        for (int i = 0; i < row.getChildCount(); i++) {
                            CadenceButton btn = (CadenceButton) row.getChildAt(i);
                            // equals excludes the tapped button so it keeps its new state; only
                            // buttons already clicked are reset, each with its own matrix animated
                            // from 1 to 0.
                            if (!btn.equals(button) && btn.clicked) {
                                btn.setClicked(false);
                                btn.setTextColor(AppColors.iconColor);
                                btn.setBackgroundColorTint(AppColors.buttonColor);
                                ColorMatrix cm2 = new ColorMatrix();
                                cm2.setSaturation(1);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(cm2, "saturation", 1, 0);
                                anim2.setDuration(250);
                                anim2.setRepeatCount(0);
                                anim2.addUpdateListener(new ColorFilterUpdater(2, btn, cm2));
                                anim2.start();
                            }
                        }
                    }

                    // The pager tag becomes the boxed Short index, replacing null or the previous
                    // index.
                    priceView.setText(android.support.v4.media.session.PointsApi.groupTitle(index));
                    pager.setTag(index);
                }
                break;
            }
            // Same steps as branch 0, with the host activity taken from GoogleMapsOK.activity.
            default: {
                ColorMatrix cm = new ColorMatrix();
                boolean clicked = button.clicked;
                // Here target must be a GoogleMapsOK, and its activity field, not the object
                // itself, supplies the screen size.
                MapActivity mapActivity = (GoogleMapsOK)target;

                if (clicked)
                {
                    ViewPropertyAnimator animator = layout.animate();
                    int mode = GoogleMapsOK.DEFAULT_STATE;
                    animator.y(UiUtils.getScreenSizeOfActivity(mapActivity.activity)[1]);
                    button.setClicked(false);
                    button.setTextColor(AppColors.iconColor);
                    button.setBackgroundColorTint(AppColors.buttonColor);

                    cm.setSaturation(1);

                    ObjectAnimator anim = ObjectAnimator.ofFloat(cm, "saturation", 1, 0);
                    anim.setDuration(250);
                    anim.setRepeatCount(0);
                    // Each animation path passes a different ColorFilterUpdater kind, numbered 0
                    // to 5 across both branches.
                    anim.addUpdateListener(new ColorFilterUpdater(3, button, cm));
                    anim.start();

                    pager.setTag(null);

                } else {
                    ViewPropertyAnimator animator = layout.animate();
                    int mode = GoogleMapsOK.DEFAULT_STATE;
                    // Same placement as branch 0: screen height minus panel height minus 10dp.
                    animator.y(UiUtils.getScreenSizeOfActivity(mapActivity.activity)[1] - layout.getHeight() - UiUtils.dpToPx(10.0F));

                    button.setClicked(true);
                    button.setTextColor(AppColors.titleColor);
                    button.setBackgroundColorTint(AppColors.tintColor);

                    cm.setSaturation(0);
                    ObjectAnimator anim = ObjectAnimator.ofFloat(cm, "saturation", 0, 1);
                    anim.setDuration(250);
                    anim.setRepeatCount(0);
                    anim.addUpdateListener(new ColorFilterUpdater(4, button, cm));
                    anim.start();

                    // Deselect every other clicked button in all scroll views
                    for (int k = 0; k < scrollViews.size(); k++) {
                        ViewGroup row = (CadenceLinearLayout)((CadenceScrollView)scrollViews.get(k)).getChildAt(0);
                        for (int i = 0; i < row.getChildCount(); i++) {
                            CadenceButton btn = (CadenceButton) row.getChildAt(i);
                            if (!btn.equals(button) && btn.clicked) {
                                btn.setClicked(false);
                                btn.setTextColor(AppColors.iconColor);
                                btn.setBackgroundColorTint(AppColors.buttonColor);
                                ColorMatrix cm2 = new ColorMatrix();
                                cm2.setSaturation(1);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(cm2, "saturation", 1, 0);
                                anim2.setDuration(250);
                                anim2.setRepeatCount(0);
                                anim2.addUpdateListener(new ColorFilterUpdater(5, btn, cm2));
                                anim2.start();
                            }
                        }
                    }

                    priceView.setText(android.support.v4.media.session.PointsApi.groupTitle(index));
                    pager.setTag(index);
                }
                break;
            }
        }
    }
}
