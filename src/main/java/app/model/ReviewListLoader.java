/*
 * Fills the review list from a page of reviews returned by the server. onResult parses a JSON
 * array, updates the count label, and appends two views for each review: a header built by
 * ShadowCardBuilder with a ReviewRowController as its click target, then a button holding the
 * review text. It then registers a LayoutReadyListener and a ScrollEndListener on the enclosing
 * scroll view. maybeLoadMore uses pageIndex, loadingMore and the host's count to decide whether to
 * request the next page. That reply is routed through a ResultCallback bound to this loader.
 */
package app.model;

import app.auth.ResultListener;
import app.dimens.UiUtils;
import app.mapsheet.LayoutReadyListener;
import app.ui2.AppColors;
import app.ui4.ResultCallback;
import app.legacy.ObjectWrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fonts.FontLoader;
import app.actions.ViewPostAction;

public final class ReviewListLoader implements ResultListener {
    /**
     * Set when a further page is requested, so that maybeLoadMore will not start a second request
     * while this flag is true.
     */
    public boolean loadingMore;
    public final CarTransporterCard host;
    public final CadenceButton countButton;
    public final ImageView firstStar;
    public final ImageView secondStar;
    public final ImageView thirdStar;
    public final CadenceLinearLayout listContainer;
    /**
     * Counts handled responses. onResult increments it before parsing, so it is 1 after the first
     * response even if that body fails to parse. maybeLoadMore sends it as the next page number.
     */
    public int pageIndex;

    public ReviewListLoader(CarTransporterCard host, CadenceButton countButton,
                     ImageView firstStar, ImageView secondStar, ImageView thirdStar,
                     CadenceLinearLayout listContainer) {
        this.host = host;
        this.countButton = countButton;
        this.firstStar = firstStar;
        this.secondStar = secondStar;
        this.thirdStar = thirdStar;
        this.listContainer = listContainer;
        this.pageIndex = 0;
    }

