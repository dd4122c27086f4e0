/*
 * Makes the buttons in a CadenceConstraintLayout act as a single-choice group that fills a text
 * field. Selecting an unselected button deselects every sibling found as the first child of a
 * ShadowLayout and fades the ones that were selected to grey. It then saturates this button's
 * icon, recolours it, tags the indicator button with a code and copies the button text into the
 * field. Pressing the selected button again reverses its styling and clears the field.
 */
package app.map.listeners;

import android.animation.ObjectAnimator;
import android.graphics.ColorMatrix;
import android.view.View;
import android.view.ViewGroup;

import app.auth.EffectUtils;
import app.maps.SaturationUpdateListener;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;

import pl.looksoft.shadowlib.ShadowLayout;

public final class SelectionToggleClickListener implements View.OnClickListener
{
    public final CadenceButton toggleButton;
    public final CadenceButton indicatorButton;
    public final CadenceEditText2 textField;
    public final CadenceConstraintLayout layout;
    public final int code;

    public SelectionToggleClickListener (CadenceButton toggleButton, CadenceButton indicatorButton,
                                         CadenceEditText2 textField, CadenceConstraintLayout layout, int code)
    {
        this.toggleButton = toggleButton;
        this.indicatorButton = indicatorButton;
        this.textField = textField;
        this.layout = layout;
        this.code = code;
    }

    @Override
    public void onClick(View v)
    {
        CadenceButton toggle = this.toggleButton;
        boolean active = toggle.clicked;
        CadenceEditText2 field = this.textField;
        CadenceButton indicator = this.indicatorButton;

        // clicked is read before anything changes, so it decides whether this press selects or
        // deselects.
        if (!active)
        {
            for (int i = 0; i < this.layout.getChildCount(); ++i)
            {
                View child = this.layout.getChildAt(i);

                if (child instanceof ShadowLayout)
                {
                    // Each ShadowLayout child must wrap a CadenceButton at index 0, or the cast
                    // throws.
                    CadenceButton childToggle = (CadenceButton) ((ViewGroup) child).getChildAt(0);

                    if (!childToggle.equals(toggle))
                    {
                        // Only a sibling that was selected gets the 250 ms desaturation from 1 to
                        // 0. The others just have their colours reset.
                        if (childToggle.clicked)
                        {
                            ColorMatrix matrix = new ColorMatrix();
                            ObjectAnimator animation = ObjectAnimator.ofFloat(matrix, "saturation", 1, 0);

                            if (animation != null)
                            {
                                animation.setDuration(250L);
                                animation.setRepeatCount(0);
                                animation.addUpdateListener(new SaturationUpdateListener(childToggle, matrix, 6));
                                animation.start();
                            }
                        }

                        // Every sibling is reset whether or not it was selected, so at most one
                        // button stays selected after this loop.
                        childToggle.setClicked(false);

                        childToggle.animateTextColor(AppColors.iconColor);
                        childToggle.animateStrokeColor(AppColors.buttonColor);
                    }
                }
            }

            // ObjectAnimator drives the matrix's saturation property from 0 to 1, and
            // PanelSaturationListener pushes each step onto this toggle's icon.
            ColorMatrix matrix = new ColorMatrix();
            ObjectAnimator animation = ObjectAnimator.ofFloat(matrix, "saturation", 0, 1);

            if (animation != null)
            {
                animation.setDuration(250L);
                animation.setRepeatCount(0);
                animation.addUpdateListener(new PanelSaturationListener(this, matrix, 1));
                animation.start();
            }

            // The same stroke colour is used for the indicator's tint and the toggle's stroke, so
            // the two match.
            final int mapsColor = AppColors.strokeColor;

            indicator.setCompoundTintColor(0, mapsColor);

            toggle.setClicked(true);

            toggle.animateTextColor(AppColors.titleColor);
            toggle.animateBackgroundColor(AppColors.tintColor);
            toggle.animateStrokeColor(mapsColor);

            // The tag is "1" followed by the normalized code, narrowed to short and written in
            // decimal; for example, a code normalized to 42 gives "142".
            indicator.setTag("1" + (int) (short) EffectUtils.normalizeSmallCode(this.code));
            String text = toggle.getText().toString();
            // Keeps the text before " (": for "Main (3)", the "(" is at index 5 and the field gets
            // "Main". The text needs a "(" with at least one character before it, or substring
            // throws.
            field.setText(text.substring(0, text.indexOf("(") - 1));
        }
        else
        {
            // Deselecting runs the icon saturation back from 1 to 0 and returns the text, stroke
            // and indicator to the idle colours.
            ColorMatrix matrix = new ColorMatrix();
            ObjectAnimator animation = ObjectAnimator.ofFloat(matrix, "saturation", 1, 0);

            animation.setDuration(250L);
            animation.setRepeatCount(0);
            animation.addUpdateListener(new PanelSaturationListener(this, matrix, 0));
            animation.start();

            toggle.setClicked(false);

            final int order = AppColors.iconColor;

            toggle.animateTextColor(order);
            toggle.animateStrokeColor(AppColors.buttonColor);

            indicator.setCompoundTintColor(0, order);

            field.setText("");
        }
    }
}
