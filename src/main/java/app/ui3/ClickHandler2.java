/*
 * Handles view clicks by the kind value given at construction, treating the three untyped fields
 * as whatever that kind needs. Kind 0 reads the edited ad text and submits it through
 * AdminApi.setAdText, with a ResponseCallback of kind 1 that later closes the dialog. Kind 1
 * toggles the checked look of a dropdown menu button, and kind 2 opens a location taken from a
 * JSON array. Any other kind stores a country into an AtomicReference. Each field is cast to the
 * type its kind expects, so a mismatched construction fails with ClassCastException only when the
 * click happens.
 */
package app.ui3;

import app.cadence.ActionClickListener;
import app.admin.AdminApi;
import app.auth.Country;
import app.dimens.UiUtils;
import app.filter.CategoryFilter;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.ui2.ActionDialog;
import app.ui2.AppColors;
import app.ui4.RouteMapFragment;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object data;
    public final Object view;

    public ClickHandler2(Object owner, Object data, Object view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.view = view;
    }
    @Override
    public final void onClick(View clickedView) {
        Object view = this.view;
        switch (kind) {
            case 0:
                // Kind 0: owner is the edit listener, data the text field and view the
                // ActionDialog that ResponseCallback kind 1 dismisses once the server answers with
                // 400.
                EmailEditClickListener editListener = (EmailEditClickListener) owner;
                MainActivityOK activity = editListener.owner.activity.activity;
                String str = ((CadenceEditText2) data).getText().toString();
                AdminApi.setAdText(new ResponseCallback(1, editListener, (ActionDialog) view), activity, str);
                return;
            case 1:
                DropdownMenu menu = (DropdownMenu) owner;
                // getClass() is called only for its null check: a null owner throws
                // NullPointerException here before any work is done.
                menu.getClass();
                ButtonStyle style = (ButtonStyle) data;
                Context context = menu.context;
                // The style's own listener runs first, before the button's look is changed.
                if (style.clickListener != null) style.clickListener.onClick(clickedView);
                CadenceButton clickedButton = (CadenceButton) view;
                // An already clicked button is unchecked only when useLightIcons is off; with it
                // on, a second click leaves the button checked, so the current choice stays
                // selected.
                if (clickedButton.clicked) {
                    if (!menu.useLightIcons) {
                        clickedButton.setClicked(false);
                        clickedButton.animateBackgroundColor(AppColors.tintColor);
                        clickedButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.ic_check_24_outlined), 0);
                    }
                } else {
                    clickedButton.setClicked(true);
                    clickedButton.animateBackgroundColor(AppColors.buttonColor);
                    if (menu.useLightIcons) {
                        clickedButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.ic_check_24), 0);
                    } else {
                        clickedButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.ic_check_24_2), 0);
                    }
                    // in single-choice mode, uncheck every other checkbox button
                    if (menu.useLightIcons) {
                        for (int i = 0; i < menu.contentLayout.getChildCount(); i++) {
                            View child = menu.contentLayout.getChildAt(i);
                            // A button may sit inside a CadenceConstraintLayout wrapper, and in
                            // that case only the wrapper's first child is examined.
                            if (child instanceof CadenceConstraintLayout) child = ((CadenceConstraintLayout) child).getChildAt(0);
                            if (child instanceof CadenceButton) {
                                CadenceButton childButton = (CadenceButton) child;
                                // Only other buttons tagged "checkbox" are reset, so untagged
                                // buttons in the same menu keep their state.
                                if (!childButton.equals(clickedButton) && "checkbox".equals(childButton.getTag())) {
                                    childButton.setClicked(false);
                                    childButton.animateBackgroundColor(AppColors.tintColor);
                                    if (menu.useLightIcons) {
                                        childButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.ic_check_24_outlined_2), 0);
                                    } else {
                                        childButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.ic_check_24_outlined), 0);
                                    }
                                    childButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                                }
                            }
                        }
                    }
                }
                // Runs on every path, including a repeated click that changed nothing, so the icon
                // in slot 0 is sized to 24 by 24 dp after any drawable swap.
                clickedButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                return;
            case 2:
                JSONArray result = (JSONArray) data;
                Context ctx = (Context) view;
                ActionClickListener dialogListener = (ActionClickListener) owner;
                // Only a null check; a null owner throws here before the array is read.
                dialogListener.getClass();
                try {
                    // Index 1 of the array must hold a string. A missing index or wrong type
                    // raises JSONException, shown as a short toast made of the host fragment's
                    // error text followed by the exception.
                    UiUtils.openGoogleMaps(ctx, result.getString(1));
                    return;
                } catch (JSONException e) {
                    Toast.makeText(ctx,
                            (CharSequence) (((RouteMapFragment) dialogListener.host).getString(R.string.error_occured) + e),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                ((CategoryFilter) owner).getClass();
                ((AtomicReference) data).set((Country) view);
                return;
        }
    }
}
