/*
 * Shows a place's points one page at a time, adding a card and a colored note button to a list for
 * each item. loadMorePoints asks PointsApi.loadReviews for the current page when the place's count
 * is greater than page * 7 and no load is pending. The reply reaches onResult through an
 * ActionDispatcher of kind 7. On status 400, onResult advances page, stores the item count on the
 * place, updates the title, builds the views, and registers a layout observer and a
 * ScrollThresholdListener on the scroll view. Both methods share page, loading and place.count.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.PlaceDetails;
import app.auth.ResultListener;
import app.host.HostActivity;
import app.model.ReviewListLoader;
import app.cadence.ActionDispatcher;
import app.dimens.UiUtils;
import app.parking.sheet.ViewHelpers;
import app.fonts.FontLoader;
import app.ui2.AppColors;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemsResponseHandler implements ResultListener {
    /**
     * Set true just before a request is sent. While it is true, loadMorePoints sends nothing more.
     */
    public boolean loading;
    public final PlaceDetails place;
    public final HostActivity context;
    public final CadenceButton titleButton;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ConstraintLayout container;
    public final View divider;
    public final CadenceLinearLayout listLayout;
    public final GradientDrawable value;
    public final CadenceScrollView scrollView;
    public final CadenceButton actionButton;
    /**
     * Counts the status-400 replies handled so far. It starts at 0 and is sent as the page index
     * of the next request.
     */
    public int page;

    public ItemsResponseHandler(PlaceDetails place,
                                HostActivity context,
                                CadenceButton titleButton,
                                ImageView firstImage,
                                ImageView secondImage,
                                ImageView thirdImage,
                                ConstraintLayout container,
                                View divider,
                                CadenceLinearLayout listLayout,
                                GradientDrawable value,
                                CadenceScrollView scrollView,
                                CadenceButton actionButton)
    {
        super();
        this.place = place;
        this.context = context;
        this.titleButton = titleButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.container = container;
        this.divider = divider;
        this.listLayout = listLayout;
        this.value = value;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.page = 0;
    }


    // Requests the next page of points while the known count exceeds page * 7
    public static void loadMorePoints(ItemsResponseHandler handler) {
        // onResult replaces count with the size of the latest reply. After one reply (page 1), a
        // new request needs count > 7, so an 8-item reply qualifies and a 7-item reply does not.
        // After two replies (page 2), count must exceed 14.
        PlaceDetails place = handler.place;
        int count = place.count;
        int page = handler.page;
        if (count > page * 7 && !handler.loading) {
            handler.loading = true;
            ActionDispatcher callback = new ActionDispatcher(handler, 7);
            android.support.v4.media.session.PointsApi.loadReviews(handler.context, page, place.id, "points", callback);
        }
    }

    @Override
    public void onResult(short code, String json) {

        // Any other code changes nothing. page stays as it is, and no views are added.
        if (code == 400) {

            // page goes up before parsing, so a reply that fails to parse still moves page
            // forward.
            this.page++;

            try {
                JSONArray responseJSON = new JSONArray(json);
                // The count is overwritten with this reply's length, not added to the previous
                // total.
                this.place.count = responseJSON.length();

                // The title is the count followed directly by the suffix that countSuffix returns
                // for that number.
                String text = ReviewListLoader.countSuffix(context, this.place.count);

                this.titleButton.setText(this.place.count + text);

                for (int i = 0; i < responseJSON.length(); i++) {
                    // getString and getInt throw JSONException when a key is missing or has the
                    // wrong type. That ends the loop at that item, keeps the views already added
                    // and skips the listener setup below.
                    JSONObject keysJSON = responseJSON.getJSONObject(i);

                                    final String nameFromJsonObject = keysJSON.getString("name");
                                    final int ratingFromJsonObject = keysJSON.getInt("rating");
                                    final String noteFromJsonObject = keysJSON.getString("description");
                                    final String dateFromJsonObject = keysJSON.getString("dataOfCreation");

                                ImageView imageView;
                                // Only the first three items of each reply get an ImageView. i
                                // restarts at 0 for every reply, so each page passes the same
                                // three views again, and items from index 3 on get null.
                                if (i == 0) {
                                    imageView = this.firstImage;
                                } else if (i == 1) {
                                    imageView = this.secondImage;
                                } else if (i == 2) {
                                    imageView = this.thirdImage;
                                } else {
                                    imageView = null;
                                }

                                View informationRowLayout = ViewHelpers.createCommentCard(
                                        this.context,
                                        nameFromJsonObject,
                                        dateFromJsonObject,
                                        true,
                                        (int) UiUtils.dpToPx(12f),
                                        imageView,
                                        new SubmitClickListener(this, nameFromJsonObject, noteFromJsonObject, i, dateFromJsonObject));

                                this.listLayout.addView(informationRowLayout);

                                // Each card is followed by a full-width button that shows the
                                // item's description.
                                View v = new CadenceButton(context);

                                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The negative top
                                // margin of 6dp pulls the button up against the card above it.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                params.setMarginStart((int) (UiUtils.dpToPx(4f)));
                                params.topMargin = (int) UiUtils.dpToPx(-6f);
                                params.setMarginEnd((int) (UiUtils.dpToPx(4f)));

                                CadenceButton b = (CadenceButton) v;
                                b.setText(noteFromJsonObject);
                                // post queues the RunnableTask on the view's message queue, so it
                                // runs after the current work, with the button, context and note
                                // text.
                                b.post(new RunnableTask(this, b, context, noteFromJsonObject, 0));
                                b.setTextSize(15f);

                                b.setTextColor(AppColors.warningColor);

                                b.setTypeface(FontLoader.getFont(context, 2131230736));

                                b.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
                                b.setPaddingVertical((int) UiUtils.dpToPx(8f));
                                b.setPaddingHorizontal((int) UiUtils.dpToPx(12f));

                                // A rating of 1 uses dialogColor and 2 uses errorColor. Any other
                                // value, such as 0, 3 or a negative number, falls through to
                                // disabledColor.
                                if (ratingFromJsonObject == 1) {
                                    b.setBackgroundColorTint(AppColors.dialogColor);
                                } else if (ratingFromJsonObject == 2) {
                                    b.setBackgroundColorTint(AppColors.errorColor);
                                } else {
                                    int disabledColor = AppColors.disabledColor;
                                    b.setBackgroundColorTint(disabledColor);
                                }

                                // The first two radius arguments are 0 and the last two are 8dp,
                                // so only two corners are rounded.
                                b.setIndividualCornerRadii(0,0,UiUtils.dpToPx(8f), UiUtils.dpToPx(8f));

                                this.listLayout.addView(v, params);
                                    }

                // Each status-400 reply registers one more layout observer and one more scroll
                // listener, and none registered earlier is removed here.
                this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutObserverDispatcher(this, 0));

                this.scrollView.scrollListeners.add(new ScrollThresholdListener(this));


            } catch (JSONException e) {
                // Parse errors are only printed, so the user sees whatever views were added before
                // the failure.
                e.printStackTrace();
            }


        }
    }




}
