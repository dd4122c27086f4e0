/*
 * Updates a category label after a server reply. On status 400 it builds the category name for
 * value with an outline span in a fixed dark color. It sets that text and the category color on
 * the CadenceTextView held in the host ClickDispatcher's extra field, then collapses the
 * BottomSheetView in the target's payload.
 */
package app.ui;

import android.graphics.Color;
import android.text.Editable;
import android.widget.TextView;

import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.auth.ResultListener;
import app.cadence.ActionClickListener;
import app.legacy.ObjectWrapper;
import app.ui2.OutlinedSpan;
import app.ui2.SpannableBuilder;

public final class TextStyleCallback implements ResultListener {
    public final ActionClickListener target;
    /**
     * Category code that PointsApi turns into both the label text and its color.
     */
    public final short value;

    public TextStyleCallback(ActionClickListener target, short value) {
        super();
        this.target = target;
        this.value = value;
    }

    @Override
    public void onResult(short code, String str) {
        // Only success (400, as UpdateCallback hands it on) changes the label and closes the sheet.
        if (code == 400) {
            // target.host must be a ClickDispatcher whose extra is a CadenceTextView, or this cast
            // throws ClassCastException.
            TextView textview = (CadenceTextView) ((ClickDispatcher) this.target.host).extra;
            ObjectWrapper objectWrapper = new ObjectWrapper(5);
            final short type = this.value;
            String text = android.support.v4.media.session.PointsApi.categoryName(type);

            SpannableBuilder spannableBuilder = new SpannableBuilder(objectWrapper, text);
            spannableBuilder.spanRef = new OutlinedSpan(Color.parseColor("#17171C"));
            // The builder's result must wrap an Editable, since its target is cast before setText.
            textview.setText((Editable) spannableBuilder.build().getTarget());
            ((CadenceTextView) ((ClickDispatcher) this.target.host).extra).setTextColor(android.support.v4.media.session.PointsApi.categoryColor(type));
            ((BottomSheetView) this.target.payload).collapseVertically();
        }
    }
}
