package app.parking.sheet

import android.graphics.drawable.Drawable
import com.velvitor.customviews.CadenceButton
import com.velvitor.customviews.CadenceLinearLayout

// The sheet code calls the custom views' setters by shorter names; each hands on to the view's own
// method (positions 0..3 = start, top, end, bottom).

fun CadenceButton.setCompoundIcon(drawable: Drawable?, position: Int) = setCompoundDrawableAt(drawable, position)

fun CadenceButton.setCompoundIconSize(position: Int, width: Int, height: Int) = setCompoundDrawableBounds(position, width, height)

fun CadenceButton.setCompoundIconTint(position: Int, color: Int) = setCompoundTintColor(position, color)

fun CadenceButton.setCornerRadii(leftTop: Float, rightTop: Float, leftBottom: Float, rightBottom: Float) =
    setIndividualCornerRadii(leftTop, rightTop, leftBottom, rightBottom)

fun CadenceButton.setMarqueeEnabled(enabled: Boolean) {
    if (enabled) enableMarquee(true)
}

fun CadenceLinearLayout.setDivider(width: Int, height: Int) = setDividerSize(width, height)

fun app.constraint.ConstraintSetBuilder.hide(viewId: Int) = setVisibility(viewId, android.view.View.GONE)

/** The text a kind-5 ObjectWrapper (a span accumulator) holds: its Editable target. */
val app.legacy.ObjectWrapper.text: Any?
    get() = target

/** Bold text is drawn with the bold default typeface. */
var app.ui2.SpannableBuilder.bold: Boolean
    get() = typeface == android.graphics.Typeface.DEFAULT_BOLD
    set(value) {
        typeface = if (value) android.graphics.Typeface.DEFAULT_BOLD else null
    }

/** A row item (CodecWrapper, SelectableItem) builds its button for the sheet. */
fun app.ui.CodecWrapper.createView(activity: app.mapsheet.MapActivity) = createButton(activity)

/** Starts a styled piece of text appended to this kind-5 ObjectWrapper (see SpannableBuilder). */
fun app.legacy.ObjectWrapper.add(text: String?) = app.ui2.SpannableBuilder(this, text)

/** The accumulated text of a kind-5 ObjectWrapper. */
fun app.legacy.ObjectWrapper.toText(): CharSequence? = target as CharSequence?

/** The outline span a SpannableBuilder puts over its text. */
var app.ui2.SpannableBuilder.span: app.ui2.OutlinedSpan?
    get() = spanRef
    set(value) {
        spanRef = value
    }
