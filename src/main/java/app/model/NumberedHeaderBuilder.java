/*
 * Extends the divider bar with a small white label reading "№ " plus the number, so 7 gives "№ 7".
 * It first builds the parent's bar and takes its single container. It then adds the label and
 * applies a fresh constraint set that holds only the label's two connections: 16dp from the start
 * and 7dp from the top. The class and createViews are both final.
 */
package app.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;

public final class NumberedHeaderBuilder extends DividerItemBuilder{
    public final int number;

    public NumberedHeaderBuilder(Context context, int number) {
        super(context);
        this.number = number;
    }

    @Override
    public final View[] createViews(CadenceLinearLayout parent) {
        // Relies on DividerItemBuilder returning exactly one view that is a
        // CadenceConstraintLayout; any other type there would throw ClassCastException.
        CadenceConstraintLayout card = (CadenceConstraintLayout) super.createViews(parent)[0];

        CadenceTextView numberTag = new CadenceTextView(context);
        numberTag.setId(View.generateViewId());
        String num = "№ " + number;
        numberTag.setText(num);
        numberTag.setTextColor(Color.parseColor("#FFFFFF"));
        numberTag.setTextSize(12);
        numberTag.setTypeface(FontLoader.getFont(context, 2131230736));
        numberTag.setBackgroundColorTint(Color.TRANSPARENT);

        card.addView(numberTag, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ConstraintSetBuilder set = new ConstraintSetBuilder();
        // sides: 3 top, 6 start; id 0 is the parent
        set.connect(numberTag.getId(), 6,  0, 6, (int) UiUtils.dpToPx(16f));
        set.connect(numberTag.getId(), 3,  0, 3, (int) UiUtils.dpToPx(7f));
        set.applyTo(card);

        return new View[]{card};
    }
}
