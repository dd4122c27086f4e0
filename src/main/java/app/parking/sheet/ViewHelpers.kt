/*
 * Builds the views of a parking place's detail sheet in code and holds a set of unrelated static
 * helpers: emoji font setup, media type parsing, edge-effect compatibility, an HTTP method check
 * and a StrictMode wrapper. Each builder follows the same order. It creates child views, gives
 * each one a generated id, adds them to a ConstraintLayout, clones the constraints, connects them
 * and applies them. The finished piece is then added to the caller's container or returned. The
 * only shared mutable state is the static activeFlag. Subclasses supply the atomic update hooks
 * for futures declared at the bottom.
 */
package app.parking.sheet

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.StrictMode
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.host.HostActivity as BaseActivity
import app.cadence.ResultDispatcher as ButtonResultCallback
import androidx.core.util.Preconditions
import app.constraint.ConstraintSetBuilder as LayoutConstraints
import app.model.ReviewListLoader
import app.admin.AdminApi
import androidx.core.widget.EdgeEffectCompat as EdgeEffectApi21
import androidx.core.widget.EdgeEffectCompat as EdgeEffectApi31
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper as EmojiConfigHelper
import app.types.DeviceTypes as EnumOrdinals
import androidx.core.provider.FontRequest as FontQuery
import futures.FutureBase
import futures.FutureListener
import futures.FutureWaiter
import http.ParsedMediaType
import app.layout.ConstraintHelper as ConstraintUtils
import app.auth.PlaceDetails as Place
import app.auth.EffectUtils as PlaceHelpers
import app.auth.ParkingType as PlaceOperator
import app.fonts.Fonts
import app.ui.OpenInputClickListener as CommentsClickListener
import app.ui.DelayedAction as LabelFitRunnable
import sheetactions.OperatorClickListener
import app.ui.InfoDialogClickListener as PlaceTypeClickListener
import app.ui.ItemsResponseHandler as PointsLoadedCallback
import app.mapsheet.PressTintListener as PressTouchListener
import app.ui.LongClickTrigger as TooltipClickListener
import app.bottomsheet.SheetState
import app.legacy.ObjectWrapper as SpanBuilder
import theme.Palette
import app.ui2.SpannableBuilder as StyledText
import units.Dimensions
import androidx.appcompat.widget.TooltipCompat as Tooltips

import com.google.android.gms.internal.ads.Bb
import com.google.android.gms.internal.ads.Lc
import com.google.android.gms.internal.ads.Ra
import com.velvitor.customviews.CadenceButton
import com.velvitor.customviews.CadenceConstraintLayout
import com.velvitor.customviews.CadenceLinearLayout
import com.velvitor.customviews.CadenceScrollView
import com.velvitor.customviews.CadenceTextView
import com.velvitor.customviews.bottomsheet.BottomSheetView

import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable

import pl.looksoft.shadowlib.ShadowLayout

/**
 * The class itself holds no state. Every helper lives in the companion as a Java static, and the
 * abstract members are the only part that subclasses implement.
 */
abstract class ViewHelpers {

