/*
 * Opens an editor for an existing review when its menu item is clicked. The listener carries a
 * snapshot of the row taken by ReviewRowController. On click it seeds the controller's
 * selectedRating with the row's rating and builds a hidden CadenceEditText2 in the list container.
 * It then hands the same snapshot to a ReviewSaveCallback, which runs when the edit text's bottom
 * sheet is dismissed.
 */
package app.model;

import app.mapsheet.DropdownMenu;

import android.content.Context;
import android.view.View;

import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui4.ActionHandler;

public final class EditReviewClickListener implements View.OnClickListener {
    public final ReviewRowController rowController;
    public final int rating;
    public final DropdownMenu popupMenu;
    public final String text;
    public final CadenceLinearLayout container;
    public final int position;
    public final View anchorView;
    public final String name;
    public final String date;
    public final JSONArray reviews;
    public final JSONObject review;

    public EditReviewClickListener(ReviewRowController rowController, int rating,
            DropdownMenu popupMenu, String text, CadenceLinearLayout container,
            int position, View anchorView, String name, String date,
            JSONArray reviews, JSONObject review) {
        this.rowController = rowController;
        this.rating = rating;
        this.popupMenu = popupMenu;
        this.text = text;
        this.container = container;
        this.position = position;
        this.anchorView = anchorView;
        this.name = name;
        this.date = date;
        this.reviews = reviews;
        this.review = review;
    }

    @Override
    public void onClick(View v) {
        ReviewRowController controller = rowController;
        // Seeding the pending rating with the review's own rating lets a save pass
        // ReviewSaveCallback's nonzero-rating check even if no rating tab is touched; a review
        // rated 2 is resubmitted as 2 unless a tab changes it.
        controller.selectedRating = (byte) rating;
        popupMenu.dismiss();

        ReviewListLoader loader = controller.loader;
        Context context = loader.host.context;
        CadenceEditText2 editText = new CadenceEditText2(context);
        // The 300-character cap matches the upper bound ReviewSaveCallback checks before sending
        // the change.
        editText.setMaxLength(300);

        String initialText = text;
        // A review with null text starts from the host's title instead.
        if (initialText == null) {
            CarTransporterCard host = loader.host;
            initialText = host.title;
        }
        editText.setText(initialText);

        CarTransporterCard host2 = loader.host;
        Context context2 = host2.context;
        String hint = context2.getString(2131886793);
        editText.setHint(hint);
        // The field is added hidden and is driven through callOnClick below rather than shown in
        // the list.
        editText.setVisibility(View.GONE);
        ActionHandler callback = new ActionHandler(controller, 14);
        editText.setOnBottomSheetOpen(callback);

        CadenceLinearLayout container = this.container;
        JSONArray reviews = this.reviews;
        JSONObject review = this.review;
        int position = this.position;
        View anchorView = this.anchorView;
        String name = this.name;
        String date = this.date;
        int rating = this.rating;
        // This callback receives the original text and rating; the edited text is read back from
        // editText only when the sheet is dismissed.
        ReviewSaveCallback callback2 = new ReviewSaveCallback(controller, editText, container, position,
                anchorView, name, date, text, rating, reviews, review);
        editText.setOnBottomSheetDismiss(callback2);

        // The edit text has to be a child of this container, because ReviewSaveCallback removes it
        // from the same container on dismiss.
        container.addView(editText);
        editText.callOnClick();
        return;
    }
}
