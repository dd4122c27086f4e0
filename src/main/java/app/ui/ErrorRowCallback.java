/*
 * Reacts to a request result for one list row. On status 400 it replaces the row and the view
 * after it with a new comment card and a styled button. For every status it then resets the shared
 * click handler state to 0 and hides the anchor view. The button's tint is read from the handler
 * state while the result is handled, which is before the reset at the end.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.ResultListener;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.host.HostActivity;
import app.parking.sheet.ViewHelpers;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;

public final class ErrorRowCallback implements ResultListener {
    public final SubmitClickListener clickHandler;
    public final CadenceLinearLayout buttonContainer;
    public final View sourceView;
    public final HostActivity dialogContext;
    public final View anchorView;
    public final String phone;
    public final String login;
    public final CadenceEditText2 inputField;
    public final String message;

    public ErrorRowCallback(final SubmitClickListener clickHandler, final CadenceLinearLayout buttonContainer, final View sourceView, final HostActivity dialogContext, final ConstraintLayout buttonArea, final View anchorView, final String phone, final String login, final CadenceEditText2 inputField, final String message) {
        this.clickHandler = clickHandler;
        this.buttonContainer = buttonContainer;
        this.sourceView = sourceView;
        this.dialogContext = dialogContext;
        this.anchorView = anchorView;
        this.phone = phone;
        this.login = login;
        this.inputField = inputField;
        this.message = message;
    }

    @Override
    public void onResult(final short statusCode, final String body) {
        if(statusCode == 400) {
            final ViewGroup container = this.buttonContainer;
            // The row is the grandparent of sourceView. Its index in the container is where both
            // removals and both insertions happen.
            final int index = container.indexOfChild((View) this.sourceView.getParent().getParent());
            // Removing twice at one index drops the row and then the view that followed it,
            // because the second view shifts into the freed slot.
            container.removeViewAt(index);
            container.removeViewAt(index);
            final float dp2px = UiUtils.dpToPx(12.0f);
            // The card goes back in at the old index, and the button is later added at index + 1,
            // so two views again occupy the slots that were removed.
            container.addView(ViewHelpers.createCommentCard(this.dialogContext, this.phone, this.login, true, (int)dp2px, null, this.clickHandler), index);
            final CadenceButton cadenceButton = new CadenceButton(this.dialogContext);
            // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, giving full width and a
            // height that fits the text. The negative top margin pulls the button up by 6dp.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMarginStart((int)UiUtils.dpToPx(4.0f));
            layoutParams.topMargin = (int)UiUtils.dpToPx(-6.0f);
            layoutParams.setMarginEnd((int)UiUtils.dpToPx(4.0f));
            cadenceButton.setText(this.inputField.getText().toString());
            // View.post queues the task on the UI thread, so it runs after this method returns
            // rather than inline.
            cadenceButton.post(new RunnableTask(this.clickHandler, cadenceButton, this.dialogContext, this.message, 1));
            cadenceButton.setTextSize(15.0f);
            cadenceButton.setTextColor(AppColors.warningColor);
            cadenceButton.setTypeface(FontLoader.getFont(this.dialogContext, 2131230736));
            cadenceButton.setGravity(8388627);
            cadenceButton.setPaddingVertical((int)UiUtils.dpToPx(8.0f));
            cadenceButton.setPaddingHorizontal((int)UiUtils.dpToPx(12.0f));
            // State 1 selects the dialog tint and state 2 the error tint. Any other value,
            // including 0 left by an earlier reset, selects the disabled tint.
            final byte state = this.clickHandler.state;
            if(state == 1) {
                cadenceButton.setBackgroundColorTint(AppColors.dialogColor);
            } else if(state == 2) {
                cadenceButton.setBackgroundColorTint(AppColors.errorColor);
            } else {
                cadenceButton.setBackgroundColorTint(AppColors.disabledColor);
            }
            // The first two corner radii are 0 and the last two are 8dp, so only two corners are
            // rounded.
            cadenceButton.setIndividualCornerRadii(0.0f, 0.0f, UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f));
            container.addView(cadenceButton, index + 1, layoutParams);
        }
        // This runs for every status, not only 400, so the handler always returns to state 0 and
        // the anchor is set to View.GONE.
        this.clickHandler.state = 0;
        this.anchorView.setVisibility(8);
    }
}
