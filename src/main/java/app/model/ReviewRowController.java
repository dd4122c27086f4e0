/*
 * Controls one review row. A click opens a three-item dropdown menu anchored on the clicked view,
 * and the controller holds the rating chosen while the review is edited. The second item starts
 * editing through EditReviewClickListener with the review data this controller was built from. The
 * third item goes to a ClickHandler together with the clicked view. EditReviewClickListener and
 * RatingTabClickListener write selectedRating, ReviewSaveCallback checks and sends it, and
 * ReviewPostCallback tints with it and resets it to 0.
 */
package app.model;

import app.admin.AdminApi;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.ui4.ClickHandler;
import app.layout.ConstraintHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.velvitor.customviews.CadenceLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReviewRowController implements View.OnClickListener {
    /**
     * 0 means no rating is chosen; ReviewSaveCallback refuses to save while it is 0.
     */
    public byte selectedRating;
    public final ReviewListLoader loader;
    public final int rating;
    public final String text;
    /**
     * For a row built by the loader, this is the review's index in its response. For a row rebuilt
     * by ReviewPostCallback, it is the row's index in the container. Either way it is sent as the
     * position in the change request.
     */
    public final int position;
    public final String name;
    public final String date;
    public final JSONArray reviews;
    public final JSONObject review;

    public ReviewRowController(ReviewListLoader loader, int rating, String text, int position,
                       String name, String date, JSONArray reviews, JSONObject review) {
        this.loader = loader;
        this.rating = rating;
        this.text = text;
        this.position = position;
        this.name = name;
        this.date = date;
        this.reviews = reviews;
        this.review = review;
    }

    @Override
    public void onClick(View v) {
        Context context = loader.host.context;
        DropdownMenu menu = new DropdownMenu(context, v);
        ButtonStyle style = new ButtonStyle();

        ReviewListLoader loader = this.loader;
        CarTransporterCard host = loader.host;
        Context context2 = host.context;
        String editText = context2.getString(2131886109);
        style.text = editText;

        Drawable editIcon = AdminApi.loadDrawableResource(host.context, 2131166015);
        style.icon = editIcon;
        // Only the first item is marked pressed, and it gets no click listener here.
        style.pressed = true;

        // addAndNext receives each filled style and returns the style filled next; the last one
        // goes in through addItem right before show.
        ButtonStyle style2 = ConstraintHelper.addAndNext(menu, style);

        Context context3 = loader.host.context;
        // The edit item uses the same string resource as the hint of the edit field in
        // EditReviewClickListener.
        String stringEd = context3.getString(2131886793);
        style2.text = stringEd;

        Drawable editDraw = AdminApi.loadDrawableResource(loader.host.context, 2131165724);
        style2.icon = editDraw;

        CadenceLinearLayout container = loader.listContainer;
        JSONArray reviews = this.reviews;
        JSONObject review = this.review;
        int rating = this.rating;
        String text = this.text;
        int position = this.position;
        String name = this.name;
        String date = this.date;
        // The listener gets every row value plus the menu and the clicked view. It dismisses the
        // menu, and the view later lets ReviewPostCallback find the row.
        EditReviewClickListener editClickListener = new EditReviewClickListener(
                this, rating, menu, text, container, position, v, name, date, reviews, review);
        style2.clickListener = editClickListener;

        ButtonStyle style3 = ConstraintHelper.addAndNext(menu, style2);

        Context context4 = loader.host.context;
        String stringDel = context4.getString(2131886794);
        style3.text = stringDel;

        Drawable deleteDraw = AdminApi.loadDrawableResource(loader.host.context, 2131165671);
        style3.icon = deleteDraw;

        ClickHandler deleteHandler = new ClickHandler(19, this, v);
        style3.clickListener = deleteHandler;

        menu.addItem(style3);
        menu.show();
        return;
    }
}
