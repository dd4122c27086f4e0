/*
 * Builds the bottom sheet that shows one parking place over the map screen, and holds a set of
 * small static helpers. buildParkingSheet first collapses any sheets already in the container. It
 * then builds the views from the PlaceDetails fields, top section first, and nests them as
 * container, sheet, scroll view, column. Last it registers back-press handling and sheet-state
 * listeners; createParkingCard supplies the creator and date card inside the column. The other
 * helpers stand alone: an HTTP/ICY status-line parser, a quoted-string encoder, a
 * Deferred-to-ListenableFuture bridge, set builders, PopupWindow setters that fall back to cached
 * reflection below API 23, and a developer-options check. The reflection setters share the
 * companion's cached handles and their checked flags.
 */
package app.parking.sheet

import app.admin.AdminApi
import app.auth.Country
import app.auth.EffectUtils
import app.auth.ParkingType
import app.auth.PlaceDetails
import app.bottomsheet.SheetState
import androidx.appcompat.widget.TooltipCompat as TooltipUtils
import app.dimens.UiUtils
import app.dispatch3.AppSetIdStore
import app.fonts.FontLoader
import app.format.DistanceFormatter
import app.labels.StringResolver
import app.legacy.ObjectWrapper
import app.mapsheet.MapActivity
import app.ui.MenuClickListener
import app.ui.ActionClickListener
import app.ui.ClickDispatcher
import app.ui.FieldEditClickListener
import app.ui.CodecWrapper as ItemRow
import app.ui.MenuItem2
import app.ui.PopupMenuClickListener
import app.ui.SelectableItem
import app.ui.SheetBackCallback
import app.ui.SheetButtonBinder
import app.ui.MenuClickListener as SheetOptionClickListener
import app.ui.SheetStateCallback
import app.ui.TextLongClickListener
import app.ui2.AppColors
import app.ui2.OutlinedSpan
import app.ui2.SpannableBuilder
import com.google.android.gms.internal.ads.D7_2
import com.google.android.gms.internal.ads.Lc
import com.google.android.gms.internal.ads.Ra
import com.google.android.gms.internal.ads.pd
import com.google.android.gms.internal.ads.rd
import com.google.android.gms.maps.model.LatLng
import com.velvitor.customviews.CadenceButton
import com.velvitor.customviews.CadenceConstraintLayout
import com.velvitor.customviews.CadenceHorizontalScrollView
import com.velvitor.customviews.CadenceLinearLayout
import com.velvitor.customviews.CadenceScrollView
import com.velvitor.customviews.CadenceTextView
import com.velvitor.customviews.CadenceView
import com.velvitor.customviews.bottomsheet.BottomSheetView
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import pl.looksoft.shadowlib.ShadowLayout
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.ProtocolException
import java.util.regex.Pattern

abstract class ParkingSheetHelper {
    /**
     * Both parameters of these callbacks are nullable, so an implementation must accept a null
     * Throwable here and a null value in onResult.
     */
    abstract fun onFailure(th: Throwable?)

    abstract fun onResult(value: Lc?)

