/*
 * Decides what happens when the bottom sheet of the review edit field is dismissed, as registered
 * by EditReviewClickListener. Action 2 validates the edit and submits it; any other action
 * discards it. A submitted edit goes to PointsApi.changeReview with a ReviewPostCallback. That
 * callback carries the row snapshot and the input, so the list can be updated when the server
 * answers.
 */
package app.model;

import app.mapsheet.IndexPredicate;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReviewSaveCallback implements IndexPredicate {
    public final ReviewRowController rowController;
    public final CadenceEditText2 input;
    public final CadenceLinearLayout container;
    public final int position;
    public final View anchorView;
    public final String name;
    public final String date;
    public final String text;
    public final int rating;
    public final JSONArray reviews;
    public final JSONObject review;

    public ReviewSaveCallback(ReviewRowController controller, CadenceEditText2 editText,
            CadenceLinearLayout container, int position, View anchorView,
            String name, String date, String text, int rating,
            JSONArray reviews, JSONObject review) {
        this.rowController = controller;
        this.input = editText;
        this.container = container;
        this.position = position;
        this.anchorView = anchorView;
        this.name = name;
        this.date = date;
        this.text = text;
        this.rating = rating;
        this.reviews = reviews;
        this.review = review;
    }

    @Override
    public boolean test(int action) {
        ReviewRowController controller = rowController;
        CadenceEditText2 input = this.input;
        CadenceLinearLayout container = this.container;
        if (action == 2) {
            ReviewListLoader loader = controller.loader;
            // A failed check shows a toast and returns false. The input stays in the container and
            // selectedRating is not changed. A true return follows both a submit and a cancel.
            if (input.getText() == null) {
                Context context = loader.host.context;
                Toast.makeText(context, context.getString(2131886799), Toast.LENGTH_SHORT).show();
                return false;
            }
            String enteredText = input.getText().toString();
            // The text must have 11 to 300 characters: 10 is rejected and 11 passes. The upper
            // bound matches the max length set on the edit text.
            if (enteredText.length() <= 10) {
                Context context = loader.host.context;
                Toast.makeText(context, context.getString(2131886801), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (enteredText.length() > 300) {
                Context context = loader.host.context;
                Toast.makeText(context, context.getString(2131886800), Toast.LENGTH_SHORT).show();
                return false;
            }
            // EditReviewClickListener seeds the rating from the review and RatingTabClickListener
            // can set it to 1, 2 or 3, so a 0 here means neither has run.
            if (controller.selectedRating == 0) {
                Context context = loader.host.context;
                Toast.makeText(context, context.getString(2131886806), Toast.LENGTH_SHORT).show();
                return false;
            }
            // The input leaves the container before the request is sent, but ReviewPostCallback
            // still reads the edited text from this same view.
            container.removeView(input);
            Context context = loader.host.context;
            String newText = input.getText().toString();
            byte selectedRating = controller.selectedRating;
            CarTransporterCard host = loader.host;
            String shareText = host.shareText;
            ReviewPostCallback postCallback = new ReviewPostCallback(controller, container, anchorView,
                    name, date, text, rating, reviews, review, input);
            String type = host.type;
            // The request carries the edited text, the selected rating and the stored position;
            // the original text and rating go only to ReviewPostCallback.
            android.support.v4.media.session.PointsApi.changeReview(context, newText, selectedRating, shareText, position, type,
                    postCallback);
        } else {
            container.removeView(input);
            // A cancel clears the pending rating, so a later edit starts with none until it is
            // seeded again.
            controller.selectedRating = 0;
        }
        return true;
    }
}
