/*
 * Decorates the subtitle built by OpeningHoursViews with a coloured "Модерация: " label followed
 * by prefixLabel. createViews lets the parent build the views first, then finds the subtitle
 * inside them. It rebuilds the subtitle's text and attaches a click listener before returning the
 * parent's array unchanged.
 */
package app.cadence;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import app.legacy.ObjectWrapper;
import app.maps.OpeningHoursViews;
import app.text.StringJoiner;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.layout.ConstraintHelper;

public final class ModerationLabelBinder extends OpeningHoursViews {

	public final String category;

	public final String tag;

	public final String prefixLabel;

	public ModerationLabelBinder(
			Context context,
			CharSequence title,
			String prefixLabel,
			String category
	) {
		super(context, title);

		this.category = category;
		this.prefixLabel = prefixLabel;
		// The tag is fixed and does not depend on any constructor argument.
		tag = "car_transporter";
	}

	@Override
	public final View[] createViews(CadenceLinearLayout view) {
		View[] views = super.createViews(view);

		// Depends on the parent's layout: views[1] must be a ViewGroup whose first child's first
		// child is the subtitle text view.
		CadenceTextView subtitle = (CadenceTextView)
				((ViewGroup) ((ViewGroup) views[1]).getChildAt(0)).getChildAt(0);

		// The original text is read before setText replaces it, so that it can be appended after
		// the new label.
		CharSequence text = subtitle.getText();

		SpannableBuilder label = new SpannableBuilder(
				new ObjectWrapper(5),
				"Модерация: "
		);
		label.color = AppColors.shadowColor;

		// Joins the label, prefixLabel and a newline, so the result reads "Модерация: " +
		// prefixLabel, with the original subtitle on the next line.
		Editable editable = (Editable) ConstraintHelper
				.append(label.build(),
				StringJoiner.join(new StringBuilder(), prefixLabel, "\n")).getEditable();

		editable.append(text);
		subtitle.setText(editable);
		subtitle.setOnClickListener(new ActionClickListener(this, view, subtitle, 0));

		return views;
	}
}
