package app.maps;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import app.dimens.UiUtils;
import app.ui.ClickDispatcher;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;
import app.mapsheet.MapActivity;

/**
 * Map-type choice in the Czech and toll maps' layer menus (app.ui.ClickDispatcher): kind 0 (the first
 * button) shows the plain map (type 1), kind 1 the hybrid map (type 4). The chosen button gets
 * the stroke-colour outline and its icon in colour; the other one the plain outline and a grey
 * icon, as the menu draws them for the current type.
 */
public final class CzechButtonClickListener implements View.OnClickListener {
    public final ClickDispatcher owner;
    public final CadenceButton button;
    public final CadenceButton other;
    public final int kind;

    public CzechButtonClickListener(ClickDispatcher owner, CadenceButton button, CadenceButton other, int kind) {
        this.owner = owner;
        this.button = button;
        this.other = other;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MapActivity activity = (MapActivity) owner.target;
        activity.googleMap.y(kind == 0 ? 1 : 4);
        button.setStrokeWidthAndColor((int) UiUtils.dpToPx(1f), AppColors.strokeColor);
        other.setStrokeWidthAndColor((int) UiUtils.dpToPx(1f), AppColors.tintColor);
        button.setCompoundDrawableColorFilter(1, new ColorMatrixColorFilter(new ColorMatrix()));
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0f);
        other.setCompoundDrawableColorFilter(1, new ColorMatrixColorFilter(grey));
    }
}
