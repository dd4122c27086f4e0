/*
 * Builds, on each click, a bottom sheet for editing the editor's text, with a character counter
 * and a button, and attaches it over the current screen. It toggles editor.hasText and creates a
 * SelectionEditText stored in editor.inputField, so the editor, the length filter and the text
 * watchers all work on the same field. A scroll area, a divider and a footer are stacked with
 * constraint sets. The sheet goes into editor.rootView, or into the activity's content child when
 * that is null, and editor.onBottomSheetOpen is told only after the sheet is attached.
 */
package app.mapsheet;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.admin.AdminApi;
import app.auth.EffectUtils;
import app.bottomsheet.SheetState;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.legacy.ObjectWrapper;
import app.ui.ClickHandler;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class EditSheetClickListener implements View.OnClickListener
{
	public final CadenceEditText2 editor;
	public final Context ctx;
	public float offset;

	public EditSheetClickListener(CadenceEditText2 editText,Context context)
	{
		editor = editText;
		ctx = context;
	}

	@Override
	public void onClick(View v)
	{
		// updateStyle receives hasText before it is flipped, so the style follows the old value
		// and the field holds the new one afterwards.
		editor.updateStyle(editor.hasText);
		editor.hasText = !editor.hasText;
		BottomSheetView sheet = new BottomSheetView(ctx);
		sheet.setYInWrapMode(true);
		sheet.setExpandedYInKeyboardMode(UiUtils.dpToPx(63));
		// The collapsed Y is the full screen height, which puts the collapsed sheet at the bottom
		// edge of the screen.
		sheet.setCollapsedY(UiUtils.getScreenSize(ctx)[1]);
		// With duration 0 the sheet jumps to the collapsed position first, so the expansion on the
		// next line starts from the bottom edge.
		sheet.animateToStateWithDuration(SheetState.COLLAPSED_Y, false, 0);
		sheet.setState(SheetState.EXPANDED_Y);
		sheet.showOutsideView();
		sheet.addDefaultListener();

		CadenceConstraintLayout contentLayout = new CadenceConstraintLayout(ctx);
		contentLayout.setBackgroundColorTint(AppColors.tintColor);

		CadenceScrollView scrollView = new CadenceScrollView(ctx);
		scrollView.setId(View.generateViewId());
		scrollView.setBackgroundColorTint(Color.TRANSPARENT);

		CadenceTextView countView = new CadenceTextView(ctx);

		SelectionEditText inputField = new SelectionEditText(ctx, null, 0);
		// pendingSelection -1 means no cursor move is queued. lastSelection 0 puts the cursor at
		// index 0 if selection is disabled.
		inputField.pendingSelection = -1;
		inputField.lastSelection = 0;
		editor.inputField = inputField;
		editor.inputField.setId(View.generateViewId());
		editor.inputField.setTag("EditText");
		// The sheet starts with a copy of the text currently shown in editor.textView.
		editor.inputField.setText(editor.textView.getText());
		editor.inputField.setTextColor(AppColors.overlayColor);
		editor.inputField.setHint(editor.hint);
		editor.inputField.setBackground(null);
		editor.inputField.setPadding((int) UiUtils.dpToPx(16), (int) UiUtils.dpToPx(8), (int) UiUtils.dpToPx(16), (int) UiUtils.dpToPx(8));
		editor.inputField.setDisableSelection(editor.disableSelection);
		// The editor's input type is kept, and the multi-line flag is added so the field can wrap
		// inside the scroll view.
		editor.inputField.setInputType(editor.inputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		editor.inputField.setSingleLine(false);
		// setFilters replaces the field's filter list, so the length filter is the only one
		// active.
		editor.inputField.setFilters(new InputFilter[]{new LengthLimitFilter(this, countView)});
		editor.inputField.setFocusable(true);
		editor.inputField.setFocusableInTouchMode(true);
		CadenceView divider = new CadenceView(ctx);
		divider.setId(View.generateViewId());
		divider.setBackgroundColorTint(AppColors.iconColor);

		CadenceConstraintLayout footerLayout = new CadenceConstraintLayout(ctx);
		footerLayout.setId(View.generateViewId());

		countView.setId(View.generateViewId());

		int remainingChars = editor.maxLength - editor.inputField.getText().length();

		// Counter label: "| " + limit text + " |", the middle part colored by how much is left
		SpannableBuilder prefixBuilder = new SpannableBuilder(new ObjectWrapper(5), "| ");
		prefixBuilder.color = AppColors.iconColor;
		ObjectWrapper counterSpan = prefixBuilder.build();
		SpannableBuilder limitBuilder = new SpannableBuilder(counterSpan, ctx.getString(2131886428) + (editor.maxLength == -1 ? ctx.getString(2131886427) : String.valueOf(remainingChars)));
		// The middle part switches from subtitleColor to shadowColor once UiUtils.toPercent of
		// remaining against maxLength is 20 or less.
		limitBuilder.color = UiUtils.toPercent(remainingChars, editor.maxLength) > 20 ? AppColors.subtitleColor : AppColors.shadowColor;
		ObjectWrapper limitSpan = limitBuilder.build();
		SpannableBuilder suffixBuilder = new SpannableBuilder(limitSpan, " |");
		suffixBuilder.color = AppColors.iconColor;
		suffixBuilder.build();

		Editable counterText = (Editable) counterSpan.getTarget();
		countView.setText(counterText);
		countView.setText(counterText);
		countView.setTypeface(FontLoader.getFont(ctx, 2131230725));
		countView.setBackgroundColorTint(Color.TRANSPARENT);
		// Mode 0 listener, run when the counter view is laid out.
		countView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, countView, 0));

		// Each watcher registered on the editor is wrapped in a mode 0 CounterTextWatcher, so it
		// is invoked for edits made in the sheet's field.
		for (final TextChangeWatcher watcher : editor.textChangeWatchers)
		{
			editor.inputField.addTextChangedListener(new CounterTextWatcher(this, watcher, 0));
		}

		// This mode 1 watcher is added after the editor's own watchers and is given the counter
		// view.
		editor.inputField.addTextChangedListener(new CounterTextWatcher(this, countView, 1));

		CadenceButton clearButton = new CadenceButton(ctx);
		clearButton.setId(View.generateViewId());
		clearButton.setBackgroundColorTint(Color.TRANSPARENT);
		clearButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(ctx, 2131166032), 0);
		clearButton.setCompoundTintColor(0, AppColors.accentColor);
		clearButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(30), (int) UiUtils.dpToPx(30));
		// The click handler receives the sheet, so the button can act on this particular sheet.
		clearButton.setOnClickListener(new ClickHandler(7, this, sheet));

		footerLayout.addView(countView, new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
		footerLayout.addView(clearButton, new ConstraintLayout.LayoutParams((int) UiUtils.dpToPx(30), (int) UiUtils.dpToPx(30)));

		// Sides: 3 top, 4 bottom, 6 start, 7 end; id 0 is the parent
		ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
		// clone comes after the addView calls so the set includes both children; applyTo
		// replaces the footer's constraints.
		constraintSet.clone(footerLayout);
		constraintSet.connect(countView.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16));
		// layoutTextView receives the set along with top-to-parent-top arguments. The id it
		// returns is then bound to the parent's bottom.
		constraintSet.connect(EffectUtils.layoutTextView(countView, constraintSet, 3, 0, 3), 4, 0, 4);
		// The label's end is tied to the button's start, so the label never runs under the 30dp
		// button.
		constraintSet.connect(countView.getId(), 7, clearButton.getId(), 6);
		constraintSet.connect(clearButton.getId(), 3, 0, 3);
		constraintSet.connect(clearButton.getId(), 7, 0, 7, (int) UiUtils.dpToPx(16));
		constraintSet.connect(clearButton.getId(), 4, 0, 4);
		constraintSet.applyTo(footerLayout);

		scrollView.addView(editor.inputField, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

		// The divider is 1dp high and the footer is 44dp high.
		contentLayout.addView(scrollView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		contentLayout.addView(divider, new LinearLayout.LayoutParams(MATCH_PARENT, (int) UiUtils.dpToPx(1)));
		contentLayout.addView(footerLayout, new LinearLayout.LayoutParams(MATCH_PARENT, (int) UiUtils.dpToPx(44)));

		ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
		constraintSetBuilder.clone(contentLayout);
		// The chain is built from the bottom up: footer on the parent bottom, divider above the
		// footer, scroll view above the divider and pinned to the top. The scroll view takes
		// whatever height is left.
		constraintSetBuilder.connect(footerLayout.getId(), 4, 0, 4);
		constraintSetBuilder.connect(divider.getId(), 4, footerLayout.getId(), 3);
		constraintSetBuilder.connect(scrollView.getId(), 4, divider.getId(), 3);
		constraintSetBuilder.connect(scrollView.getId(), 3, 0, 3);
		constraintSetBuilder.applyTo(contentLayout);

		// The state callback is registered before the sheet is attached, so no state change is
		// missed.
		sheet.addListener(new BottomSheetStateCallback(this, sheet));
		sheet.addView(contentLayout, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

		if (editor.rootView == null)
		{
			// Precondition: the first child of android.R.id.content must be a ViewGroup, otherwise
			// the cast throws.
			ViewGroup mainView = (ViewGroup) editor.getRootView().findViewById(android.R.id.content);
			ViewGroup firstChild = (ViewGroup) mainView.getChildAt(0);
			firstChild.addView(sheet, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		}
		else
		{
			editor.rootView.addView(sheet, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		}

		// Called last, when the sheet already has its content and a parent.
		if (editor.onBottomSheetOpen != null)
		{
			editor.onBottomSheetOpen.onSheetReady(sheet);
		}
	}
}