    companion object {
        // Reflective handle to PopupWindow.setWindowLayoutType, filled by setWindowLayoutType only
        // below API 23. It stays null when the lookup failed, and null then means the call is
        // skipped.
        @JvmField
        var setWindowLayoutTypeMethod: Method? = null

        // Becomes true after the first lookup attempt, whether it found the method or not, so a
        // failed lookup is never repeated.
        @JvmField
        var windowLayoutTypeChecked = false

        // Cached private mOverlapAnchor field of PopupWindow, used by setOverlapAnchor below API
        // 23; null when the field could not be found.
        @JvmField
        var overlapAnchorField: Field? = null

        // Plays the same role for overlapAnchorField that windowLayoutTypeChecked plays for the
        // method handle.
        @JvmField
        var overlapAnchorChecked = false

        // Wraps value in double quotes and percent-encodes only three characters: line feed as
        // %0A, carriage return as %0D and the double quote as %22. This keeps the token on one
        // line and unbroken by inner quotes. Example: the four characters a, quote, b, line feed
        // become "a%22b%0A" including the outer quotes. All other characters, backslash and
        // percent included, are copied unchanged.
        @JvmStatic
        fun appendQuotedString(
            sb: StringBuilder,
            value: String
        ) {
            sb.append('"')
            var i = 0
            val length = value.length
            // Each input character adds either itself or a three-character escape, so the output
            // grows by at most three times the input length plus the two quotes.
            while (i < length) {
                val c: Char = value.get(i)
                if (c == '\n') sb.append("%0A")
                else if (c == '\r') sb.append("%0D") else if (c == '"') sb.append("%22") else sb.append(
                    c
                )
                i++
            }
            sb.append('"')
        }

        // Bridges a coroutine Deferred to a Guava ListenableFuture through
        // CallbackToFutureAdapter. The string returned from the resolver is only a debug tag used
        // in the future's toString.
        @JvmStatic
        fun asListenableFuture(deferred: kotlinx.coroutines.Deferred<*>): com.google.common.util.concurrent.ListenableFuture<Any?> {
            // The future completes with the deferred: its value, its failure, or cancelled. A
            // failure inside the resolver fails the future.
            return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture { completer ->
                deferred.invokeOnCompletion { cause ->
                    when (cause) {
                        // A null cause means the Deferred finished normally. getCompleted is only
                        // called on that path, so it returns the value instead of throwing.
                        null -> completer.set(deferred.getCompleted())
                        is java.util.concurrent.CancellationException -> completer.setCancelled()
                        else -> completer.setException(cause)
                    }
                }
                "Deferred.asListenableFuture"
            }
        }

        // Walks the view tree under container depth-first and sets each BottomSheetView it reaches
        // to COLLAPSED_Y. container must not be null, because the !! throws NullPointerException.
        // buildParkingSheet calls this before adding its own sheet, so only sheets already present
        // are collapsed.
        @JvmStatic
        fun collapseBottomSheets(container: ViewGroup?) {
            for (i in 0 until container!!.childCount) {
                val child = container.getChildAt(i)
                // The BottomSheetView branch is tested first. A sheet is therefore collapsed, but
                // its own children are not searched. Plain views that are neither kind are
                // skipped.
                when (child) {
                    is BottomSheetView -> {
                        child.setState(SheetState.COLLAPSED_Y)
                    }

                    is ViewGroup -> {
                        collapseBottomSheets(child)
                    }
                }
            }
        }

        // Builds the creator card: a ShadowLayout around a ConstraintLayout that holds a full-size
        // title button, a name line, a date line and a hidden 48dp button. topMargin is stored in
        // LinearLayout params set on the returned view, so the card is meant for a vertical
        // LinearLayout parent such as mainContainer. date must have at least 10 characters, since
        // its first 10 are shown and substring throws StringIndexOutOfBoundsException otherwise.
        @JvmStatic
        fun createParkingCard(
            activity: MapActivity,
            author: String,
            date: String,
            topMargin: Int
        ): ShadowLayout {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, and a height that
            // follows the content.
            val shadow = LinearLayout.LayoutParams(
                -1,
                -2
            ).also { it.topMargin = topMargin }

            // A translationZ of 999 puts the card above siblings with a lower Z when the parent
            // draws its children.
            val sh = ShadowLayout(activity)
            sh.translationZ = 999f
            sh.bringToFront()
            sh.setShadowDy(UiUtils.dpToPx(2f))
            sh.setShadowBlur(UiUtils.dpToPx(4f))
            sh.setShadowColor(AppColors.dividerColor)

            val tint = AppColors.tintColor
            // Only the first two radii are 8dp, so the card is rounded on one side and square on
            // the other. parkingId below gets the same radii, so its tinted background matches the
            // card's shape.
            val cv = CadenceConstraintLayout(activity).apply {
                setBackgroundColorTint(tint)
                setCornerRadii(
                    UiUtils.dpToPx(8f), UiUtils.dpToPx(8f),
                    0f, 0f
                )
            }

            // Large title button. It is added first and constrained to all four parent edges with
            // size 0x0, so it fills the card and is drawn beneath the name, date and menu rows
            // laid over it.
            val parkingId = CadenceButton(activity).apply {
                id = View.generateViewId()
                textSize = 17f
                setTextColor(AppColors.warningColor)
                typeface = FontLoader.getFont(activity, 2131230734)
                gravity = Gravity.TOP or Gravity.START
                // The 8dp top and 38dp bottom padding hold the title text near the top of the
                // card. This leaves space below it, where adminName starts 33.5dp from the top.
                setPadding(
                    0,
                    UiUtils.dpToPx(8f).toInt(),
                    0,
                    UiUtils.dpToPx(38f).toInt()
                )
                setPaddingHorizontal(UiUtils.dpToPx(12f).toInt())
                setBackgroundColorTint(tint)
                setIndividualCornerRadii(
                    UiUtils.dpToPx(8f), UiUtils.dpToPx(8f),
                    0f, 0f
                )
                compoundDrawablePadding = UiUtils.dpToPx(12f).toInt()
                // The drawable goes into compound slot 0, and the bounds call for the same slot
                // sizes it to 40 by 40dp.
                setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131166090), 0)
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(40f).toInt(),
                    UiUtils.dpToPx(40f).toInt()
                )
            }

            val subtitleColor = AppColors.subtitleColor
            // Second line of the card: transparent tint, no padding, with its icon tinted in the
            // same subtitleColor as its text. It is made non-clickable after both branches below,
            // so it never reacts to taps.
            val adminName = CadenceButton(activity).apply {
                id = View.generateViewId()
                setTextColor(subtitleColor)
                typeface = FontLoader.getFont(activity, 2131230734)
                setPadding(0)
                setBackgroundColorTint(0x00)
                setCompoundDrawableAt(
                    AdminApi.loadDrawableResource(
                        activity,
                        2131165486
                    ), 0
                )
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(18f).toInt(),
                    UiUtils.dpToPx(18f).toInt()
                )
                setCompoundTintColor(
                    0,
                    subtitleColor
                )
            }

            // The empty check comes first because TextUtils.isDigitsOnly returns true for an empty
            // string. Without it, an empty author would reach toInt and throw. Any author that is
            // empty or not made only of digits is shown directly as the title.
            if (author == "" || !TextUtils.isDigitsOnly(author)) {
                parkingId.text = author
                adminName.text = "LKW"

                // adminName gets its plain text first. Then two chained spans are appended: a
                // separator in a second font, and a label in iconColor built on top of the
                // separator's result. The final target is cast to Editable, so that cast must hold
                // for append to work.
                val adminSpan = SpannableBuilder(ObjectWrapper(5), " · ")
                adminSpan.typeface = FontLoader.getFont(activity, 2131230736)
                val adminSpanDone = adminSpan.build()

                val userSpan = SpannableBuilder(
                    adminSpanDone, "Прохожий")
                userSpan.color = AppColors.iconColor
                val userSpanDone = userSpan.build()
                adminName.append(userSpanDone.target as Editable)
            } else {
                // A digits-only author is treated as a numeric id. A placeholder title in
                // strokeColor and a placeholder name are set first. Then the id and both views go
                // to d_2.g through AppSetIdStore with value 2. A digit string above 2147483647
                // throws NumberFormatException in toInt.
                parkingId.text = ("Пользователь")
                parkingId.setTextColor(AppColors.strokeColor)
                adminName.text = "Неизвестно"

                com.bumptech.glide.d_2.g(
                    activity, author.toInt(),
                    AppSetIdStore(
                        parkingId, activity,
                        adminName, 2
                    )
                )
            }

            // Placed after the if/else so it applies to both branches.
            adminName.setClickable(false)

            // Date line: a fixed prefix followed by an underlined span with the first 10
            // characters of date, in iconColor with a 17dp icon tinted to match. It is
            // non-clickable.
            val addDate = CadenceButton(activity).apply { id = View.generateViewId()
                this.text = ("Добавлено: ")
                val dateSpan = SpannableBuilder(ObjectWrapper(5), date.substring(0, 10))
                dateSpan.underlined = true
                val dateSpanDone = dateSpan.build()
                append(dateSpanDone.target as Editable)
                textSize = 13f
                val colorIco = AppColors.iconColor
                setTextColor(colorIco)
                typeface = FontLoader.getFont(activity, 2131230734)
                setPadding(
                    0, 0, 0,
                    UiUtils.dpToPx(12f).toInt()
                )
                setBackgroundColorTint(0x00)
                compoundDrawablePadding = UiUtils.dpToPx(4f).toInt()
                setCompoundDrawableAt(
                    AdminApi.loadDrawableResource(activity, 2131165502),
                    0
                )
                setCompoundDrawableBounds(
                    0, UiUtils.dpToPx(17f).toInt(),
                    UiUtils.dpToPx(17f).toInt()
                )
                setCompoundTintColor(0, colorIco)
                setClickable(false)
            }

            // The 48dp button starts GONE, so it takes no room. It is still constrained to top,
            // end and bottom, which would center it vertically at the end edge once shown.
            val more = CadenceButton(activity).apply {
                id = View.generateViewId()
                setPadding(UiUtils.dpToPx(12f).toInt())
                setBackgroundColorTint(0x00)
                setCompoundDrawableAt(
                    AdminApi.loadDrawableResource(
                        activity,
                        2131165723
                    ), 0
                )
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(24f).toInt(),
                    UiUtils.dpToPx(24f).toInt()
                )
                setCompoundTintColor(
                    0,
                    AppColors.overlayColor
                )
                visibility = View.GONE
            }

            // A size of 0 in a ConstraintLayout means match constraints, so parkingId's width and
            // height come entirely from its four parent constraints set below.
            cv.addView(
                parkingId, ViewGroup.LayoutParams(
                    0,
                    0
                )
            )
            cv.addView(
                adminName, ViewGroup.LayoutParams(
                    -2, -2
                )
            )
            cv.addView(
                addDate, ViewGroup.LayoutParams(
                    -2, -2
                )
            )
            cv.addView(
                more,
                ViewGroup.LayoutParams(
                    UiUtils.dpToPx(48f).toInt(),
                    UiUtils.dpToPx(48f).toInt()
                )
            )
            // Sides use ConstraintSet numbering, with 3 top, 4 bottom, 6 start and 7 end, and 0
            // stands for the parent. connect() with four arguments has no margin; the fifth is the
            // margin.
            val pset = ConstraintSet()
            // clone copies the current layout of every child already added, connect adds
            // constraints to that copy, and applyTo writes the copy back. All four views are added
            // before clone, so each of them is in the set.
            pset.clone(cv)
            pset.connect(parkingId.getId(), 6, 0, 6)
            pset.connect(parkingId.getId(), 3, 0, 3)
            pset.connect(parkingId.getId(), 7, 0, 7)
            pset.connect(
                parkingId.getId(), 4, 0, 4,
                UiUtils.dpToPx(-8f).toInt()
            )
            // 64dp equals parkingId's 12dp side padding plus its 40dp icon plus 12dp drawable
            // padding. The name line therefore starts exactly where the title text starts, 33.5dp
            // from the top.
            pset.connect(adminName.getId(), 6, 0, 6, UiUtils.dpToPx(64f).toInt())
            pset.connect(
                adminName.getId(), 3, 0, 3,
                UiUtils.dpToPx(33.5f).toInt()
            )
            pset.connect(
                addDate.getId(), 6, 0, 6,
                UiUtils.dpToPx(12f).toInt()
            )
            // addDate's top is tied to adminName's bottom with 5dp, so the date moves down when
            // the name line grows. Its 12dp start matches the title icon's left edge.
            pset.connect(
                addDate.getId(), 3, adminName.getId(),
                4, UiUtils.dpToPx(5f).toInt()
            )
            // Constraining both top and bottom to the parent centers the menu button vertically;
            // the end constraint pins it to the trailing edge.
            pset.connect(more.getId(), 3, 0, 3)
            pset.connect(more.getId(), 7, 0, 7)
            pset.connect(more.getId(), 4, 0, 4)
            pset.applyTo(cv)

            sh.addView(
                cv, ViewGroup.LayoutParams(
                    -1, -2
                )
            )
            // Replaces any params on the shadow. mainContainer adds this view without params of
            // its own, so this topMargin is the one the parent uses.
            sh.setLayoutParams(shadow)
            return sh
        }

        // Parses a response status line of the form "HTTP/1.x CODE MESSAGE" or "ICY CODE MESSAGE"
        // into protocol, a three-digit code and an optional message. Any other shape throws
        // ProtocolException carrying the whole line. Example: "HTTP/1.1 404 Not Found" gives
        // HTTP_1_1, 404 and "Not Found".
        @Throws(ProtocolException::class)
        @JvmStatic
        fun parseStatusLine(statusLine: String): C3.t_2 {
            val codeStart: Int
            // ICY lines keep this default HTTP_1_0 protocol, since only the HTTP branch changes
            // it.
            var protocol = f7.v_2.HTTP_1_0
            // For "HTTP/1." the code starts at index 9: seven prefix characters, one version digit
            // and one space. The length check runs before indexing, so "HTTP/1.1" (length 8)
            // throws ProtocolException instead of going out of range.
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Subtracting 48, the character code of '0', turns the version character into a
                // number. 0 keeps HTTP_1_0, 1 selects HTTP_1_1, and anything else throws,
                // non-digits included. For example, "HTTP/1.2" gives 2 and fails.
                val httpMinorVersion = statusLine[7].code - 48
                if (httpMinorVersion != 0) {
                    if (httpMinorVersion != 1) {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    protocol = f7.v_2.HTTP_1_1
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // "ICY " is four characters, so the code starts at index 4.
                codeStart = 4
            }
            // The code is always exactly three characters: indices 9 to 11 for HTTP, 4 to 6 for
            // ICY.
            val codeEnd = codeStart + 3
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code: Int
            // A non-numeric code such as "abc" is rethrown as ProtocolException instead of
            // NumberFormatException, so callers only need to handle one exception type.
            try {
                code = statusLine.substring(codeStart, codeEnd).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            var message = ""
            // The message is optional, but when present it must follow a space. "HTTP/1.1 200"
            // yields an empty message, and "HTTP/1.1 200OK" throws.
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // codeStart + 4 equals codeEnd + 1, which skips the separating space. For "ICY 200
                // OK", codeEnd is 7 and the message starts at index 8, giving "OK".
                message = statusLine.substring(codeStart + 4)
            }
            return C3.t_2(protocol, code, message)
        }

        // Creates and shows the sheet for one PlaceDetails. latLng is the point that distance is
        // measured from; the place's own position comes from parking.getLatLng(). Each call adds a
        // new sheet to container and leaves earlier ones in place, only collapsed. container must
        // be a ConstraintLayout, since the landscape branch applies a ConstraintSet to it.
        @JvmStatic
        fun buildParkingSheet(
            activity: MapActivity,
            container: ConstraintLayout,
            latLng: LatLng,
            parking: PlaceDetails
        ) {
            // Runs before the new sheet exists, so it collapses only sheets already in the
            // container.
            collapseBottomSheets(container)

            val parkingCountry = parking.category

            // The expanded position is 0 and the collapsed position is the second value of the
            // activity's screen size. The sheet is moved to COLLAPSED_Y without animation and then
            // set to EXPANDED_Y, in that order. Its root gets tintColor here, which is replaced by
            // buttonColor after the content is added.
            val bottomSheet = BottomSheetView(activity).apply {
                id = View.generateViewId()
                applyExpandedY(0f, true, false)
                val size = UiUtils.getScreenSizeOfActivity(activity)
                applyCollapsedY(size.get(1).toFloat(), false)
                addDefaultListener()
                animateToState(SheetState.COLLAPSED_Y, false)
                setState(SheetState.EXPANDED_Y)
                bottomSheetRoot.setBackgroundColorTint(AppColors.tintColor)
                outsideView.setBackground(null)
            }

            val nestedScroll = CadenceScrollView(activity).apply {
                setBackgroundColorTint(AppColors.buttonColor)
            }

            val mainContainer = CadenceLinearLayout(activity).apply {
                setOrientation(LinearLayout.VERTICAL)
                setBackgroundColorTint(AppColors.buttonColor)
                setPadding(0, 0, 0, UiUtils.dpToPx(20f).toInt())
            }

            // Header strip, fixed at 30dp high by the cards params further down. It holds the
            // Premium and Free labels and a thin white bar.
            val cardView = CadenceConstraintLayout(activity).apply {
                setBackgroundColorTint(Color.parseColor("#0E656A"))
            }

            val premiumBackground = CadenceView(activity).apply {
                id = View.generateViewId()
                setBackgroundColorTint(Color.parseColor("#FFFFFF"))
                setCornersRadius(UiUtils.dpToPx(36f))
            }

            val premiumText = CadenceTextView(activity).apply {
                id = View.generateViewId()
                text = ("Premium")
                val parkingType = parking.type.toInt()

                // parking.type 1 colors Premium with backgroundColor and type 2 does the same for
                // Free. The other label, and both labels for any other type, get -0x1, which is
                // 0xFFFFFFFF, opaque white. With type 0 both labels are white.
                val color = if (parkingType == 1) { AppColors.backgroundColor } else { -0x1 }
                setTextColor(color)

                textSize = 12f
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                setBackgroundColorTint(0x00)
            }

            val freeText = CadenceTextView(activity).apply {
                id = View.generateViewId()
                text = ("Free")
                val parkingType = parking.type.toInt()
                val color = if (parkingType == 2) { AppColors.backgroundColor } else { -0x1 }
                setTextColor(color)

                textSize = 12f
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                setBackgroundColorTint(0x00)
            }
            // Each label's long-click listener gets the other label first and itself second, with
            // 0 for Premium and 1 for Free. Each listener therefore holds both views.
            premiumText.setOnLongClickListener(
                TextLongClickListener(
                    activity,
                    parking,
                    freeText,
                    premiumText,
                    0
                )
            )
            freeText.setOnLongClickListener(
                TextLongClickListener(
                    activity,
                    parking,
                    premiumText,
                    freeText,
                    1
                )
            )


            // The bar has a fixed 83dp width and is constrained to both parent start and end,
            // which centers it horizontally 6dp below the top.
            cardView.addView(
                premiumBackground, ViewGroup.LayoutParams(
                    UiUtils.dpToPx(83f).toInt(),
                    UiUtils.dpToPx(3f).toInt()
                )
            )
            cardView.addView(
                premiumText, ViewGroup.LayoutParams(
                    -2, -2
                )
            )
            cardView.addView(
                freeText, ViewGroup.LayoutParams(
                    -2, -2
                )
            )

            val premiumPS = ConstraintSet().apply {
                clone(cardView)

                connect(premiumBackground.getId(), 6, 0, 6)
                connect(premiumBackground.getId(), 3, 0, 3,
                    UiUtils.dpToPx(6f).toInt())
                connect(premiumBackground.getId(), 7, 0, 7)

                // Premium sits 16dp in from the start and Free 16dp in from the end. Both are 7dp
                // below the top, so they face each other across the bar.
                connect(
                    premiumText.getId(), 6, 0, 6,
                    UiUtils.dpToPx(16f).toInt()
                )
                connect(premiumText.getId(), 3, 0, 3,
                    UiUtils.dpToPx(7f).toInt())

                connect(
                    freeText.getId(), 7, 0, 7,
                    UiUtils.dpToPx(16f).toInt()
                )
                connect(freeText.getId(), 3, 0, 3, UiUtils.dpToPx(7f).toInt())
            }

            premiumPS.applyTo(cardView)

            val addressCard = CadenceConstraintLayout(activity).apply {
                setBackgroundColorTint(AppColors.strokeColor)
                setPaddingVertical(UiUtils.dpToPx(4f).toInt())
            }

            val parkingContainer = CadenceTextView(activity).apply {
                id = View.generateViewId()
                // Both the chip's outlined text and its text color come from parking.category
                // through PointsApi. The chip and the category therefore always agree.
                val countrySpan = SpannableBuilder(ObjectWrapper(5), android.support.v4.media.session.PointsApi.categoryName(parkingCountry))
                countrySpan.spanRef = OutlinedSpan(Color.parseColor("#17171C"))

                text = countrySpan.build().target as CharSequence?
                setTextColor(android.support.v4.media.session.PointsApi.categoryColor(parkingCountry))
                textSize = 20f
                typeface = FontLoader.getFont(
                    activity,
                    2131230734
                )
                setPaddingHorizontal(UiUtils.dpToPx(4f).toInt())
                setPaddingVertical(UiUtils.dpToPx(2f).toInt())
                setBackgroundColorTint(Color.parseColor("#662F2F2F"))
                setCornersRadius(UiUtils.dpToPx(4f))

                // Tapping the chip goes to ClickDispatcher with mode 5, the chip itself and the
                // outer container. Other views in this method use the same class with modes 2, 3
                // and 6.
                setOnClickListener(
                    ClickDispatcher(
                        activity,
                        parking, this, container, 5
                    )
                )
            }

            val addressField = CadenceTextView(activity)
                .apply {
                id = View.generateViewId()
                // A null or empty text3 shows a fixed prompt instead. Tapping opens
                // FieldEditClickListener with mode 1 on mainContainer; the description text
                // further down uses mode 0.
                val addressText = parking.text3
                text =
                    if (addressText != null && addressText != "") parking.text3
                    else "Указать регион"
                setTextColor(Color.parseColor("#D9DCE3"))
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                setPaddingVertical(UiUtils.dpToPx(5f).toInt())
                setPaddingHorizontal(UiUtils.dpToPx(4f).toInt())
                setBackgroundColorTint(Color.parseColor("#332F2F2F"))
                setCornersRadius(UiUtils.dpToPx(4f))

                setOnClickListener(
                    FieldEditClickListener(
                        activity, parking,
                        mainContainer, this, 1
                    )
                )
            }

            // distanceBetween writes the distance in meters into index 0. Because the array has a
            // second slot, it also writes the initial bearing into index 1. Only index 0 is used.
            val distanceFloat = FloatArray(2)
            Location.distanceBetween(
                latLng.latitude, latLng.longitude,
                parking.getLatLng().latitude, parking.getLatLng().longitude,
                distanceFloat
            )

            val distanceText = CadenceTextView(activity).apply {
                id = View.generateViewId()
                // The place's own coordinates are printed with Double.toString and no rounding, so
                // 52.5 and 13.25 show as "52.5, 13.25".
                text = (parking.getLatLng().latitude.toString() + ", " +
                        parking.getLatLng().longitude.toString())
                textSize = 13f
                setTextColor(Color.parseColor("#FFFFFF"))
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                setBackgroundColorTint(0x00)
            }

            // With the OVAL shape the corner radii have no effect. The drawable is a filled white
            // circle whose size comes from the 6 by 6dp params.
            val dotDrawable = GradientDrawable().apply {
                setShape(GradientDrawable.OVAL)
                setCornerRadii(floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))
                setColor(Color.parseColor("#FFFFFF"))
            }

            val dot = ImageView(activity).apply {
                id = View.generateViewId()
                setImageDrawable(dotDrawable)
            }

            val distanceData = CadenceTextView(activity).apply {
                id = View.generateViewId()
                // A tilde, the formatted meters from index 0, then a suffix taken from a string
                // resource.
                text = ("~" + DistanceFormatter.format(distanceFloat.get(0)) +
                        activity.getString(2131886825))
                textSize = 13f
                setTextColor(Color.parseColor("#FFFFFF"))
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                setBackgroundColorTint(0x00)
            }

            addressCard.addView(
                parkingContainer, ViewGroup.LayoutParams(
                    -2, -2
                )
            )
            addressCard.addView(
                addressField, ViewGroup.LayoutParams(
                    -2, -2
                )
            )
            addressCard.addView(
                distanceText, ViewGroup.LayoutParams(
                    -2, -2
                )
            )
            addressCard.addView(
                dot, ViewGroup.LayoutParams(
                    UiUtils.dpToPx(6f).toInt(),
                    UiUtils.dpToPx(6f).toInt()
                )
            )
            addressCard.addView(
                distanceData, ViewGroup.LayoutParams(
                    -2, -2
                )
            )

            // Rows stack top-down: chip 6dp from the top, region field 6dp under the chip,
            // coordinates 8dp under the region field. The dot and distance sit to the right of the
            // coordinates, 12dp apart. The dot's 12.5dp top offset against the texts' 8dp places
            // it 4.5dp lower than their tops.
            val addressPS = ConstraintSet().apply {
                clone(addressCard)
                connect(parkingContainer.getId(), 6, 0, 6,
                    UiUtils.dpToPx(16f).toInt())
                connect(parkingContainer.getId(), 3, 0, 3,
                    UiUtils.dpToPx(6f).toInt())
                connect(addressField.getId(), 6, 0, 6,
                    UiUtils.dpToPx(16f).toInt())
                connect(addressField.getId(), 3,
                    parkingContainer.getId(), 4, UiUtils.dpToPx(6f).toInt())
                connect(distanceText.getId(), 6, 0, 6,
                    UiUtils.dpToPx(16f).toInt())
                connect(distanceText.getId(), 3,
                    addressField.getId(), 4, UiUtils.dpToPx(8f).toInt())
                connect(
                    dot.getId(), 6,
                    distanceText.getId(), 7, UiUtils.dpToPx(12f).toInt()
                )

                connect(
                    dot.getId(), 3,
                    addressField.getId(), 4, UiUtils.dpToPx(12.5f).toInt()
                )

                connect(
                    distanceData.getId(), 6,
                    dot.getId(), 7,
                    UiUtils.dpToPx(12f).toInt()
                )

                connect(
                    distanceData.getId(), 3,
                    addressField.getId(), 4, UiUtils.dpToPx(8f).toInt()
                )
            }


            addressPS.applyTo(addressCard)
            // A single params instance, 24dp tall with a 10dp top margin, is given to all four
            // info buttons. A change to it after this point affects all four.
            val divider2 = LinearLayout.LayoutParams(
                -1,
                UiUtils.dpToPx(24f).toInt()
            ).also { it.topMargin = (UiUtils.dpToPx(10f).toInt()) }

            // Size tier from value1 with strict less-than bounds: up to 9 gives the first label,
            // 10 to 49 the second, 50 to 99 the third, and 100 or more the last. The raw count is
            // also printed next to the tier in countryBtn.
            val sizeText = if (parking.getValue1() < 10) "(небольшой)"
            else if (parking.getValue1() < 50) "(средний)"
            else if (parking.getValue1() < 100) "(большой)"
            else "(очень большой)"

            val country = parking.getCountry()
            // This default stays whenever Country.getName throws any Exception; the exception
            // itself is discarded.
            var countryName = "Страна не выбрана"

            try {
                countryName = Country.getName(activity, country)
            } catch (e: Exception) {
            }

            val linkColor = AppColors.linkColor
            val iconColor = AppColors.iconColor

            // Shows the resolved countryName. Its ActionClickListener gets the raw country value
            // rather than the name, together with the button itself.
            val addressBtn = CadenceButton(activity).apply {
                id = (View.generateViewId())
                setText(countryName)
                textSize = (15f)
                setTextColor(linkColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                gravity = (Gravity.CENTER_VERTICAL or Gravity.START)
                setPadding(UiUtils.dpToPx(16f).toInt(), 0, 0, 0)
                setBackgroundColorTint(0x00)
                compoundDrawablePadding = (UiUtils.dpToPx(24f).toInt())
                setCompoundDrawableAt(
                    AdminApi.loadDrawableResource(
                        activity,
                        2131165914
                    ),
                    0
                )
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(24f).toInt(),
                    UiUtils.dpToPx(24f).toInt()
                )
                setCompoundTintColor(0, iconColor)
                setOnClickListener(
                    ActionClickListener(
                        country,
                        activity, parking, this
                    )
                )
            }

            // Shows the approximate place count followed by the size tier. Tapping goes to
            // ClickDispatcher with mode 6 and mainContainer.
            val countryBtn = CadenceButton(activity).apply {
                id = (View.generateViewId())
                setText("~ " + parking.getValue1() + " паркомест " + sizeText)
                textSize = (15f)
                setTextColor(linkColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                gravity = (Gravity.CENTER_VERTICAL or Gravity.START)
                setPadding(UiUtils.dpToPx(16f).toInt(), 0, 0, 0)
                setBackgroundColorTint(0x00)
                compoundDrawablePadding = (UiUtils.dpToPx(24f).toInt())
                setCompoundDrawableAt(
                    AdminApi.loadDrawableResource(
                        activity,
                        2131165486
                    ), 0
                )
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(24f).toInt(),
                    UiUtils.dpToPx(24f).toInt()
                )
                setCompoundTintColor(0, iconColor)
                setOnClickListener(
                    ClickDispatcher(
                        activity, parking, mainContainer,
                        this, 6
                    )
                )
            }

            // Only value3 equal to 1 has a named type; every other value shows the unknown label.
            val parkingType = if (parking.getValue3() == 1)
                "Паркинги на автомагистралях"
            else "Неизвестно"

            val typeBtn = CadenceButton(activity).apply {
                id = (View.generateViewId())
                setText("Тип паркинга: $parkingType")
                textSize = (15f)
                setTextColor(linkColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                gravity = (Gravity.CENTER_VERTICAL or Gravity.START)
                setPadding(UiUtils.dpToPx(16f).toInt(), 0, 0, 0)
                setBackgroundColorTint(0x00)
                compoundDrawablePadding = (UiUtils.dpToPx(24f).toInt())
                setCompoundDrawableAt(
                    AdminApi.loadDrawableResource(
                        activity,
                        2131165591
                    ), 0
                )
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(24f).toInt(),
                    UiUtils.dpToPx(24f).toInt()
                )
                setCompoundTintColor(0, iconColor)
                // PopupMenuClickListener gets index 0 here. statusBtn below passes index 1 with
                // otherwise the same kind of arguments.
                setOnClickListener(
                    PopupMenuClickListener(
                        parking,
                        activity, this, 0
                    )
                )
            }

            // value4 0 to 3 map to four status labels. Any other value shows the literal
            // four-letter text "null", not a null reference, so the button text is never null.
            val statusText = when (parking.getValue4()) {
                0 -> "Активная"
                1 -> "Под модерацией"
                2 -> "Запрос на добавление"
                3 -> "Удаленная"
                else -> "null"
            }
            val statusBtn = CadenceButton(activity).apply {
                id = (View.generateViewId())
                setText("Статус паркинга: $statusText")

                textSize = (15f)
                setTextColor(linkColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                gravity = (Gravity.CENTER_VERTICAL or Gravity.START)
                setPadding(UiUtils.dpToPx(16f).toInt(), 0, 0, 0)
                setBackgroundColorTint(0x00)
                compoundDrawablePadding = (UiUtils.dpToPx(24f).toInt())
                setCompoundDrawableAt(
                    AdminApi.loadDrawableResource(
                        activity,
                        2131165885
                    ), 0
                )
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(24f).toInt(),
                    UiUtils.dpToPx(24f).toInt()
                )
                setCompoundTintColor(0, iconColor)

                setOnClickListener(
                    PopupMenuClickListener(
                        parking,
                        activity, this, 1
                    )
                )
            }

            // url is shared by the two section headings below, and l1 by the two shadowed blocks.
            // Each has 16dp side margins or a 7dp top margin as set here.
            val url = LinearLayout.LayoutParams(-1, -2)
                .also {
                    it.setMarginStart(UiUtils.dpToPx(16f).toInt())
                    it.topMargin = UiUtils.dpToPx(7f).toInt()
                    it.setMarginEnd(UiUtils.dpToPx(16f).toInt())
                }

            val addBrandBtn = CadenceTextView(activity).apply {
                setText("Добавить брендинг")
                textSize = (17f)
                setTextColor(iconColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230734
                )
                setBackgroundColorTint(0x00)
            }

            val l1 = LinearLayout.LayoutParams(
                -1,
                -2
            )
                .also { it.topMargin = UiUtils.dpToPx(7f).toInt() }

            val servicesShadow = ShadowLayout(activity).apply {
                setShadowBlur(UiUtils.dpToPx(4f))
                setShadowDy(UiUtils.dpToPx(2f))
                setShadowColor(AppColors.dividerColor)
            }

            val servicesList = CadenceLinearLayout(activity).apply {
                setOrientation(LinearLayout.VERTICAL)
                setBackgroundColorTint(AppColors.tintColor)
                setCornersRadius(UiUtils.dpToPx(8f))
            }

            val titleColor = AppColors.titleColor

            // Services rows are full-width and 48dp high. Each gets its own tag and index, 1 here
            // and 0 for the restaurant row, plus the sheet itself for SheetOptionClickListener.
            val fuelBtn = CadenceButton(activity).apply {
                textSize = 15f
                setTextColor(titleColor)
                typeface = FontLoader.getFont(activity, 2131230736)
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                setPaddingHorizontal(UiUtils.dpToPx(12f).toInt())
                compoundDrawablePadding = UiUtils.dpToPx(24f).toInt()
                setPaddingVertical(0)
                setBackgroundColorTint(AppColors.tintColor)
                // "0" means no fuel was given. A digits-only value is looked up by number, and any
                // other value, including "", is shown as it is. "" is kept off toInt because
                // isDigitsOnly("") is true, and a digit string too long for Int is shown as it is.
                if (parking.getText1() == "0") {
                    text = "Заправка не указана"
                    setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165885), 0)
                } else {
                    val fuel = parking.getText1()
                    if (TextUtils.isDigitsOnly(fuel) && fuel != "" && fuel.length < 10) {
                        text = StringResolver.getTitle(fuel.toInt())
                    } else {
                        text = fuel
                    }
                    // In every non-"0" case the icon is resolved from the raw text1 value, even
                    // when the text shown is a looked-up title.
                    setCompoundDrawableAt(StringResolver.resolve(activity, parking.getText1()), 0)
                }
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(24f).toInt(),
                    UiUtils.dpToPx(24f).toInt()
                )
                tag = "fuel1"
                setOnClickListener(SheetOptionClickListener(activity, parking, this, bottomSheet, 1))
            }

            val restaurantBtn = CadenceButton(activity).apply {
                textSize = 15f
                setTextColor(titleColor)
                typeface = FontLoader.getFont(activity, 2131230736)
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                setPaddingHorizontal(UiUtils.dpToPx(12f).toInt())
                compoundDrawablePadding = UiUtils.dpToPx(24f).toInt()
                setPaddingVertical(0)
                setBackgroundColorTint(AppColors.tintColor)
                // The same rules as the fuel row, applied to text5. Fewer than 10 digits means at
                // most 999999999, which is below the Int limit of 2147483647, so toInt cannot
                // overflow.
                val restaurant = parking.text5
                if (restaurant == "0") {
                    text = "Ресторан не указан"
                    setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165885), 0)
                } else {
                    if (TextUtils.isDigitsOnly(restaurant) && restaurant != "" && restaurant.length < 10) {
                        text = StringResolver.getTitle(restaurant.toInt())
                    } else {
                        text = restaurant
                    }
                    setCompoundDrawableAt(StringResolver.resolve(activity, restaurant), 0)
                }
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(24f).toInt(),
                    UiUtils.dpToPx(24f).toInt()
                )
                tag = "restaurant1"
                setOnClickListener(SheetOptionClickListener(activity, parking, this, bottomSheet, 0))
            }

            // The list is created outside the button so that the list filled while the text is
            // built is the one handed to ClickDispatcher with mode 2.
            val parkingTypeList = ArrayList<ParkingType>()
            val typesBtn = CadenceButton(activity).apply {
                textSize = 15f
                setTextColor(titleColor)
                typeface = FontLoader.getFont(activity, 2131230736)
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                setPaddingHorizontal(UiUtils.dpToPx(12f).toInt())
                compoundDrawablePadding = UiUtils.dpToPx(24f).toInt()
                setPaddingVertical(0)
                setBackgroundColorTint(AppColors.tintColor)
                setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165885), 0)
                val parkingTypes = parking.text6
                // "0" in text6 means nothing is set. Otherwise the value is a comma-separated list
                // of short codes, and each part goes straight to toShort. A part with a leading
                // space, as in "1, 3", or an empty text6 throws NumberFormatException.
                if (parkingTypes == "0") {
                    text = "Дополнительные значения не указаны"
                } else {
                    val builder = StringBuilder()
                    if (parkingTypes.contains(",")) {
                        for (code in Pattern.compile(",").split(parkingTypes)) {
                            val type = ParkingType.fromCode(code.toShort())
                            // Every name in a multi-code list is followed by a comma and a space,
                            // the last one included, so two codes produce text ending in ", ". A
                            // single code has no separator.
                            builder.append(ParkingType.getName(type) + ", ")
                            parkingTypeList.add(type)
                        }
                    } else {
                        val type = ParkingType.fromCode(parkingTypes.toShort())
                        builder.append(ParkingType.getName(type))
                        parkingTypeList.add(type)
                    }
                    text = builder.toString()
                    enableMarquee(true)
                }
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(24f).toInt(),
                    UiUtils.dpToPx(24f).toInt()
                )
                tag = "typeOfParking"
                setOnClickListener(ClickDispatcher(activity, parking, this, parkingTypeList, 2))
            }

            servicesList.addView(fuelBtn, ViewGroup.LayoutParams(-1, UiUtils.dpToPx(48f).toInt()))
            servicesList.addView(restaurantBtn, ViewGroup.LayoutParams(-1, UiUtils.dpToPx(48f).toInt()))
            servicesList.addView(typesBtn, ViewGroup.LayoutParams(-1, UiUtils.dpToPx(48f).toInt()))
            servicesShadow.addView(servicesList, ViewGroup.LayoutParams(-1, -2))

            val audioBtn = CadenceTextView(activity).apply {
                text = ("Добавить брендинг")
                textSize = (17f)
                setTextColor(AppColors.iconColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230734
                )
                setBackgroundColorTint(0x00)
            }

            val brandContainer = ShadowLayout(activity).apply {
                setShadowBlur(UiUtils.dpToPx(4f))
                setShadowDy(UiUtils.dpToPx(2f))
                setShadowColor(AppColors.dividerColor)
            }

            val brandList = CadenceLinearLayout(activity).apply {
                setOrientation(LinearLayout.VERTICAL)
                setBackgroundColorTint(AppColors.tintColor)
                setCornersRadius(UiUtils.dpToPx(8f))
            }

            // text2 drives both the payment rows and the list handed to PaymentsClickListener. "0"
            // means none, which gives an empty list and no rows.
            val description = parking.getText2()
            val list: Array<String>
            if (description != "0") {
                // Pattern.split on an empty string returns one empty element, so length 0 is
                // handled first to get a truly empty array. If ", " appears anywhere, the whole
                // string is split on it; otherwise it is split on a bare comma. "1, 4" and "1,4"
                // both give 1 and 4, but "1, 4,5" gives 1 and "4,5".
                list = if (description.length == 0) {
                    arrayOf<String>()
                } else if (description.contains(", ")) {
                    Pattern.compile(", ").split(parking.getText2())
                } else {
                    Pattern.compile(",").split(parking.getText2())
                }
                for (raw in list) {
                    val define = CadenceButton(activity).apply {
                        textSize = 15f
                        setTextColor(AppColors.titleColor)
                        typeface = FontLoader.getFont(activity, 2131230736)
                        gravity = Gravity.CENTER_VERTICAL or Gravity.START
                        setPaddingHorizontal(UiUtils.dpToPx(12f).toInt())
                        compoundDrawablePadding = UiUtils.dpToPx(24f).toInt()
                        setPaddingVertical(0)
                        setBackgroundColorTint(AppColors.tintColor)
                        // Digits-only entries are codes resolved through EffectUtils for both text
                        // and icon. Anything else, such as "4,5" from a mixed separator, is shown
                        // as plain text with no icon. The empty check keeps a blank middle entry
                        // away from toShort, and a code above 32767 throws.
                        if (TextUtils.isDigitsOnly(raw) && raw != "") {
                            text =
                                EffectUtils.getStateDescription(
                                    EffectUtils.findEffectCode(
                                        raw.toShort()
                                    )
                                )
                        } else {
                            setText(raw)
                        }
                        if (TextUtils.isDigitsOnly(raw) && raw != "") {
                            setCompoundDrawableAt(
                                EffectUtils.getIconForState(
                                    activity,
                                    EffectUtils.findEffectCode(raw.toShort())
                                ), 0
                            )
                            setCompoundDrawableBounds(
                                0,
                                UiUtils.dpToPx(24f).toInt(),
                                UiUtils.dpToPx(24f).toInt()
                            )
                        }
                    }
                    brandList.addView(
                        define, ViewGroup.LayoutParams(
                            -1, UiUtils.dpToPx(48f).toInt()
                        )
                    )
                }
            } else {
                list = arrayOf<String>()
            }

            // The edit row is added after any payment rows, so this block always has at least one
            // row. Its listener gets the parsed list and the value 10.
            val define = CadenceButton(activity).apply {
                text = ("Изменить оплату паркингом")
                textSize = (15f)
                setTextColor(AppColors.titleColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                gravity = (Gravity.CENTER_VERTICAL or Gravity.START)
                setPaddingHorizontal(UiUtils.dpToPx(12f).toInt())
                compoundDrawablePadding = (UiUtils.dpToPx(24f).toInt())
                setPaddingVertical(0)

                val ok = AppColors.tintColor

                setBackgroundColorTint(ok)
                setCompoundDrawableAt(
                    AdminApi.loadDrawableResource(
                        activity,
                        2131165885
                    ), 0
                )
                setCompoundDrawableBounds(
                    0,
                    UiUtils.dpToPx(24f).toInt(),
                    UiUtils.dpToPx(24f).toInt()
                )
                setOnClickListener(
                    app.ui.PaymentsClickListener(
                        activity, list,
                        parking, 10
                    )
                )
            }

            brandList.addView(
                define, ViewGroup.LayoutParams(
                    -1, UiUtils.dpToPx(48f).toInt()
                )
            )
            brandContainer.addView(
                brandList, ViewGroup.LayoutParams(
                    -1, -2
                )
            )

            val descriptionMargins = LinearLayout.LayoutParams(-1, -2)
                .also {
                    it.setMarginStart(UiUtils.dpToPx(16f).toInt())
                    it.topMargin = UiUtils.dpToPx(7f).toInt()
                    it.setMarginEnd(UiUtils.dpToPx(16f).toInt())
                }

            val label = CadenceTextView(activity).apply {
                setText(("Описание"))
                textSize = (17f)
                setTextColor(AppColors.iconColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230734
                )
                setBackgroundColorTint(0x00)
            }

            val desc = LinearLayout.LayoutParams(
                -1,
                -2
            ).also { it.topMargin = (UiUtils.dpToPx(7f).toInt()) }

            val audio = ShadowLayout(activity).apply {
                setShadowBlur(UiUtils.dpToPx(4f))
                setShadowDy(UiUtils.dpToPx(2f))
                setShadowColor(AppColors.dividerColor)
            }

            val audioContainer = CadenceLinearLayout(activity).apply {
                setBackgroundColorTint(AppColors.tintColor)
                setCornersRadius(UiUtils.dpToPx(8f))
                setOrientation(LinearLayout.VERTICAL)
            }

            val studio = CadenceTextView(activity).apply {
                id = View.generateViewId()
                // A null or empty getUser() shows a fixed placeholder. Tapping opens
                // FieldEditClickListener with mode 0 on mainContainer.
                if (parking.getUser() != null && parking.getUser() != "") text = parking.getUser() else text =
                    ("Описание отсутствует")
                textSize = ((15f))
                setTextColor(AppColors.warningColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                setPadding(UiUtils.dpToPx(12f).toInt())
                setBackgroundColorTint(0x00)

                setOnClickListener(
                    FieldEditClickListener(
                        activity, parking, mainContainer,
                        this, 0
                    )
                )
            }

            val text2 = CadenceTextView(activity).apply {
                id = View.generateViewId()
                // The header line in shadowColor is built the same way in both branches. Only the
                // body differs: text7 when it is non-empty, otherwise the placeholder.
                val pendingDescription = parking.text7
                if (pendingDescription != null && pendingDescription != "") {
                    val header = SpannableBuilder(ObjectWrapper(5), "Описание на модерации:\n")
                    header.setColor(AppColors.shadowColor)
                    text = SpannableBuilder(header.build(), pendingDescription).build().target as CharSequence?
                } else {
                    val header = SpannableBuilder(ObjectWrapper(5), "Описание на модерации:\n")
                    header.setColor(AppColors.shadowColor)
                    text = SpannableBuilder(header.build(), "Описание отсутствует").build().target as CharSequence?
                }
                textSize = ((15f))
                setTextColor(AppColors.warningColor)
                typeface = FontLoader.getFont(
                    activity,
                    2131230736
                )
                setPadding(UiUtils.dpToPx(12f).toInt())
                setBackgroundColorTint(0x00)
            }

            audioContainer.addView(
                studio, ViewGroup.LayoutParams(
                    -1, -2
                )
            )
            audioContainer.addView(
                text2,
                ViewGroup.LayoutParams(
                    -1, -2
                )
            )

            // Seven fixed rule rows. Each is built from a color, one of the parking's value
            // fields, the parking id as text, a label starting with a line break, and a key
            // string. They are added to the description block in the order declared.
            val x = ItemRow(Color.parseColor("#E30613"), parking.value2, parking.id.toString(),
                "\nТолько для тех, кто разгружается или загружается",
                "loadAndUnload"
            )

            val g = ItemRow(AppColors.backgroundColor, parking.value5, parking.id.toString(), "\nПаркинг на фирме 50/50", "parkingCompany50_50")
            val i = ItemRow(AppColors.successColor, parking.value6, parking.id.toString(), "\nМожно паузу 24-45 ч.", "pause24_45h")
            val i2 = ItemRow(AppColors.successColor, parking.value7, parking.id.toString(), "\nМожно паузу 9-11 ч.", "pause9_11h")
            val i3 = ItemRow(AppColors.successColor, parking.value8, parking.id.toString(), "\nТолько пауза 9-11 ч.", "onlyPause9_11h")
            val i4 = ItemRow(AppColors.successColor, parking.value9, parking.id.toString(), "\nТолько пауза 24-45 ч.", "onlyPause24_45h")

            val i5 = ItemRow(AppColors.successColor, parking.value10, parking.id.toString(), "\nПауза  1 ч.(только покупки)", "pause1h")

            audioContainer.addView(x.createButton(activity))
            audioContainer.addView(g.createButton(activity))
            audioContainer.addView(i.createButton(activity))
            audioContainer.addView(i2.createButton(activity))
            audioContainer.addView(i3.createButton(activity))
            audioContainer.addView(i4.createButton(activity))
            audioContainer.addView(i5.createButton(activity))


            // A 2dp divider with 8dp above and below separates the rule rows from the effect rows
            // that follow.
            val dividerParams = ViewGroup.MarginLayoutParams(
                -1,
                UiUtils.dpToPx(2f).toInt()
            ).also {
                it.topMargin = (UiUtils.dpToPx(8f).toInt())
                it.bottomMargin = (UiUtils.dpToPx(8f).toInt())
            }

            audioContainer.addView(UiUtils.createDividerView(activity), dividerParams)
            // The emptiness and separator checks use the same effect list that is split.
            val effectCodes: Array<String> = if (parking.getText4().isEmpty())
                    arrayOf<String>()
                else if (parking.getText4().contains(", "))
                        Pattern.compile(", ").split(parking.getText4())
                    else Pattern.compile(",").split(parking.getText4())
            // Mutable copy of the codes. remove drops only the first "0", so the codes 0, 0, 3
            // become 0, 3.
            val set = ArrayList<Any?>(effectCodes.toList())
            set.remove("0")
            // One row per code in EffectUtils.allCodes. A row starts checked when the normalized
            // code, as a string, is in the list, so codes in text4 must already be in that form to
            // match. Every row receives the same list object.
            for (effect in EffectUtils.allCodes()) {
                val rowAndr = SelectableItem(
                    parking.id.toString(), "\n" + EffectUtils.getStateTitle(effect),
                    "" + EffectUtils.normalizeCode(effect),
                    AppColors.successColor,
                    set.contains("" + EffectUtils.normalizeCode(effect)), set
                )
                audioContainer.addView(rowAndr.createButton(activity))
            }

            val menuShadow = ShadowLayout(activity).apply {
                id = View.generateViewId()
                setShadowBlur(UiUtils.dpToPx(4f))
                setShadowDy(UiUtils.dpToPx(2f))
                setShadowColor(AppColors.dividerColor)
            }

            val menuScroll = CadenceHorizontalScrollView(activity).apply {
                id = (View.generateViewId())
                setPadding(
                    UiUtils.dpToPx(8f).toInt(), 0,
                    UiUtils.dpToPx(8f).toInt(), UiUtils.dpToPx(12f).toInt()
                )
                setBackgroundColorTint(0x00)
                setScrollBarSize(45)
            }

            val menuContainer = CadenceLinearLayout(activity).apply {
                // With SHOW_DIVIDER_MIDDLE the 12dp gap appears only between items, so the 33
                // icons below get 32 gaps.
                setDividerSize(
                    UiUtils.dpToPx(12f).toInt(),
                    0
                )
                setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
                setPadding(0, 0, 0, UiUtils.dpToPx(12f).toInt())
                setBackgroundColorTint(0x00)
            }

            // Each feature takes a label, a key, a value string, an icon and one of the parking's
            // fields. Where a color is given, it comes just before that field.
            val monitoring = MenuItem2( "Видеонаблюдение", "monitoring","1",
                        AdminApi.loadDrawableResource(
                            activity,
                            2131166059
                        ), parking.value11
                    )
            val floodLight = MenuItem2( "Освещение", "floodLight","1",
                AdminApi.loadDrawableResource(activity, 2131166057), parking.value12
            )
            val fence = MenuItem2(  "Ограждение", "fence","1",
                    AdminApi.loadDrawableResource(
                        activity,
                        2131166056
                    ), parking.value13
                )
            val guard = MenuItem2("Охрана","guard","1",
                AdminApi.loadDrawableResource(activity, 2131166058), parking.value14
            )

            val oversizedCargo = MenuItem2("Места для грузовых автомобилей с негабаритным грузом", "oversizedCargo","1",
                AdminApi.loadDrawableResource(activity, 2131166060), parking.value15
            )

            // The four toilet items share the key "toilet" and getValue18(), and differ only in
            // value strings "1" to "4" and color. The three shower items follow the same pattern
            // with getValue37().
            val toiletPaid = MenuItem2("Туалет платный", "toilet","1",
                AdminApi.loadDrawableResource(activity, 2131166041),
                android.support.v4.media.session.PointsApi.categoryColor(1.toShort()), parking.getValue18()
            )

            val toiletUnknown = MenuItem2("Туалет (статус неизвестен)", "toilet","2",
                AdminApi.loadDrawableResource(activity, 2131166041),
                parking.getValue18()
            )

            val toiletFree = MenuItem2("Туалет бесплатный", "toilet","3",
                AdminApi.loadDrawableResource(activity, 2131166041),
                AppColors.backgroundColor, parking.getValue18()
            )

            val toiletBio = MenuItem2("Туалет био", "toilet","4",
                AdminApi.loadDrawableResource(activity, 2131166041),
                android.support.v4.media.session.PointsApi.categoryColor(3.toShort()), parking.getValue18()
            )

            val showerPay = MenuItem2("Душ платный", "shower","1",
                AdminApi.loadDrawableResource(activity, 2131166039),
                android.support.v4.media.session.PointsApi.categoryColor(1.toShort()), parking.getValue37()
            )

            val showerUnknown = MenuItem2("Душ (статус неизвестен)", "shower","2",
                AdminApi.loadDrawableResource(activity, 2131166039),
                parking.getValue37()
            )

            val showerFree = MenuItem2("Душ бесплатный", "shower","3",
                AdminApi.loadDrawableResource(activity, 2131166039),
                AppColors.backgroundColor, parking.getValue37()
            )

            val faucet = MenuItem2("Кран с водой", "water","1",
                AdminApi.loadDrawableResource(activity, 2131166040), parking.value16
            )

            val laundry = MenuItem2("Стиральная машина", "laundry","1",
                AdminApi.loadDrawableResource(activity, 2131166038), parking.value17
            )

            val comment = MenuItem2("Заправка газового баллона", "gasStation","1",
                AdminApi.loadDrawableResource(activity, 2131166037), parking.value19
            )
            val weight = MenuItem2("Бесплатный интернет", "wifi","1",
                AdminApi.loadDrawableResource(activity, 2131166055), parking.value20
            )
            val currency = MenuItem2("Обмен валют", "currencyExchange","1",
                AdminApi.loadDrawableResource(activity, 2131166049), parking.value21
            )
            val bank = MenuItem2("Банкомат", "fee","1",
                AdminApi.loadDrawableResource(activity, 2131166051),
                parking.value22
            )
            val excursion = MenuItem2("Экскурсия", "excursion","1",
                AdminApi.loadDrawableResource(activity, 2131166050),
                parking.value23
            )

            val hotel = MenuItem2("Отель", "hotel","1",
                AdminApi.loadDrawableResource(activity, 2131166053),
                parking.value24
            )
            val love = MenuItem2( "...", "love","1",
                    AdminApi.loadDrawableResource(
                        activity,
                        2131166054
                    ), parking.value25
                )

            val fishing = MenuItem2("Рыбалка", "fishing","1",
                AdminApi.loadDrawableResource(activity, 2131166052),
                parking.value26
            )


            val installation = MenuItem2("Шиномонтаж", "tireFitting","1",
                AdminApi.loadDrawableResource(activity, 2131166034),
                parking.value27
            )

            val mechanic = MenuItem2("Автомастерская", "workshop","1",
                AdminApi.loadDrawableResource(activity, 2131166036),
                parking.value28
            )

            val washing = MenuItem2("Мойка грузовиков","carWash","1",
                AdminApi.loadDrawableResource(activity, 2131166033),
                parking.value29
            )


            // Truck Shop has an empty key and a fixed 0 instead of a parking field.
            val truckshop = MenuItem2( "Truck Shop", "", "1",
                    AdminApi.loadDrawableResource(
                        activity,
                        2131166035
                    ), 0
                )

            val truckweighting = MenuItem2("Взвешивание автомобилей", "truckWeighting","1",
                AdminApi.loadDrawableResource(activity, 2131166044), parking.value30
            )

            val switz = MenuItem2("Пограничный переход Швейцария", "switzerlandCrossing","1",
                AdminApi.loadDrawableResource(
                    activity,
                    2131166045
                ), parking.value31
            )
            val tamojnya = MenuItem2("Таможня", "customs","1", AdminApi.loadDrawableResource(activity, 2131166042), parking.value32)
            val pars = MenuItem2("Паромная переправа", "ferryCrossing","1",
                AdminApi.loadDrawableResource(activity, 2131166043),
                parking.value33
            )
            val palets = MenuItem2("Продажа паллет", "palletsTradings","1",
                AdminApi.loadDrawableResource(activity, 2131166047),
                parking.value34
            )
            val florn = MenuItem2(
                    "Установка навигации", "navigationDownload","1",
                    AdminApi.loadDrawableResource(
                        activity,
                        2131166046
                    ), parking.value35
                )
            val display = MenuItem2("Неприятность", "trouble", "1",
                    AdminApi.loadDrawableResource(
                        activity,
                        2131166048
                    ), parking.value36
                )

            // Insertion order is the left-to-right order of the icon row; 33 items in all.
            val features: MutableList<MenuItem2> = ArrayList<MenuItem2>()
                features.add( monitoring)
                features.add( floodLight)
                features.add( fence)
                features.add( guard)
                features.add( oversizedCargo)
                features.add( toiletPaid)
                features.add( toiletUnknown)
                features.add( toiletFree)
                features.add( toiletBio)
                features.add( showerPay)
                features.add( showerUnknown)
                features.add( showerFree)
                features.add( faucet)
                features.add( laundry)
                features.add( comment)
                features.add( weight)

            features.add( currency)
            features.add( bank)
            features.add( excursion)
            features.add( hotel)
            features.add( love)
            features.add( fishing)
            features.add( installation)
            features.add( mechanic)
            features.add( washing)
            features.add( truckshop)
            features.add( truckweighting)
            features.add( switz)
            features.add( tamojnya)
            features.add( pars)
            features.add( palets)
            features.add( florn)
            features.add( display)


            // The same list object under a second name, not a copy.
            val services2: MutableList<MenuItem2> = features

            for (item in services2) {
                val icon = CadenceButton(activity).apply {
                    setPadding(UiUtils.dpToPx(8f).toInt())

                    // Selected items get successColor and start in the clicked state; others get
                    // shadowColor. The 3dp border color comes from the item either way.
                    if (MenuItem2.isSelected( item)) {
                        setBackgroundColorTint(AppColors.successColor)
                        setClicked(true)
                    } else {
                        setBackgroundColorTint(AppColors.shadowColor)
                    }

                    setCornersRadius(UiUtils.dpToPx(4f))
                    setStrokeWidthAndColor(
                        UiUtils.dpToPx(3f).toInt(), MenuItem2.colorOf(item)
                    )
                    setCompoundDrawableAt(
                        MenuItem2.iconOf( item),
                        0
                    )
                    setCompoundDrawableBounds(
                        0, UiUtils.dpToPx(56f).toInt(),
                        UiUtils.dpToPx(56f).toInt()
                    )

                    // ClickDispatcher mode 3 receives the button itself, the activity, the parking
                    // and the item.
                    setOnClickListener(ClickDispatcher(this, activity, parking, item, 3))
                }

                // The button shows only a 56dp icon in a 72dp square with no text, so the item's
                // name is given to it as a tooltip.
                TooltipUtils.setTooltipText(icon, MenuItem2.nameOf( item))
                menuContainer.addView(
                    icon, ViewGroup.LayoutParams(
                        UiUtils.dpToPx(72f).toInt(),
                        UiUtils.dpToPx(72f).toInt()
                    )
                )
            }

            menuShadow.addView(
                menuContainer, ViewGroup.LayoutParams(
                    -2, -2
                )
            )
            menuScroll.addView(
                menuShadow,
                ViewGroup.LayoutParams(
                    -2, -2
                )
            )
            audioContainer.addView(
                menuScroll, ViewGroup.LayoutParams(
                    -1, -2
                )
            )
            audio.addView(
                audioContainer, ViewGroup.LayoutParams(
                    -1, -2
                )
            )

            // Gives the header strip full width and a fixed height of 30dp.
            val cards = ViewGroup.LayoutParams(
                -1,
                UiUtils.dpToPx(30f).toInt()
            )

            // Final order from the top: header strip, location card, creator card, four info rows,
            // first heading, services block, second heading, payments block, description heading,
            // description block.
            mainContainer.apply {
                addView(cardView, cards)
                addView(addressCard, ViewGroup.LayoutParams(-1, -2))
                // The creator card gets the place name and creation date, with a 2dp gap above it.
                addView(
                    createParkingCard(
                        activity, parking.name, parking.dateOfCreation,
                        UiUtils.dpToPx(2f).toInt()
                    )
                )
                addView(addressBtn, divider2)
                addView(countryBtn, divider2)
                addView(typeBtn, divider2)
                addView(statusBtn, divider2)
                addView(addBrandBtn, url)
                addView(servicesShadow, l1)
                addView(audioBtn, url)
                addView(brandContainer, l1)
                addView(label, descriptionMargins)
                addView(audio, desc)
            }

            nestedScroll.addView(
                mainContainer,
                ViewGroup.LayoutParams(
                    -1, -2
                )
            )
            bottomSheet.addView(
                nestedScroll, ViewGroup.LayoutParams(
                    -1, -1
                )
            )

            // Replaces the tintColor given to the root when the sheet was created with
            // buttonColor.
            bottomSheet.bottomSheetRoot.setBackgroundColorTint(AppColors.buttonColor)
            container.addView(
                bottomSheet, ViewGroup.LayoutParams(
                    -1, -1
                )
            )

            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. A width of 0 means match
            // constraints, which constrainPercentWidth needs. With 0.4, a 2000px-wide container
            // gives an 800px sheet. In portrait the sheet keeps full width.
            if (activity.getResources().getConfiguration().orientation == 2) {
                bottomSheet.setLayoutParams(
                    bottomSheet.layoutParams.also {
                        it.width = 0
                    }
                )

                ConstraintSet().apply {
                    clone(container)
                    constrainPercentWidth(bottomSheet.id, 0.4f)
                    applyTo(container)
                }
            }

            // A single back callback instance is given to both the state listener and the
            // activity's back dispatcher.
            val straight = SheetBackCallback(
                bottomSheet,
                1
            )

            val window = activity.getWindow()


            // Only the night-mode bits of uiMode: UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
            // UI_MODE_NIGHT_UNDEFINED.
            val flags = activity.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK

            // findViewById returns null when no view with this id is under container. The result
            // is passed on to both listeners without a check.
            val reinsured = container.findViewById<CadenceButton>(2131296612)

            bottomSheet.addListener(
                SheetStateCallback(
                    activity, container,
                    bottomSheet, straight, flags, window, reinsured
                )
            )

            UiUtils.addOnBackPressedCallback(activity, straight)

            UiUtils.sReflectionAvailable = true
            // The sheet now has two listeners, the state callback added above and this binder, and
            // both receive the same button reference.
            bottomSheet.addListener(SheetButtonBinder(reinsured, activity, bottomSheet))
        }

        // Returns a mutable HashSet; duplicate arguments collapse, so 1, 1, 2 gives two elements.
        @JvmStatic
        fun <T> newHashSetOf(vararg elements: T): HashSet<T> =
            hashSetOf(*elements)

        // Returns a read-only Set. The call is fully qualified because this function has the same
        // name and would otherwise call itself.
        @JvmStatic
        fun <T> setOf(vararg elements: T): Set<T> =
            kotlin.collections.setOf(*elements)

        // From API 23 on, delegates to PopupWindowCompat. Below that, it looks up PopupWindow's
        // private mOverlapAnchor field on the first call, caches it and writes the flag into it by
        // reflection. If the field is absent, later calls do nothing, and the only trace is the
        // log line from the first attempt.
        @JvmStatic
        fun setOverlapAnchor(window: PopupWindow, overlapAnchor: Boolean) {
            if (Build.VERSION.SDK_INT >= 23) {
                androidx.core.widget.PopupWindowCompat.setOverlapAnchor(window, overlapAnchor)
            } else {
                if (!overlapAnchorChecked) {
                    try {
                        val field = PopupWindow::class.java
                            .getDeclaredField("mOverlapAnchor")
                        overlapAnchorField = field
                        field.setAccessible(true)
                    } catch (e: NoSuchFieldException) {
                        Log.i(
                            "PopupWindowCompatApi21",
                            "Could not fetch mOverlapAnchor field from PopupWindow",
                            e
                        )
                    }
                    // Set even after a failed lookup, so the lookup and its log message happen
                    // only once.
                    overlapAnchorChecked = true
                }
                // With a null field this block is skipped. A failed write is logged and the popup
                // keeps its previous setting.
                overlapAnchorField?.let {
                    try {
                        it.set(window, overlapAnchor)
                    } catch (e: IllegalAccessException) {
                        Log.i(
                            "PopupWindowCompatApi21",
                            "Could not set overlap anchor field in PopupWindow",
                            e
                        )
                    }
                }
            }
        }

        // Follows the same pattern as setOverlapAnchor: PopupWindowCompat from API 23, otherwise a
        // cached reflective method. Here failures in lookup and in invoke are both swallowed
        // without logging.
        @JvmStatic
        fun setWindowLayoutType(
            window: PopupWindow,
            layoutType: Int
        ) {
            if (Build.VERSION.SDK_INT >= 23) {
                androidx.core.widget.PopupWindowCompat.setWindowLayoutType(window, layoutType)
            } else {
                if (!windowLayoutTypeChecked) {
                    try {
                        val method = PopupWindow::class.java
                            .getDeclaredMethod("setWindowLayoutType", Integer.TYPE)
                        setWindowLayoutTypeMethod = method
                        method.setAccessible(true)
                    } catch (e: Exception) {
                    }
                    windowLayoutTypeChecked = true
                }
                // Copied into a local so the null check and the invoke use the same value.
                val method = setWindowLayoutTypeMethod
                if (method != null) {
                    try {
                        method.invoke(window, layoutType)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // Acts only when D7_2.a.q() is true. It reads the global development_settings_enabled
        // setting, defaulting to 0; a read failure is logged and ends the call. When the setting
        // is non-zero and pd.c is false, it logs and passes N2.f_2(context).r() to rd.s with the
        // tag shown.
        @JvmStatic
        fun go(context: Context) {
            // The result is cast rather than checked, so anything other than a Boolean throws
            // here.
            if (D7_2.a.q() as Boolean) {
                var enabled: Int
                try {
                    enabled =
                        Settings.Global.getInt(
                            context.getContentResolver(),
                            "development_settings_enabled", 0
                        )
                } catch (e: Exception) {
                    Ra.t("Fail to determine debug setting.", e)
                    return
                }
                if (enabled != 0) {
                    val isAlreadyUpdated: Boolean
                    // pd.c is read while holding pd.b, so this read is ordered with any writes
                    // made under the same lock.
                    synchronized(pd.b) { isAlreadyUpdated = pd.c }
                    if (!isAlreadyUpdated) {
                        val updater =
                            N2.f_2(context).r()
                        Ra.r("Updating ad debug logging enablement.")
                        rd.s(
                            updater,
                            "AdDebugLogUpdater.updateEnablement"
                        )
                    }
                }
            }
        }
    }
}
