/*
 * Builds a single full-width button that shows a parking status label and, when tapped, opens the
 * status menu of ClickAction kind 0 with this item as its source. That menu reads both fields
 * back: status preselects the checked entry, and label is sent as the point id when the menu is
 * dismissed.
 */
package app.cadence;

import app.admin.AdminApi;
import app.fonts.Fonts;
import app.model.ItemBuilder;
import app.ui2.AppColors;
import app.dimens.UiUtils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;

public final class ParkingStatusItem extends ItemBuilder {
    public final int status;
    public final String label;

    public ParkingStatusItem(int status, Context context, String label) {
        super(context);
        this.status = status;
        this.label = label;
    }

    @Override
    public final View[] createViews(CadenceLinearLayout layout) {
        // A width of -1 is MATCH_PARENT; the height is fixed at 24 dp with a 10 dp top gap.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(24.0F));
        params.topMargin = (int) UiUtils.dpToPx(10.0F);
        Context context = this.context;
        CadenceButton button = new CadenceButton(context);
        button.setLayoutParams(params);
        button.setId(View.generateViewId());
        int status = this.status;
        // Statuses 0–3 map to the same four labels the ClickAction menu offers; any other value
        // shows "null".
        button.setText("Статус паркинга: "
                .concat(status == 0 ? "Активная"
                : status == 1 ? "Под модерацией"
                : status == 2 ? "Запрос на добавление"
                : status == 3 ? "Удаленная" : "null"));
        button.setTextSize(15.0F);
        button.setTextColor(AppColors.linkColor);
        button.setTypeface(Fonts.get(context, 2131230736));
        // start | center_vertical
        button.setGravity(8388627);
        button.setPadding((int) UiUtils.dpToPx(16.0F), 0, 0, 0);
        button.setBackgroundColorTint(0);
        button.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0F));
        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165885), 0);
        // The drawable in slot 0 is drawn at 24 by 24 dp and tinted with iconColor.
        button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
        button.setCompoundTintColor(0, AppColors.iconColor);
        button.setOnClickListener(new ClickAction(this, button, 0));
        return new CadenceButton[]{button};
    }
}
