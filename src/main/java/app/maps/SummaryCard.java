/*
 * Builds a read-only summary card of six two-state transport statuses plus a list of documents.
 * createViews lays a seven-line label column on a rounded card, then appends one colored value row
 * per line through addRow, which links each row to the one before it. statusText and statusColor
 * turn each status code into that row's text and color. The finished card sits in a ShadowLayout
 * returned beside the base builder's first view.
 */
package app.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.model.TextItemBuilder;
import app.ui2.AppColors;
import pl.looksoft.shadowlib.ShadowLayout;

public class SummaryCard extends TextItemBuilder {

    /**
     * Status codes: 1 shows the positive text in green, 2 the negative text in red, anything else
     * a fallback string in grey.
     */
    public final int ticketsStatus;
    public final int cmrStatus;
    public final int bookingStatus;
    public final int pauseStatus;
    public final int damageStatus;
    public final int shoeStatus;
    /**
     * One code per document, shown comma-separated in the last row; an empty array shows the
     * fallback string.
     */
    public final int[] documentStatuses;

    /**
     * Codes other than 1 and 2, such as 0, fall to grey, matching statusText's fallback.
     */
    public static int statusColor(int status) {
        if (status == 1) {
            return Color.parseColor("#47A938");
        } else {
            return status == 2 ? Color.parseColor("#CE494A") : Color.parseColor("#A2A6B3");
        }
    }

    public final String statusText(String positive, int status, String negative) {
        if (status == 1) {
            return positive;
        } else {
            // The fallback is the same string resource used for an empty document list.
            return status == 2 ? negative : this.context.getString(2131886952);
        }
    }

    /**
     * Appends one value row to the card. The row is tagged 0 so later calls can tell it from the
     * untagged label column; the layout must already hold a child, because its last child is read
     * without a check.
     */
    public final void addRow(String text, int color, CadenceConstraintLayout layout) {
        Context context = this.context;
        CadenceTextView rowView = new CadenceTextView(context);
        rowView.setTag(0);
        rowView.setId(View.generateViewId());
        rowView.setText(text);
        rowView.setTextSize(15.0F);
        rowView.setTextColor(color);
        rowView.setTypeface(FontLoader.getFont(context, 2131230736));
        rowView.setPadding((int) UiUtils.dpToPx(4.0F));
        rowView.setBackgroundColorTint(Color.parseColor("#1A117E85"));
        rowView.setCornersRadius(UiUtils.dpToPx(2.0F));
        View previous = layout.getChildAt(layout.getChildCount() - 1);
        // Only tagged views are status rows; anything else is the label column
        if (previous.getTag() == null) {
            previous = null;
        }

        layout.addView(rowView, new ViewGroup.LayoutParams(-2, -2));
        ConstraintSetBuilder constraints = new ConstraintSetBuilder();
        constraints.clone(layout);
        // The first row is anchored to the parent with an 8dp gap; each later row is linked to the
        // previous row with a 4dp gap, which keeps the rows in call order.
        if (previous != null) {
            constraints.connect(rowView.getId(), 3, previous.getId(), 4, (int) UiUtils.dpToPx(4.0F));
        } else {
            constraints.connect(rowView.getId(), 3, 0, 3, (int) UiUtils.dpToPx(8.0F));
        }

        // Every row is also pinned to the parent with a 12dp margin.
        constraints.connect(rowView.getId(), 7, 0, 7, (int) UiUtils.dpToPx(12.0F));
        constraints.applyTo(layout);
    }

    public SummaryCard(Context context, int ticketsStatus, int cmrStatus, int bookingStatus, int pauseStatus, int damageStatus, int shoeStatus, int[] documentStatuses) {
        super(context, context.getString(2131886117));
        this.ticketsStatus = ticketsStatus;
        this.cmrStatus = cmrStatus;
        this.bookingStatus = bookingStatus;
        this.pauseStatus = pauseStatus;
        this.damageStatus = damageStatus;
        this.shoeStatus = shoeStatus;
        this.documentStatuses = documentStatuses;
    }

