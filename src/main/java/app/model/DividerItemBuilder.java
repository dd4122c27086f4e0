/*
 * Builds a single full-width container 30dp tall, tinted with a fixed color, that holds a white
 * rounded handle 83dp wide and 3dp tall. The handle is placed by a constraint set cloned from the
 * container after the handle is added. Its start and end are both tied to the parent, and its top
 * sits 6dp below the parent's top. NumberedHeaderBuilder starts from this bar and adds its label
 * on top.
 */
package app.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceView;

import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.layout.ConstraintHelper;

public class DividerItemBuilder extends ItemBuilder{
    public DividerItemBuilder(Context context) {
        super(context);
    }

    @Override
    public View[] createViews(CadenceLinearLayout parent) {
        CadenceConstraintLayout container = new CadenceConstraintLayout(context);
        container.setBackgroundColorTint(Color.parseColor("#0E656A"));
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) UiUtils.dpToPx(30f)));

        CadenceView handle = new CadenceView(context);
        handle.setId(View.generateViewId());
        handle.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
        handle.setCornersRadius(UiUtils.dpToPx(36f));

        container.addView(handle, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83f), (int) UiUtils.dpToPx(3f)));

        ConstraintSetBuilder set = new ConstraintSetBuilder();
        // The set is cloned only after addView, so it starts from the container with the handle
        // already among its children.
        set.clone(container);
        // sides: 3 top, 6 start, 7 end; id 0 is the parent
        set.connect(ConstraintHelper.connectAndGetId(handle, set, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(6f));
        // With start and end both tied to the parent and no side margins, the 83dp handle sits
        // centered across the full width.
        set.connect(handle.getId(), 7, 0, 7);
        set.applyTo(container);

        return new View[]{container};
    }
}
