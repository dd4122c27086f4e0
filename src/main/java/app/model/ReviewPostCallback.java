/*
 * Applies a saved review edit to the list when the server answers the change request sent by
 * ReviewSaveCallback. On a 400 status it finds the edited row through the anchor view. It replaces
 * the review text button after that row with one that shows the edited text, tinted by the newly
 * selected rating, and builds a fresh ReviewRowController with the new values. Whatever the
 * status, it then clears the owner's selectedRating.
 */
package app.model;

import app.auth.ResultListener;
import app.dimens.UiUtils;
import app.ui2.AppColors;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fonts.FontLoader;
import app.actions.ViewPostAction;

public final class ReviewPostCallback implements ResultListener {
    public final ReviewRowController owner;
    public final CadenceLinearLayout container;
    public final View anchorView;
    public final String name;
    public final String date;
    public final String text;
    public final int rating;
    public final JSONArray reviews;
    public final JSONObject review;
    public final CadenceEditText2 input;

    public ReviewPostCallback(ReviewRowController owner, CadenceLinearLayout container, View anchorView,
                      String name, String date, String text, int rating,
                      JSONArray reviews, JSONObject review, CadenceEditText2 input) {
        this.owner = owner;
        this.container = container;
        this.anchorView = anchorView;
        this.name = name;
        this.date = date;
        this.text = text;
        this.rating = rating;
        this.reviews = reviews;
        this.review = review;
        this.input = input;
    }

    @Override
    public void onResult(short code, String body) {
        ReviewRowController owner = this.owner;
        if (code == 400) {
            // The anchor is the view the row menu was opened from. Its grandparent must be a
            // direct child of container, or indexOfChild returns -1.
            View row = (View) anchorView.getParent().getParent();
            CadenceLinearLayout container = this.container;
            int rowIndex = container.indexOfChild(row);
            // the review text button directly follows its row
            int textIndex = rowIndex + 1;
            container.removeViewAt(textIndex);
            ReviewListLoader loader = owner.loader;
            Context context = loader.host.context;
            int spacing = (int) UiUtils.dpToPx(12.0F);
            // The new controller takes the submitted rating and edited text, and the row's current
            // index as its position.
            ReviewRowController rowController = new ReviewRowController(loader, owner.selectedRating,
                    input.getText().toString(), rowIndex, name, date, reviews, review);
            new ShadowCardBuilder(context, name, date, spacing, rowController).createViews(container);

            CarTransporterCard host = loader.host;
            CadenceButton reviewTextButton = new CadenceButton(host.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMarginStart((int) UiUtils.dpToPx(4.0F));
            params.topMargin = (int) UiUtils.dpToPx(-6.0F);
            params.setMarginEnd((int) UiUtils.dpToPx(4.0F));
            reviewTextButton.setText(input.getText().toString());
            reviewTextButton.post(new ViewPostAction(owner, reviewTextButton, text, 12));
            reviewTextButton.setTextSize(15.0F);
            reviewTextButton.setTextColor(AppColors.warningColor);
            reviewTextButton.setTypeface(FontLoader.getFont(host.context, 2131230736));
            reviewTextButton.setGravity(8388627);
            reviewTextButton.setPaddingVertical((int) UiUtils.dpToPx(8.0F));
            reviewTextButton.setPaddingHorizontal((int) UiUtils.dpToPx(12.0F));

            // The tint follows the newly selected rating, not the review's old one. The mapping
            // matches the loader's: 1 and 2 have their own colors, and anything else gets
            // disabledColor.
            byte selected = owner.selectedRating;
            if (selected == 1) {
                reviewTextButton.setBackgroundColorTint(AppColors.dialogColor);
            } else if (selected == 2) {
                reviewTextButton.setBackgroundColorTint(AppColors.errorColor);
            } else {
                reviewTextButton.setBackgroundColorTint(AppColors.disabledColor);
            }

            reviewTextButton.setIndividualCornerRadii(0.0F, 0.0F,
                    UiUtils.dpToPx(8.0F), UiUtils.dpToPx(8.0F));
            // Inserting at textIndex puts the new button in the slot the removed one held,
            // directly after the row.
            container.addView(reviewTextButton, textIndex, params);
        }
        // This runs for every status code, so the next edit starts with no rating until
        // EditReviewClickListener seeds it again.
        owner.selectedRating = 0;
    }
}