    @Override
    public View[] createViews(CadenceLinearLayout layout) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = (int) UiUtils.dpToPx(7.0F);
        Context context = this.context;
        ShadowLayout shadowLayout = new ShadowLayout(context);
        shadowLayout.setShadowBlur(UiUtils.dpToPx(4.0F));
        shadowLayout.setShadowDy(UiUtils.dpToPx(2.0F));
        shadowLayout.setShadowColor(AppColors.shadowColor);
        shadowLayout.setLayoutParams(params);
        CadenceConstraintLayout card = new CadenceConstraintLayout(context);
        card.setBackgroundColorTint(AppColors.tintColor);
        card.setCornersRadius(UiUtils.dpToPx(8.0F));
        CadenceTextView labels = new CadenceTextView(context);
        labels.setId(View.generateViewId());
        labels.setLineSpacing(UiUtils.dpToPx(12.0F), 1.0F);
        // Seven lines, one per value row added below and in the same order; changing either list
        // means changing the other.
        labels.setText(context.getString(2131886197) + "\n" + context.getString(2131886172) + "\n" + context.getString(2131886171) + "\n"
                + context.getString(2131886191) + "\n" + context.getString(2131886174) + "\n" + context.getString(2131886192) + "\n"
                + context.getString(2131886175) + "\n");
        labels.setTextSize(15.0F);
        labels.setTextColor(AppColors.iconColor);
        labels.setTypeface(FontLoader.getFont(context, 2131230736));
        labels.setPadding((int) UiUtils.dpToPx(12.0F));
        labels.setBackgroundColorTint(0);
        card.addView(labels, new ViewGroup.LayoutParams(-1, -2));

        int tickets = this.ticketsStatus;
        addRow(statusText(context.getString(2131886176), tickets, context.getString(2131886173)), statusColor(tickets), card);
        int cmr = this.cmrStatus;
        addRow(statusText(context.getString(2131886182), cmr, context.getString(2131886179)), statusColor(cmr), card);
        int booking = this.bookingStatus;
        addRow(statusText(context.getString(2131886194), booking, context.getString(2131886193)), statusColor(booking), card);
        int pause = this.pauseStatus;
        addRow(statusText(context.getString(2131886199), pause, context.getString(2131886180)), statusColor(pause), card);
        int damage = this.damageStatus;
        addRow(statusText(context.getString(2131886181), damage, context.getString(2131886177)), statusColor(damage), card);
        int shoe = this.shoeStatus;
        addRow(statusText(context.getString(2131886183), shoe, context.getString(2131886195)), statusColor(shoe), card);

        StringBuilder builder = new StringBuilder();
        int[] documents = this.documentStatuses;
        // Empty array: the fallback string, which the color choice below shows in grey.
        if (documents.length == 0) {
            builder = new StringBuilder(context.getString(2131886952));
        } else {
            int index = 0;
            while (index < documents.length) {
                int document = documents[index];
                // Codes 1, 2 and 3 each map to their own string, and any other code to one shared
                // string; for codes [1, 3] the row reads the code-1 string, a comma and a space,
                // then the code-3 string.
                builder.append(document != 1
                        ? document != 2 ? document != 3 ? context.getString(2131886198) : context.getString(2131886178)
                        : context.getString(2131886196) : context.getString(2131886190));
                // Pre-increment puts the separator between entries but not after the last one.
                if (++index != documents.length) {
                    builder.append(", ");
                }
            }
        }
        // Green whenever at least one document is listed, whatever its codes; grey only when there
        // are none.
        addRow(builder.toString(), Color.parseColor(documents.length > 0 ? "#47A938" : "#A2A6B3"), card);
        shadowLayout.addView(card, new ViewGroup.LayoutParams(-1, -2));
        // Only the first view from the base builder is kept, followed by the shadowed card.
        return new View[]{super.createViews(layout)[0], shadowLayout};
    }
}