    @Override
    public void onResult(short statusCode, String body) {
        CarTransporterCard host = this.host;
        // Only a response with status 400 is processed; any other code leaves the list, the label
        // and pageIndex untouched.
        if (statusCode == 400) {
            int page = this.pageIndex + 1;
            this.pageIndex = page;
            try {
                JSONArray reviews = new JSONArray(body);
                // host.count becomes the length of this response's array. The label shows this
                // number, and maybeLoadMore compares it against pageIndex * 7.
                host.count = reviews.length();

                String countStr = host.count + countSuffix(host.context, host.count);
                this.countButton.setText(countStr);

                int count = reviews.length();
                int i = 0;
                while (i < count) {
                    JSONObject reviewObj = reviews.getJSONObject(i);
                    String userName = reviewObj.getString("name");
                    int rating = reviewObj.getInt("rating");
                    String reviewText = reviewObj.getString("description");
                    String dateStr = reviewObj.getString("dataOfCreation");

                    // i is the index within this response, so only its first three reviews get a
                    // star icon, attached through ObjectWrapper; later ones get none.
                    ImageView starIcon = null;
                    if (i == 0) {
                        starIcon = this.firstStar;
                    } else if (i == 1) {
                        starIcon = this.secondStar;
                    } else if (i == 2) {
                        starIcon = this.thirdStar;
                    }

                    CadenceLinearLayout container = this.listContainer;
                    ShadowCardBuilder builder = new ShadowCardBuilder(
                            host.context, userName, dateStr,
                            (int) UiUtils.dpToPx(12.0F),
                            new ReviewRowController(this, rating, reviewText, i, userName, dateStr, reviews, reviewObj)
                    );
                    if (starIcon != null) {
                        builder.callback = new ObjectWrapper(starIcon, 4);
                    }

                    // Only the first created view is added, and the text button follows it
                    // directly. ReviewPostCallback depends on this pairing when it replaces the
                    // child at the header's index plus one.
                    View[] views = builder.createViews(container);
                    container.addView(views[0]);

                    Context context = host.context;
                    CadenceButton reviewTextButton = new CadenceButton(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    params.setMarginStart((int) UiUtils.dpToPx(4.0F));
                    // The negative top margin makes the text button overlap the header above it by
                    // 6dp; only its two bottom corners are rounded below.
                    params.topMargin = (int) UiUtils.dpToPx(-6.0F);
                    params.setMarginEnd((int) UiUtils.dpToPx(4.0F));
                    reviewTextButton.setText(reviewText);
                    reviewTextButton.post(new ViewPostAction(this, reviewTextButton, reviewText, 11));
                    reviewTextButton.setTextSize(15.0F);
                    reviewTextButton.setTextColor(AppColors.warningColor);
                    reviewTextButton.setTypeface(FontLoader.getFont(context, 2131230736));
                    reviewTextButton.setGravity(8388627);
                    reviewTextButton.setPaddingVertical((int) UiUtils.dpToPx(8.0F));
                    reviewTextButton.setPaddingHorizontal((int) UiUtils.dpToPx(12.0F));

                    // Ratings 1 and 2 each have their own tint, and every other value, including 3
                    // and out-of-range ratings, shares disabledColor.
                    if (rating == 1) {
                        reviewTextButton.setBackgroundColorTint(AppColors.dialogColor);
                    } else if (rating == 2) {
                        reviewTextButton.setBackgroundColorTint(AppColors.errorColor);
                    } else {
                        reviewTextButton.setBackgroundColorTint(AppColors.disabledColor);
                    }

                    reviewTextButton.setIndividualCornerRadii(0.0F, 0.0F,
                            UiUtils.dpToPx(8.0F), UiUtils.dpToPx(8.0F));
                    container.addView(reviewTextButton, params);

                    i++;
                }

                // The list container's parent must be a CadenceScrollView or this cast throws.
                // Each handled response adds another layout listener and scroll listener.
                CadenceScrollView scrollView = (CadenceScrollView) this.listContainer.getParent();
                ViewTreeObserver observer = scrollView.getViewTreeObserver();
                LayoutReadyListener layoutListener = new LayoutReadyListener(this, scrollView, 10);
                observer.addOnGlobalLayoutListener(layoutListener);

                ScrollEndListener endListener = new ScrollEndListener(this, scrollView);
                scrollView.scrollListeners.add(endListener);
            } catch (JSONException error) {
                // A malformed body, or a review missing any of the four fields, stops the loop
                // here. Rows already added stay in the list, and pageIndex has already advanced.
                error.printStackTrace();
            }
        }
    }

    // requests the next page while more reviews remain than seven per loaded page
    public static void maybeLoadMore(ReviewListLoader loader) {
        CarTransporterCard host = loader.host;
        int count = host.count;
        int page = loader.pageIndex;
        // With count 20, pageIndex 2 gives 20 > 14 and requests page 2. pageIndex 3 gives 20 > 21,
        // which is false, so nothing is requested.
        if (count > page * 7 && !loader.loadingMore) {
            loader.loadingMore = true;

            ResultCallback listener = new ResultCallback(loader, 12);
            String shareText = host.shareText;
            String type = host.type;
            // The page sent is the current pageIndex, and the reply is handled by a ResultCallback
            // bound to this loader.
            android.support.v4.media.session.PointsApi.loadReviews(host.context, page, shareText, type, listener);
        }
    }

    /**
     * The word after a review count ("отзыв", "отзыва", "отзывов"), chosen by the last digit, with
     * 11 to 14 taking the last form. For example, 1 and 21 take the first form, 2 to 4 and 23 the
     * second, and 0, 5, 11, 12 and 111 the third. A negative count takes the third.
     */
    public static String countSuffix(Context context, int count) {
        // count % 100 / 10 == 1 picks out the teens. For 112: 112 % 100 = 12 and 12 / 10 = 1, so
        // lastDigit becomes 0 and the third form is chosen. For 122 the tens digit is 2, so
        // lastDigit is 2.
        int lastDigit = count % 100 / 10 == 1 ? 0 : count % 10;
        if (lastDigit == 1) {
            return context.getString(2131886803);
        } else if (lastDigit == 2 || lastDigit == 3 || lastDigit == 4) {
            return context.getString(2131886804);
        }
        return context.getString(2131886805);
    }
}
