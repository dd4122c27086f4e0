package app.handlers;

import android.view.View;

import com.velvitor.customviews.CadenceButton;

import app.dimens.UiUtils;
import app.filter.CategoryClickHandler;
import app.model.PointFormView;

/**
 * A category row of a form was tapped, by kind:
 * 21 - the category page of the add-point form (owner the PointFormView, note its hint, shadow the
 *      "select" button's frame, page the category page): the tapped category becomes the form's
 *      choice (tapped again: no choice), and the "select" button, parked below the page, slides
 *      up into view while a category is chosen.
 */
public final class RowClickHandler implements CategoryClickHandler {
    public final Object owner;
    public final View note;
    public final View shadow;
    public final View page;
    public final int kind;

    public RowClickHandler(Object owner, View note, View shadow, View page, int kind, boolean flag) {
        this.owner = owner;
        this.note = note;
        this.shadow = shadow;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onCategoryClicked(CadenceButton button, short categoryId) {
        PointFormView form = (PointFormView) owner;
        form.selectedState = button.clicked ? categoryId : -1;
        float up = form.selectedState == -1 ? 0.0f : -(shadow.getHeight() + UiUtils.dpToPx(12.0f));
        shadow.animate().translationY(up).setDuration(200L).start();
    }
}
