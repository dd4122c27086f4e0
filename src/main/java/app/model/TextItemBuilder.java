/*
 * Abstract builder that turns its string into one text view at 17sp, in the icon color, on a
 * transparent background. The view spans the parent's width with 16dp side margins and a 24dp top
 * margin.
 */
package app.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.ui2.AppColors;

public abstract class TextItemBuilder extends ItemBuilder{
    public final String text;
    public TextItemBuilder(Context context, String text){
        super(context);
        this.text = text;
    }

    @Override
    public View[] createViews(CadenceLinearLayout parent){
        // The margins live in LinearLayout.LayoutParams, so they only take effect when the
        // returned view is added to a LinearLayout parent; the params are set on the view before
        // it is returned.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart((int) UiUtils.dpToPx(16f));
        params.topMargin = (int) UiUtils.dpToPx(24f);
        params.setMarginEnd((int) UiUtils.dpToPx(16f));
        CadenceTextView textView = new CadenceTextView(context);
        textView.setText(text);
        textView.setTextSize(17);
        textView.setTextColor(AppColors.iconColor);
        textView.setTypeface(FontLoader.getFont(context, 2131230734));
        textView.setBackgroundColorTint(Color.TRANSPARENT);
        textView.setLayoutParams(params);
        return new View[]{textView};
    }
}