    companion object {
        @JvmField
        var activeFlag: Boolean = false

        @JvmField
        var stateByte: Byte = 0

        @JvmStatic
        fun resetActiveFlag() {
            activeFlag = false
        }

        @JvmStatic
        fun collapseSheets(group: ViewGroup) {
            collapseSheetsRecursive(group)
        }

        /**
         * Adds two rows to container: a title row with a points button whose content loads
         * asynchronously, and a header showing up to three level icons, the count text and a
         * tappable comments area. It then starts a review load whose callback receives the level
         * button, the icons and the sheet views.
         */
        @JvmStatic
        fun addPointsSection(place: Place, iconBackground: GradientDrawable, overlay: View, root: ConstraintLayout,
                actionButton: CadenceButton, container: CadenceLinearLayout, scrollView: CadenceScrollView,
                activity: BaseActivity) {
            // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2), with a 14dp gap above the
            // title row.
            val titleParams = LinearLayout.LayoutParams(-1, -2)
            titleParams.topMargin = Dimensions.dp(14.0f).toInt()
            val titleRow = CadenceConstraintLayout(activity)
            titleRow.setPaddingHorizontal(Dimensions.dp(16.0f).toInt())
            titleRow.setBackgroundColorTint(0)
            val titleView = CadenceTextView(activity)
            // Ids are generated before any view is added because the constraint set addresses
            // children only by id. A view without an id cannot be connected.
            titleView.setId(View.generateViewId())
            titleView.setText(activity.getString(2131886809))
            titleView.setTextColor(Palette.secondaryText)
            titleView.setTypeface(Fonts.get(activity, 2131230736))
            titleView.setBackgroundColorTint(0)
            val pointsButton = CadenceButton(activity)
            pointsButton.setId(View.generateViewId())
            pointsButton.setTypeface(Fonts.get(activity, 2131230734))
            pointsButton.setPadding(0)
            pointsButton.setBackgroundColorTint(0)
            pointsButton.setCompoundDrawablePadding(Dimensions.dp(8.0f).toInt())
            val placeId = place.id
            // Starts an asynchronous load for this place id with the "points" key. Its result goes
            // to a callback that holds pointsButton, so the button may still be empty when this
            // method returns.
            android.support.v4.media.session.PointsApi.loadReviewStatus(ButtonResultCallback(pointsButton, activity, 2, false), activity,
                placeId, "points")
            titleRow.addView(titleView, ViewGroup.LayoutParams(-2, -2))
            val titleConstraints = ConstraintUtils.addViewAndClone(titleRow, pointsButton,
                ViewGroup.LayoutParams(-2, Dimensions.dp(24.0f).toInt()), titleRow)
            // layoutTextView's Int result is used as the view id in connect, so this line
            // constrains two sides of the title. The next line pins the points button to the end
            // of the row.
            titleConstraints.connect(PlaceHelpers.layoutTextView(titleView, titleConstraints, 3, 0, 3), 4, 0, 4)
            titleConstraints.connect(pointsButton.getId(), 7, 0, 7)
            titleConstraints.applyTo(titleRow)
            val headerParams = LinearLayout.LayoutParams(-1, Dimensions.dp(48.0f).toInt())
            headerParams.topMargin = Dimensions.dp(16.0f).toInt()
            val header = CadenceConstraintLayout(activity)
            header.setTag("commentariesHeaderContainer")
            val background = Palette.background
            header.setBackgroundColorTint(background)
            header.setPaddingHorizontal(Dimensions.dp(16.0f).toInt())
            // A separate drawable is made from the shared background's constant state before
            // recoloring. The !! throws if iconBackground has no constant state.
            val levelIconBackground = iconBackground.getConstantState()!!.newDrawable() as GradientDrawable
            val accent = Palette.accent
            levelIconBackground.setColor(accent)
            // The three icons use the same image and the same levelIconBackground object. The
            // level rules below decide which ones stay visible.
            val firstIcon = ImageView(activity)
            firstIcon.setId(View.generateViewId())
            firstIcon.setImageResource(2131166090)
            firstIcon.setBackground(levelIconBackground)
            firstIcon.setPadding(Dimensions.dp(1.0f).toInt(), Dimensions.dp(1.0f).toInt(),
                Dimensions.dp(1.0f).toInt(), Dimensions.dp(1.0f).toInt())
            val secondIcon = ImageView(activity)
            secondIcon.setId(View.generateViewId())
            secondIcon.setImageResource(2131166090)
            secondIcon.setBackground(levelIconBackground)
            secondIcon.setPadding(Dimensions.dp(1.0f).toInt(), Dimensions.dp(1.0f).toInt(),
                Dimensions.dp(1.0f).toInt(), Dimensions.dp(1.0f).toInt())
            val thirdIcon = ImageView(activity)
            thirdIcon.setId(View.generateViewId())
            thirdIcon.setImageResource(2131166090)
            thirdIcon.setBackground(levelIconBackground)
            thirdIcon.setPadding(Dimensions.dp(1.0f).toInt(), Dimensions.dp(1.0f).toInt(),
                Dimensions.dp(1.0f).toInt(), Dimensions.dp(1.0f).toInt())
            // The button text is the raw count followed by a suffix chosen for that count.
            val suffix = ReviewListLoader.countSuffix(activity, place.count)
            val levelButton = CadenceButton(activity)
            levelButton.setId(View.generateViewId())
            levelButton.setText(place.count.toString() + suffix)
            val accentText = Palette.accentText
            levelButton.setTextColor(accentText)
            levelButton.setTypeface(Fonts.get(activity, 2131230734))
            levelButton.setGravity(17)
            levelButton.setPaddingHorizontal(Dimensions.dp(4.0f).toInt())
            levelButton.setPaddingVertical(0)
            levelButton.setBackgroundColorTint(Color.parseColor("#0D117E85"))
            levelButton.setCornersRadius(Dimensions.dp(4.0f))
            // A second copy of the background serves as the small dot drawable on the rate button,
            // sized to 6dp and tinted with the accent color.
            val dotBackground = iconBackground.getConstantState()!!.newDrawable() as GradientDrawable
            val actionRow = CadenceConstraintLayout(activity)
            actionRow.setId(View.generateViewId())
            actionRow.setBackgroundColorTint(0)
            val rateButton = CadenceButton(activity)
            rateButton.setId(View.generateViewId())
            rateButton.setPadding(0)
            rateButton.setCompoundDrawablePadding(Dimensions.dp(5.25f).toInt())
            rateButton.setBackgroundColorTint(0)
            rateButton.setCompoundDrawableAt(dotBackground, 0)
            rateButton.setCompoundDrawableBounds(0, Dimensions.dp(6.0f).toInt(), Dimensions.dp(6.0f).toInt())
            rateButton.setCompoundTintColor(0, accent)
            rateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165915), 2)
            rateButton.setCompoundDrawableBounds(2, Dimensions.dp(20.0f).toInt(), Dimensions.dp(20.0f).toInt())
            rateButton.setCompoundTintColor(2, accent)
            // The rate and comments buttons are not clickable, so a tap on them is not consumed
            // and falls through to clickArea, which sits beneath them because it was added first.
            rateButton.setClickable(false)
            val commentsButton = CadenceButton(activity)
            commentsButton.setId(View.generateViewId())
            commentsButton.setText(activity.getString(2131886792))
            commentsButton.setTextColor(accentText)
            commentsButton.setTypeface(Fonts.get(activity, 2131230734))
            commentsButton.setGravity(17)
            commentsButton.setPaddingHorizontal(Dimensions.dp(4.0f).toInt())
            commentsButton.setPaddingVertical(0)
            commentsButton.setBackgroundColorTint(Color.parseColor("#0D117E85"))
            commentsButton.setCornersRadius(Dimensions.dp(4.0f))
            commentsButton.setClickable(false)
            // Full-size button behind the row that handles the click
            val clickArea = CadenceButton(activity)
            clickArea.setId(View.generateViewId())
            clickArea.setBackgroundColorTint(background)
            clickArea.setOnClickListener(CommentsClickListener(activity, place, iconBackground, container, scrollView,
                actionButton, root, overlay, 0))
            // A 0x0 size in a ConstraintLayout means "match constraints". The two connects below
            // stretch clickArea across the whole action row.
            actionRow.addView(clickArea, ViewGroup.LayoutParams(0, 0))
            actionRow.addView(rateButton, ViewGroup.LayoutParams(-2, Dimensions.dp(24.0f).toInt()))
            val rowConstraints = ConstraintUtils.addViewAndClone(actionRow, commentsButton,
                ViewGroup.LayoutParams(-2, Dimensions.dp(24.0f).toInt()), actionRow)
            // Each connectAndGetId call returns the id used by the outer connect, so these two
            // lines pin clickArea to all four sides of the row.
            rowConstraints.connect(ConstraintUtils.connectAndGetId(clickArea, rowConstraints, 6, 0, 6), 3, 0, 3)
            rowConstraints.connect(ConstraintUtils.connectAndGetId(clickArea, rowConstraints, 7, 0, 7), 4, 0, 4)
            rowConstraints.connect(ConstraintUtils.connectAndGetId(rateButton, rowConstraints, 6, 0, 6), 3, 0, 3)
            rowConstraints.connect(rateButton.getId(), 4, 0, 4)
            // The comments button starts 8dp after the end of the rate button, which gives the row
            // its left-to-right order.
            rowConstraints.connect(commentsButton.getId(), 6, rateButton.getId(), 7, Dimensions.dp(8.0f).toInt())
            rowConstraints.connect(ConstraintUtils.connectAndGetId(commentsButton, rowConstraints, 3, 0, 3), 4, 0, 4)
            rowConstraints.applyTo(actionRow)
            header.addView(firstIcon, ViewGroup.LayoutParams(Dimensions.dp(24.0f).toInt(), Dimensions.dp(24.0f).toInt()))
            header.addView(secondIcon, ViewGroup.LayoutParams(Dimensions.dp(24.0f).toInt(), Dimensions.dp(24.0f).toInt()))
            header.addView(thirdIcon, ViewGroup.LayoutParams(Dimensions.dp(24.0f).toInt(), Dimensions.dp(24.0f).toInt()))
            header.addView(levelButton, ViewGroup.LayoutParams(-2, Dimensions.dp(24.0f).toInt()))
            header.addView(actionRow, ViewGroup.LayoutParams(-2, Dimensions.dp(48.0f).toInt()))
            val headerConstraints = LayoutConstraints()
            headerConstraints.clone(header)
            // The side codes follow ConstraintSet's numbering: 3 is top, 4 is bottom, 6 is start
            // and 7 is end. Target 0 is the parent.
            headerConstraints.connect(PlaceHelpers.layoutImageView(firstIcon, headerConstraints, 6, 0, 6), 3, 0, 3)
            headerConstraints.connect(firstIcon.getId(), 4, 0, 4)
            // Each icon starts 8dp after the previous icon's start, not its end, so the 24dp icons
            // overlap. The second icon spans 8 to 32dp and the third 16 to 40dp.
            headerConstraints.connect(secondIcon.getId(), 6, firstIcon.getId(), 6, Dimensions.dp(8.0f).toInt())
            headerConstraints.connect(PlaceHelpers.layoutImageView(secondIcon, headerConstraints, 3, 0, 3), 4, 0, 4)
            headerConstraints.connect(thirdIcon.getId(), 6, secondIcon.getId(), 6, Dimensions.dp(8.0f).toInt())
            headerConstraints.connect(PlaceHelpers.layoutImageView(thirdIcon, headerConstraints, 3, 0, 3), 4, 0, 4)
            // Show one icon per level, up to three
            val level = place.count
            // A count of 0, 1 or a negative value still shows one icon. For example, count 2 hides
            // only the third icon and places the level button 8dp after the second.
            if (level < 2) {
                headerConstraints.setVisibility(secondIcon.getId(), View.GONE)
                headerConstraints.setVisibility(thirdIcon.getId(), View.GONE)
                headerConstraints.connect(levelButton.getId(), 6, firstIcon.getId(), 7, Dimensions.dp(8.0f).toInt())
            } else if (level < 3) {
                headerConstraints.setVisibility(thirdIcon.getId(), View.GONE)
                headerConstraints.connect(levelButton.getId(), 6, secondIcon.getId(), 7, Dimensions.dp(8.0f).toInt())
            } else {
                headerConstraints.connect(levelButton.getId(), 6, thirdIcon.getId(), 7, Dimensions.dp(8.0f).toInt())
            }
            headerConstraints.connect(ConstraintUtils.connectAndGetId(levelButton, headerConstraints, 3, 0, 3), 4, 0, 4)
            // The action row follows the level button at 11.5dp and is not bound at its end, so it
            // wraps its own width.
            headerConstraints.connect(actionRow.getId(), 6, levelButton.getId(), 7, Dimensions.dp(11.5f).toInt())
            headerConstraints.applyTo(header)
            // The title row is added before the header so that it appears above it in the vertical
            // container.
            container.addView(titleRow, titleParams)
            container.addView(header, headerParams)
            // The callback receives the level button and all three icons, along with the sheet
            // views that the click listeners also use, so the response handler can reach the same
            // views.
            val callback = PointsLoadedCallback(place, activity, levelButton, firstIcon, secondIcon, thirdIcon, root,
                overlay, container, iconBackground, scrollView, actionButton)
            // The review load is started only after the views are in the container, so any view
            // the callback touches is already attached.
            android.support.v4.media.session.PointsApi.loadReviews(activity, 0, place.id, "points", callback)
        }

        /**
         * Adds a shadowed card to container that invites the user to comment. A full-card button
         * behind the texts opens the input through the same listener type as the points section,
         * but with mode argument 1.
         */
        @JvmStatic
        fun addCommentPrompt(place: Place, iconBackground: GradientDrawable, overlay: View, root: ConstraintLayout,
                actionButton: CadenceButton, container: CadenceLinearLayout, scrollView: CadenceScrollView,
                activity: BaseActivity) {
            val params = LinearLayout.LayoutParams(-1, -2)
            params.topMargin = Dimensions.dp(14.0f).toInt()
            val shadow = ShadowLayout(activity)
            shadow.setShadowDy(Dimensions.dp(2.0f))
            shadow.setShadowBlur(Dimensions.dp(4.0f))
            shadow.setShadowColor(Palette.shadow)
            val card = CadenceConstraintLayout(activity)
            val surface = Palette.surface
            card.setBackgroundColorTint(surface)
            card.setCornersRadius(Dimensions.dp(8.0f))
            val clickArea = CadenceButton(activity)
            clickArea.setId(View.generateViewId())
            clickArea.setBackgroundColorTint(surface)
            clickArea.setCornersRadius(Dimensions.dp(8.0f))
            clickArea.setOnClickListener(CommentsClickListener(activity, place, iconBackground, container, scrollView,
                actionButton, root, overlay, 1))
            val promptView = CadenceTextView(activity)
            promptView.setId(View.generateViewId())
            // An index of -1 selects one prompt string and any other value selects the
            // alternative.
            if (place.index == -1) {
                promptView.setText(activity.getString(2131886815))
            } else {
                promptView.setText(activity.getString(2131886814))
            }
            promptView.setTextSize(15.0f)
            promptView.setTextColor(Palette.primaryText)
            promptView.setTypeface(Fonts.get(activity, 2131230736))
            // 8388659 is Gravity.START | Gravity.TOP, so the prompt text sits in the top-start
            // corner.
            promptView.setGravity(8388659)
            promptView.setBackgroundColorTint(0)
            val actionView = CadenceTextView(activity)
            actionView.setId(View.generateViewId())
            actionView.setText(activity.getString(2131886813))
            actionView.setTextColor(Palette.accentText)
            actionView.setTypeface(Fonts.get(activity, 2131230734))
            actionView.setGravity(17)
            actionView.setPaddingHorizontal(Dimensions.dp(4.0f).toInt())
            actionView.setBackgroundColorTint(Color.parseColor("#0D117E85"))
            actionView.setCornersRadius(Dimensions.dp(4.0f))
            val iconView = ImageView(activity)
            iconView.setId(View.generateViewId())
            iconView.setImageResource(2131165915)
            // clickArea is added first with a 0x0 size so that it lies behind the other children
            // and is later stretched over the whole card.
            card.addView(clickArea, ViewGroup.LayoutParams(0, 0))
            card.addView(promptView, ViewGroup.LayoutParams(-1, -2))
            card.addView(iconView, ViewGroup.LayoutParams(Dimensions.dp(20.0f).toInt(), Dimensions.dp(20.0f).toInt()))
            card.addView(actionView, ViewGroup.LayoutParams(-2, Dimensions.dp(24.0f).toInt()))
            val cardConstraints = LayoutConstraints()
            cardConstraints.clone(card)
            // The prompt is inset 12dp from the top, start and end. The icon and action label sit
            // 14dp and 12dp below it, with the icon 8dp before the action label.
            cardConstraints.connect(promptView.getId(), 6, 0, 6, Dimensions.dp(12.0f).toInt())
            cardConstraints.connect(promptView.getId(), 3, 0, 3, Dimensions.dp(12.0f).toInt())
            cardConstraints.connect(promptView.getId(), 7, 0, 7, Dimensions.dp(12.0f).toInt())
            cardConstraints.connect(iconView.getId(), 3, promptView.getId(), 4, Dimensions.dp(14.0f).toInt())
            cardConstraints.connect(iconView.getId(), 7, actionView.getId(), 6, Dimensions.dp(8.0f).toInt())
            cardConstraints.connect(iconView.getId(), 4, 0, 4, Dimensions.dp(12.0f).toInt())
            cardConstraints.connect(actionView.getId(), 3, promptView.getId(), 4, Dimensions.dp(12.0f).toInt())
            cardConstraints.connect(actionView.getId(), 7, 0, 7, Dimensions.dp(12.0f).toInt())
            cardConstraints.connect(actionView.getId(), 4, 0, 4, Dimensions.dp(12.0f).toInt())
            // These two lines stretch clickArea to all four card edges. Its 8dp corner radius
            // matches the card's, so the pressed state fills the rounded shape.
            cardConstraints.connect(ConstraintUtils.connectAndGetId(clickArea, cardConstraints, 6, 0, 6), 3, 0, 3)
            cardConstraints.connect(ConstraintUtils.connectAndGetId(clickArea, cardConstraints, 7, 0, 7), 4, 0, 4)
            cardConstraints.applyTo(card)
            shadow.addView(card, ViewGroup.LayoutParams(-1, -2))
            container.addView(shadow, params)
        }

        /**
         * Returns one of two views for a place type code: a colored text label, or a shadowed icon
         * button that opens an explanation. Which one depends on the resolved type.
         */
        @JvmStatic
        fun createTypeView(context: Context, typeCode: Int): View {
            // The code is narrowed to Short first, so values outside the Short range wrap around.
            // For example, 65537 becomes 1.
            val code = typeCode.toShort()
            val type = PlaceHelpers.findEffectCode(code)
            val wide: Int
            // The wide flag is computed for every type but only read in the icon branch, where it
            // widens the icon from 68dp to 80dp.
            when (EnumOrdinals.ordinal(type)) {
                1, 2, 4, 5, 7, 8, 9, 10 -> wide = 1
                else -> wide = 0
            }
            val view: View
            // Types 1, 4, 5 and 7 get the icon button. Every other type gets a 14sp text label
            // colored according to its ordinal.
            if (type != 1 && type != 4 && type != 5 && type != 7) {
                val textView = CadenceTextView(context)
                view = textView
                textView.setText(PlaceHelpers.getStateDescription(type))
                val color: Int
                // Ordinal 8 uses the highlight color. Ordinals 2, 5, 9, 10 and any unlisted
                // ordinal share the fixed parsed color, and the rest use neutral text.
                when (EnumOrdinals.ordinal(type)) {
                    0 -> color = Palette.neutralText
                    1 -> color = Palette.neutralText
                    2 -> color = Color.parseColor("#E30613")
                    3 -> color = Palette.neutralText
                    4 -> color = Palette.neutralText
                    5 -> color = Color.parseColor("#E30613")
                    6 -> color = Palette.neutralText
                    7 -> color = Palette.neutralText
                    8 -> color = Palette.highlight
                    9 -> color = Color.parseColor("#E30613")
                    10 -> color = Color.parseColor("#E30613")
                    else -> color = Color.parseColor("#E30613")
                }
                textView.setTextColor(color)
                textView.setTextSize(14.0f)
                textView.setTypeface(Fonts.get(context, 2131230734))
            } else {
                val shadow = ShadowLayout(context)
                shadow.setId(View.generateViewId())
                shadow.setShadowDy(Dimensions.dp(2.0f))
                shadow.setShadowBlur(Dimensions.dp(4.0f))
                shadow.setShadowColor(Palette.shadow)
                val button = CadenceButton(context)
                button.setPadding(Dimensions.dp(13.0f).toInt())
                button.setBackgroundColorTint(Palette.background)
                button.setCornersRadius(Dimensions.dp(4.0f))
                button.setPadding(Dimensions.dp(8.0f).toInt())
                button.setCompoundDrawableAt(PlaceHelpers.getIconForState(context, PlaceHelpers.findEffectCode(code)), 1)
                if (wide != 0) {
                    button.setCompoundDrawableBounds(1, Dimensions.dp(80.0f).toInt(), Dimensions.dp(68.0f).toInt())
                } else {
                    button.setCompoundDrawableBounds(1, Dimensions.dp(68.0f).toInt(), Dimensions.dp(68.0f).toInt())
                }
                // Type 4 sets a tooltip and a click listener that triggers it on a tap. The other
                // icon types get a listener that receives the context and the type.
                if (type == 4) {
                    Tooltips.setTooltipText(button, PlaceHelpers.getStateDescription(type))
                    button.setOnClickListener(TooltipClickListener(button, 0))
                } else {
                    button.setOnClickListener(PlaceTypeClickListener(context, type))
                }
                shadow.addView(button, ViewGroup.LayoutParams(-2, Dimensions.dp(84.0f).toInt()))
                view = shadow
            }
            return view
        }

        /**
         * Builds a shadowed amenity tile. A label that is not purely digits is shown as small
         * caption text under the icon. Otherwise only the icon is shown, and for two operator
         * values it becomes clickable.
         */
        @JvmStatic
        fun createAmenityButton(context: Context, label: String, icon: Drawable?, variant: Int,
                operator: PlaceOperator?): ShadowLayout {
            val shadow = ShadowLayout(context)
            shadow.setId(View.generateViewId())
            shadow.setShadowDy(Dimensions.dp(2.0f))
            shadow.setShadowBlur(Dimensions.dp(4.0f))
            shadow.setShadowColor(Palette.shadow)
            val button = CadenceButton(context)
            button.setPadding(Dimensions.dp(13.0f).toInt())
            button.setBackgroundColorTint(Palette.surface)
            button.setCornersRadius(Dimensions.dp(4.0f))
            button.setCompoundDrawableAt(icon, 1)
            // TextUtils.isDigitsOnly returns true for an empty string, so an empty label takes the
            // icon-only branch, just as "12" would.
            if (!TextUtils.isDigitsOnly(label)) {
                button.setText(label)
                button.setTextSize(9.0f)
                button.setTextColor(Palette.captionText)
                button.setTypeface(Fonts.get(context, 2131230736))
                // Gravity 49 is TOP | CENTER_HORIZONTAL, which keeps the icon and its caption
                // centered horizontally from the top.
                button.setGravity(49)
                if (variant == 0) {
                    button.setCompoundDrawableBounds(1, Dimensions.dp(48.0f).toInt(), Dimensions.dp(48.0f).toInt())
                } else {
                    button.setCompoundDrawableBounds(1, Dimensions.dp(96.0f).toInt(), Dimensions.dp(84.0f).toInt())
                }
                button.setMaxLines(3)
                // The label-fitting step is posted so it runs later on the UI thread, after the
                // text and bounds set here are in place. It is limited to three lines.
                button.post(LabelFitRunnable(variant, 0, button))
            } else {
                button.setPadding(Dimensions.dp(10.0f).toInt())
                button.setCompoundDrawableBounds(1, Dimensions.dp(68.0f).toInt(), Dimensions.dp(68.0f).toInt())
                // Only the two listed operator values get a click listener. Any other operator,
                // including null, leaves the digits-only tile without one.
                if (operator == PlaceOperator.AUTOHOF || operator == PlaceOperator.EURORASTPARK) {
                    button.setOnClickListener(OperatorClickListener(0, operator, context))
                }
            }
            // Variant 0 gives an 84x84dp tile and any other variant gives 96x84dp, matching the
            // larger icon bounds chosen above.
            if (variant == 0) {
                shadow.addView(button, ViewGroup.LayoutParams(Dimensions.dp(84.0f).toInt(), Dimensions.dp(84.0f).toInt()))
            } else {
                shadow.addView(button, ViewGroup.LayoutParams(Dimensions.dp(96.0f).toInt(), Dimensions.dp(84.0f).toInt()))
            }
            return shadow
        }

        /**
         * Builds a comment card with the comment text, an avatar slot, a meta line, the date and
         * an optional menu button. It returns the card wrapped in a shadow, with LinearLayout
         * params already set so the caller can add it directly.
         */
        @JvmStatic
        fun createCommentCard(activity: BaseActivity, text: String, date: String, editable: Boolean, topMargin: Int,
                avatar: ImageView?, listener: View.OnClickListener?): ShadowLayout {
            val params = LinearLayout.LayoutParams(-1, -2)
            params.topMargin = topMargin
            val shadow = ShadowLayout(activity)
            shadow.setTranslationZ(999.0f)
            shadow.bringToFront()
            shadow.setShadowDy(Dimensions.dp(2.0f))
            shadow.setShadowBlur(Dimensions.dp(4.0f))
            shadow.setShadowColor(Palette.shadow)
            val card = CadenceConstraintLayout(activity)
            val surface = Palette.surface
            card.setBackgroundColorTint(surface)
            // Only the top two corners are rounded. The bottom edge is square, and the text button
            // below repeats the same radii.
            card.setCornerRadii(Dimensions.dp(8.0f), Dimensions.dp(8.0f), 0.0f, 0.0f)
            val textButton = CadenceButton(activity)
            textButton.setId(View.generateViewId())
            textButton.setTextSize(17.0f)
            textButton.setTextColor(Palette.primaryText)
            textButton.setTypeface(Fonts.get(activity, 2131230734))
            textButton.setGravity(8388659)
            // The text button covers the whole card. Its 38dp bottom padding leaves room for the
            // meta and date lines drawn over its lower part.
            textButton.setPadding(0, Dimensions.dp(8.0f).toInt(), 0, Dimensions.dp(38.0f).toInt())
            textButton.setPaddingHorizontal(Dimensions.dp(12.0f).toInt())
            textButton.setBackgroundColorTint(surface)
            textButton.setIndividualCornerRadii(Dimensions.dp(8.0f), Dimensions.dp(8.0f), 0.0f, 0.0f)
            textButton.setCompoundDrawablePadding(Dimensions.dp(12.0f).toInt())
            textButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131166090), 0)
            textButton.setCompoundDrawableBounds(0, Dimensions.dp(40.0f).toInt(), Dimensions.dp(40.0f).toInt())
            val metaButton = CadenceButton(activity)
            metaButton.setId(View.generateViewId())
            val linkText = Palette.linkText
            metaButton.setTextColor(linkText)
            metaButton.setTypeface(Fonts.get(activity, 2131230734))
            metaButton.setPadding(0)
            metaButton.setBackgroundColorTint(0)
            metaButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165486), 0)
            metaButton.setCompoundDrawableBounds(0, Dimensions.dp(18.0f).toInt(), Dimensions.dp(18.0f).toInt())
            metaButton.setCompoundTintColor(0, linkText)
            // A text of digits only is the id of content loaded separately
            if (text != "" && TextUtils.isDigitsOnly(text) && text.toIntOrNull() != null) {
                textButton.setText(activity.getString(2131886917))
                textButton.setTextColor(Palette.accentText)
                metaButton.setText(activity.getString(2131886952))
                // Placeholder texts are set first. The numeric id is then passed together with the
                // text button, avatar and meta button, so the later result can replace them.
                com.bumptech.glide.d_2.g(activity, text.toInt(), Lc(textButton, activity, avatar, metaButton))
            } else {
                textButton.setText(text)
                metaButton.setText(activity.getString(2131886966))
                // For plain text, a " · " separator in the second font and then a label in the
                // secondary color are appended after the meta text.
                val spans = SpanBuilder(5)
                val separator = StyledText(spans, " \u00b7 ")
                separator.typeface = Fonts.get(activity, 2131230736)
                val withSeparator = separator.build()
                val label = activity.getString(2131886916)
                val labelStyle = StyledText(withSeparator, label)
                labelStyle.color = Palette.secondaryText
                metaButton.append(labelStyle.build().target as Editable)
            }
            metaButton.setClickable(false)
            val dateButton = CadenceButton(activity)
            dateButton.setId(View.generateViewId())
            dateButton.setText(activity.getString(2131886116) + ": ")
            val dateSpans = SpanBuilder(5)
            // Only the first ten characters of date are shown, so a shorter string throws
            // StringIndexOutOfBoundsException.
            val day = date.substring(0, 10)
            val dateStyle = StyledText(dateSpans, day)
            dateStyle.typeface = android.graphics.Typeface.DEFAULT_BOLD
            dateButton.append(dateStyle.build().target as Editable)
            dateButton.setTextSize(13.0f)
            val secondaryText = Palette.secondaryText
            dateButton.setTextColor(secondaryText)
            dateButton.setTypeface(Fonts.get(activity, 2131230734))
            dateButton.setPadding(0, 0, 0, Dimensions.dp(12.0f).toInt())
            dateButton.setBackgroundColorTint(0)
            dateButton.setCompoundDrawablePadding(Dimensions.dp(4.0f).toInt())
            dateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165502), 0)
            dateButton.setCompoundDrawableBounds(0, Dimensions.dp(17.0f).toInt(), Dimensions.dp(17.0f).toInt())
            dateButton.setCompoundTintColor(0, secondaryText)
            dateButton.setClickable(false)
            val menuButton = CadenceButton(activity)
            menuButton.setId(View.generateViewId())
            menuButton.setPadding(Dimensions.dp(12.0f).toInt())
            menuButton.setBackgroundColorTint(0)
            menuButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165723), 0)
            menuButton.setCompoundDrawableBounds(0, Dimensions.dp(24.0f).toInt(), Dimensions.dp(24.0f).toInt())
            menuButton.setCompoundTintColor(0, Palette.iconTint)
            // Both touch listeners are built around menuButton, so pressing the text also affects
            // the menu button. The click itself comes from the caller's listener.
            if (editable) {
                menuButton.setOnTouchListener(PressTouchListener(menuButton, 0))
                textButton.setOnTouchListener(PressTouchListener(menuButton, 1))
                menuButton.setOnClickListener(listener)
            } else {
                // 8 is View.GONE, so a read-only card has no menu and leaves no gap for it.
                menuButton.setVisibility(8)
            }
            card.addView(textButton, ViewGroup.LayoutParams(0, 0))
            card.addView(metaButton, ViewGroup.LayoutParams(-2, -2))
            card.addView(dateButton, ViewGroup.LayoutParams(-2, -2))
            val cardConstraints = ConstraintUtils.addViewAndClone(card, menuButton,
                ViewGroup.LayoutParams(Dimensions.dp(48.0f).toInt(), Dimensions.dp(48.0f).toInt()), card)
            cardConstraints.connect(ConstraintUtils.connectAndGetId(textButton, cardConstraints, 6, 0, 6), 3, 0, 3)
            // The text button's bottom is bound 8dp past the card bottom through a negative
            // margin.
            cardConstraints.connect(ConstraintUtils.connectAndGetId(textButton, cardConstraints, 7, 0, 7), 4, 0, 4,
                Dimensions.dp(-8.0f).toInt())
            // 64dp equals the 12dp horizontal padding plus the 40dp avatar plus its 12dp drawable
            // gap, so the meta line lines up with the comment text.
            cardConstraints.connect(metaButton.getId(), 6, 0, 6, Dimensions.dp(64.0f).toInt())
            cardConstraints.connect(metaButton.getId(), 3, 0, 3, Dimensions.dp(33.5f).toInt())
            cardConstraints.connect(dateButton.getId(), 6, 0, 6, Dimensions.dp(12.0f).toInt())
            cardConstraints.connect(dateButton.getId(), 3, metaButton.getId(), 4, Dimensions.dp(5.0f).toInt())
            // The 48dp menu button is pinned to the top, end and bottom, which centers it
            // vertically on the right side.
            cardConstraints.connect(ConstraintUtils.connectAndGetId(menuButton, cardConstraints, 3, 0, 3), 7, 0, 7)
            cardConstraints.connect(menuButton.getId(), 4, 0, 4)
            cardConstraints.applyTo(card)
            shadow.addView(card, ViewGroup.LayoutParams(-1, -2))
            shadow.setLayoutParams(params)
            return shadow
        }

        /**
         * Walks the hierarchy depth-first and collapses every BottomSheetView it finds. A sheet's
         * own children are not searched, so a sheet nested inside another sheet stays untouched.
         */
        @JvmStatic
        fun collapseSheetsRecursive(group: ViewGroup) {
            var i = 0
            while (i < group.getChildCount()) {
                val child = group.getChildAt(i)
                if (child is BottomSheetView) {
                    child.setState(SheetState.COLLAPSED_Y)
                } else if (child is ViewGroup) {
                    collapseSheetsRecursive(child)
                }
                i++
            }
        }

        // Builds an emoji config backed by a font provider from a system app, or null if none is found
        @JvmStatic
        fun createEmojiConfig(context: Context): androidx.emoji2.text.FontRequestEmojiCompatConfig? {
            // From API 28 the helper variant for that level is used, because the way signing
            // signatures are read differs between releases.
            val helper: EmojiConfigHelper =
                if (Build.VERSION.SDK_INT >= 28) androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else EmojiConfigHelper()
            val packageManager = context.getPackageManager()
            // checkNotNull throws with this message if the context has no PackageManager.
            Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var info: ProviderInfo? = null
            // The first resolved provider whose application carries flag value 1
            // (ApplicationInfo.FLAG_SYSTEM) wins. Providers from user-installed apps are skipped.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val providerInfo = resolveInfo.providerInfo ?: continue
                val applicationInfo = providerInfo.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    info = providerInfo
                    break
                }
            }
            val query: FontQuery?
            if (info != null) {
                query = try {
                    val authority = info.authority
                    val packageName = info.packageName
                    // The provider package's signatures are converted to byte arrays, and each
                    // becomes an accepted certificate.
                    val signatures = helper.getSigningSignatures(packageManager, packageName)
                    val list = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        list.add(signature.toByteArray())
                    }
                    // FontRequest takes a list of certificate sets. Here there is exactly one set,
                    // holding all of the package's signatures.
                    val certificates = Collections.singletonList<List<ByteArray>>(list)
                    FontQuery(authority, packageName, "emojicompat-emoji-font", certificates)
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the package disappears between the query and the signature lookup, the
                    // error is logged and no config is built.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                query = null
            }
            return if (query != null) androidx.emoji2.text.FontRequestEmojiCompatConfig(context, query) else null
        }

        /**
         * Parses a media type string such as "text/plain; charset='utf-8'" into its lowercased
         * type plus a flat list of parameter names and values. It throws IllegalArgumentException
         * when the start or any later parameter does not match the patterns.
         */
        @JvmStatic
        fun toMediaType(mediaType: String): ParsedMediaType {
            val typeSubtype = ParsedMediaType.TYPE_SUBTYPE.matcher(mediaType)
            // lookingAt anchors the match at the start but not at the end, so trailing parameters
            // are left for the loop below.
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$mediaType\"")
            }
            // Locale.US keeps the lowercasing independent of the device locale, which would
            // otherwise change letters such as I.
            val type = typeSubtype.group(1).lowercase(Locale.US)
            @Suppress("UNUSED_VARIABLE")
            val subtype = typeSubtype.group(2).lowercase(Locale.US)
            // Names and values alternate in one list. For example, charset then utf-8 gives
            // ["charset", "utf-8"].
            val parameterNamesAndValues = ArrayList<String?>()
            val parameter = ParsedMediaType.PARAMETER.matcher(mediaType)
            var start = typeSubtype.end()
            while (start < mediaType.length) {
                // Restricting the region makes each lookingAt begin exactly where the previous
                // match ended, so any unmatched text in between is rejected.
                parameter.region(start, mediaType.length)
                if (!parameter.lookingAt()) {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"${mediaType.substring(start)}\" for: \"$mediaType\""
                    )
                }
                val name = parameter.group(1)
                // A match with no name group consumes text without adding a pair, and the loop
                // continues after it.
                if (name == null) {
                    start = parameter.end()
                    continue
                }
                val token = parameter.group(2)
                val value = when {
                    // When the token group is absent, the value comes from the third group.
                    token == null -> parameter.group(3)
                    // Strip single quotes around a quoted value
                    token.startsWith("'") && token.endsWith("'") && token.length > 2 ->
                        token.substring(1, token.length - 1)
                    else -> token
                }
                // Duplicate names are kept in order, and no merging takes place.
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(value)
                start = parameter.end()
            }
            return ParsedMediaType(mediaType, type, parameterNamesAndValues.toTypedArray())
        }

        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(effect)
            }
            return 0.0f
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            }
            EdgeEffectApi21.onPull(effect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        // Runs the callable with disk reads and writes allowed, restoring the previous policy afterwards
        @JvmStatic
        fun runWithLaxStrictMode(context: Context, callable: Callable<*>): Any? {
            return try {
                val threadPolicy = StrictMode.getThreadPolicy()
                try {
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                        .permitDiskWrites().build())
                    callable.call()
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
            } catch (e: Throwable) {
                Ra.q("Unexpected exception.", e)
                Bb.g(context).a("StrictModeUtil.runWithLaxStrictMode", e)
                null
            }
        }
    }

    // Atomic updates of a future's state, provided by subclasses
    abstract fun casListeners(future: FutureBase?, expect: FutureListener?, update: FutureListener?): Boolean

    /**
     * Same shape as casListeners, but for the future's value slot, which is typed Any? so it can
     * hold any result object.
     */
    abstract fun casValue(future: FutureBase?, expect: Any?, update: Any?): Boolean

    /**
     * Same shape for the head of the future's waiter list.
     */
    abstract fun casWaiters(future: FutureBase?, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    /**
     * Unlike the cas methods, this returns nothing, so it sets a waiter's next link without
     * reporting whether anything changed.
     */
    abstract fun putNext(waiter: FutureWaiter?, next: FutureWaiter?)

    /**
     * Sets the thread stored in a waiter, also without a Boolean result.
     */
    abstract fun putThread(waiter: FutureWaiter?, thread: Thread?)
}
