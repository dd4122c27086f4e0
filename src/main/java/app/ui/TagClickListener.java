/*
 * Click handler bound to one button, with the mode choosing the action. Most modes tint the button
 * with the stroke colour and store a fixed reason label as its tag, such as duplicate, off-topic
 * or insult. Modes 6 to 8 forward the click to the button itself, and mode 9 toggles its clicked
 * state with animated colours.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import app.ui2.AppColors;

import com.velvitor.customviews.CadenceButton;

public final class TagClickListener implements View.OnClickListener {
    public final int mode;
    public final CadenceButton button;

    public TagClickListener(CadenceButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Modes 0 to 5, 10 and the default differ only in the tag text, and mode 10 repeats
            // mode 0's text.
            case 0:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                this.button.setTag("Дубликат");
                return;
            case 1:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                this.button.setTag("Место для легковых авто");
                return;
            case 2:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                this.button.setTag("Враждебные высказывания");
                return;
            case 3:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                this.button.setTag("Конфликт среди участников");
                return;
            case 4:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                this.button.setTag("Сообщение не по теме");
                return;
            case 5:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                this.button.setTag("Оскорбление");
                return;
            // Modes 6 to 8 just fire the button's own click listener, so the result depends on
            // whichever listener the button holds.
            case 6:
                this.button.callOnClick();
                return;
            case 7:
                this.button.callOnClick();
                return;
            case 8:
                this.button.callOnClick();
                return;
            // Turning off uses a translucent background (#117E851A parses as ARGB with alpha 0x11)
            // and a grey icon. Turning on uses the stroke colour and icon tint -1, which is opaque
            // white.
            case 9:
                CadenceButton button = this.button;
                if (button.clicked) {
                    button.setClicked(false);
                    button.animateBackgroundColor(Color.parseColor("#117E851A"));
                    button.animateIconTint(Color.parseColor("#ABABAB"));
                    return;
                } else {
                    button.setClicked(true);
                    button.animateBackgroundColor(AppColors.strokeColor);
                    button.animateIconTint(-1);
                    return;
                }
            case 10:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                this.button.setTag("Дубликат");
                return;
            default:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                this.button.setTag("Точка закрыта");
                return;
        }
    }
}
