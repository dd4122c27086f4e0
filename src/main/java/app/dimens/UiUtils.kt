/*
 * Android helpers kept in one stateless object, plus a few cached reflection handles, used for UI
 * work and a little file I/O. They cover text padding and precomputed-text parameters for a
 * TextView, drawable layout direction, colour filters and bitmap conversion, launching external
 * activities with fallbacks and a toast, window sizes read from insets, percentage arithmetic, and
 * a binary metadata table reader. Most methods branch on Build.VERSION.SDK_INT, calling the
 * platform API where it exists and a compat path or reflection below it. The two layout-direction
 * methods share one lazy pattern: a fetched flag and a cached Method that are filled on first use
 * and cleared when an invocation fails. savePersistedEvents and loadPersistedEvents share one
 * private file name; the first writes it, and the second reads it and then deletes it.
 */
package app.dimens

import app.sdk.Sdk

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

import app.dispatch2.AppInfo

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.text.InputType
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

import androidx.core.util.Preconditions
import app.types.DeviceTypes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.TintAwareDrawable
import androidx.core.graphics.drawable.WrappedDrawable
import app.drawables.WrappingDrawable
import app.fontmeta.FontMetadata
import app.host.HostActivity
import app.http.HttpVersion
import app.textcompat.ActionModeCallbackWrapper
import android.icu.text.DecimalFormatSymbols
import androidx.core.text.PrecomputedTextCompat
import app.ui2.AppColors

import com.velvitor.Application
import com.velvitor.R
import com.velvitor.customviews.CadenceConstraintLayout

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow

object UiUtils {
    @JvmStatic
    fun floorToFiveDecimals(value: Double): Double {
        // The multiplier is 100000, and floor rounds toward negative infinity. So 1.234567 becomes
        // 123456.7, then 123456, then 1.23456, while -1.234567 gives -1.23457 rather than
        // -1.23456.
        val multiplier = 10.0.pow(5.0)
        return floor(value * multiplier) / multiplier
    }

    @JvmStatic
    fun savePersistedEvents(eventList: FreeAddPointScreen) {
        val context: Context = Sdk.getApplicationContext()
        var ois: ObjectOutputStream? = null
        // The whole object graph is written with Java serialization to the app-private file that
        // loadPersistedEvents reads. MODE_PRIVATE replaces any earlier contents instead of
        // appending.
        try {
            ois = ObjectOutputStream(
                BufferedOutputStream(
                    context!!.openFileOutput("AppEventsLogger.persistedevents", Context.MODE_PRIVATE)
                )
            )
            ois.writeObject(eventList)
        } catch (t: Throwable) {
            Log.w(
                "I1.i", "Got unexpected exception while persisting events: ", t
            )
            // Any failure deletes the file, so a half-written stream is never left behind; the
            // next load then finds no file and returns an empty FreeAddPointScreen.
            try {
                context?.getFileStreamPath("AppEventsLogger.persistedevents")
                    ?.delete()
            } catch (_: Exception) {
            }
        } finally {
            // This runs on success and on failure; ois is still null here if opening the file
            // threw.
            AppInfo.closeQuietly(ois)
        }
    }

    @JvmStatic
    fun setFirstBaselineTopPadding(textView: TextView, firstBaselineToTopHeight: Int) {
        // A negative height throws IllegalArgumentException before the view is touched.
        Preconditions.checkArgumentNonnegative(firstBaselineToTopHeight)
        // From API 28 the platform setter handles the first-baseline distance itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setFirstBaselineToTopHeight(
                firstBaselineToTopHeight
            )
            return
        }
        // Metrics above the baseline are negative. includeFontPadding selects top, which leaves
        // room for the tallest glyphs; otherwise ascent is used.
        val fontMetrics = textView.paint.fontMetricsInt
        var fontMetricsTop: Int
        if (textView.includeFontPadding) {
            fontMetricsTop = fontMetrics.top
        } else {
            fontMetricsTop = fontMetrics.ascent
        }
        // Padding is only set when the request exceeds the font's own extent. With top = -20 and a
        // request of 32, top padding becomes 32 + (-20) = 12; a request of 20 or less leaves the
        // padding unchanged, and the other three sides are always kept.
        if (firstBaselineToTopHeight > abs(fontMetricsTop)) {
            textView.setPadding(
                textView.paddingLeft,
                firstBaselineToTopHeight + fontMetricsTop,
                textView.paddingRight,
                textView.paddingBottom
            )
        }
    }

    @JvmStatic
    fun setLastBaselineBottomPadding(textView: TextView, lastBaselineToBottomHeight: Int) {
        // Unlike the first-baseline method, this one has no API-level branch and always computes
        // the padding by hand.
        Preconditions.checkArgumentNonnegative(lastBaselineToBottomHeight)
        // Metrics below the baseline are positive, so they are subtracted directly. With bottom =
        // 5 and a request of 12, bottom padding becomes 7; requests of 5 or less change nothing.
        val fontMetrics = textView.paint.fontMetricsInt
        val fontMetricsBottom: Int
        if (textView.includeFontPadding) {
            fontMetricsBottom = fontMetrics.bottom
        } else {
            fontMetricsBottom = fontMetrics.descent
        }
        if (lastBaselineToBottomHeight > abs(fontMetricsBottom)) {
            textView.setPadding(
                textView.paddingLeft, textView.paddingTop, textView.paddingRight,
                lastBaselineToBottomHeight - fontMetricsBottom
            )
        }
    }

    /**
     * Cached handle for Drawable.setLayoutDirection(int), used below API 23 by
     * setLayoutDirection2. It is null when the lookup or a later invocation failed.
     */
    var sSetLayoutDirectionMethod: Method? = null
    /**
     * Set after the first lookup attempt, whether or not it succeeded, so this method does not
     * repeat getDeclaredMethod.
     */
    var sSetLayoutDirectionFetched = false
    @JvmStatic
    fun setLayoutDirection2(drawable: Drawable, layoutDirection: Int): Boolean {
        // On API 23 and above, the compat call returns the platform's own result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return DrawableCompat.setLayoutDirection(
                drawable,
                layoutDirection
            )
        } else {
            if (!sSetLayoutDirectionFetched) {
                try {
                    sSetLayoutDirectionMethod = Drawable::class.java.getDeclaredMethod(
                        "setLayoutDirection", Int::class.javaPrimitiveType
                    )
                    sSetLayoutDirectionMethod?.isAccessible = true
                } catch (e: NoSuchMethodException) {
                    Log.i(
                        "DrawableCompat",
                        "Failed to retrieve setLayoutDirection(int) method",
                        e
                    )
                }
                sSetLayoutDirectionFetched = true
            }
            if (sSetLayoutDirectionMethod != null) {
                try {
                    // True only means the reflective call went through, not that the direction
                    // actually changed.
                    sSetLayoutDirectionMethod?.invoke(drawable, layoutDirection)
                    return true
                } catch (e: Exception) {
                    Log.i(
                        "DrawableCompat",
                        "Failed to invoke setLayoutDirection(int) via reflection",
                        e
                    )
                    // Clearing the cache after a failed call makes every later call skip
                    // reflection and return false, because the fetched flag stays set.
                    sSetLayoutDirectionMethod = null
                }
            }
            return false
        }
    }

    @JvmStatic
    fun setLightStatusAndNavigationBars(
        activity: HostActivity,
        isLight: Boolean
    ) {
        // The status-bar and navigation-bar icon appearance both follow isLight; true asks for
        // dark icons suited to light bar backgrounds.
        val window = activity.window
        val decorView = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
            windowInsetsController.setAppearanceLightStatusBars(isLight)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
            windowInsetsController.setAppearanceLightStatusBars(isLight)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
            windowInsetsController.setAppearanceLightStatusBars(isLight)
        } else {
            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
            windowInsetsController.setAppearanceLightStatusBars(isLight)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
            windowInsetsController.setAppearanceLightNavigationBars(isLight)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
            windowInsetsController.setAppearanceLightNavigationBars(isLight)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
            windowInsetsController.setAppearanceLightNavigationBars(isLight)
        } else {
            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
            windowInsetsController.setAppearanceLightNavigationBars(isLight)
        }
    }

    @JvmStatic
    fun setTextAppearanceCompat(textView: TextView, resId: Int) {
        // setTextAppearance(int) exists from API 23; older releases need the overload that takes a
        // Context.
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(resId)
        } else {
            textView.setTextAppearance(textView.context, resId)
        }
    }

    @JvmStatic
    fun setLayoutDirectionOnDrawable(drawable: Drawable?, layoutDirection: Int) {
        // Unlike setLayoutDirection2, this always goes through DrawableCompat and discards its
        // Boolean result; a null drawable throws NullPointerException at the !!.
        DrawableCompat.setLayoutDirection(
            drawable!!,
            layoutDirection
        )
    }

    @JvmStatic
    fun openViewIntent(context: Context, sb_Text: String) {
        // The activity is started only when the package manager resolves at least one handler. An
        // unhandled URI shows a short toast saying no app can do this, instead of throwing
        // ActivityNotFoundException.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(sb_Text))
        val packageManager = context.packageManager
        val list: List<ResolveInfo> = packageManager.queryIntentActivities(i, 0)
        if (list.size > 0) {
            context.startActivity(i)
        } else {
            Toast.makeText(
                context, "Не удалось найти приложение способное сделать это действие",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @JvmStatic
    fun startIntentOrFallback(intent: Intent, urlText: String, context: Context) {
        // Fallback order is the caller's intent, then a VIEW intent for urlText, then the toast.
        // The VIEW intent is built up front but resolved only when the first query comes back
        // empty.
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlText))
        var packageManager = context.packageManager
        var list = packageManager.queryIntentActivities(intent, 0)
        if (list.size > 0) {
            context.startActivity(intent)
        } else {
            list = packageManager.queryIntentActivities(viewIntent, 0)
            if (list.size > 0) {
                context.startActivity(viewIntent)
            } else {
                Toast.makeText(
                    context, "Не удалось найти приложение способное сделать это действие",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    @JvmStatic
    fun openFacebookPage(context: Context, sb_Text: String) {

        // Tries the Facebook app's facewebmodal handler first, with the page address as href.
        // Unlike the methods above, it relies on startActivity throwing when nothing resolves,
        // rather than querying first.
        val url = "fb://facewebmodal/f?href=$sb_Text"
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        try {
            context.startActivity(i)
        } catch (e: Exception) {
            // The second attempt opens the plain address in any VIEW handler; if that also throws,
            // a toast is shown.
            val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(sb_Text))
            try {
                context.startActivity(newIntent)
            } catch (e: Exception) {
                Toast.makeText(
                    context, "Не найдено приложение способное совершить данное действие",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    @JvmStatic
    fun openGoogleMaps(context: Context, sb_Text: String?) {
        var i: Intent
        // Null or empty text produces a VIEW intent with no data.
        if (sb_Text != null && sb_Text != "") {
            i = Intent(Intent.ACTION_VIEW, Uri.parse(sb_Text))
        } else {
            i = Intent(Intent.ACTION_VIEW)
        }
        // The intent is first limited to the Google Maps package. If nothing resolves, the package
        // is cleared so that any app handling the intent can open it.
        i.setPackage("com.google.android.apps.maps")
        val packageManager = context.packageManager
        var list: List<ResolveInfo> = packageManager.queryIntentActivities(i, 0)
        if (list.size > 0) {
            context.startActivity(i)
        } else {
            i.setPackage(null)
            list = packageManager.queryIntentActivities(i, 0)
            if (list.size > 0) {
                context.startActivity(i)
            } else {
                Toast.makeText(
                    context, "Не удалось найти приложение способное сделать это действие",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    @JvmStatic
    fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
        // Reverses wrapActionModeCallback. On API 26 and above an ActionModeCallbackWrapper gives
        // back its wrappedCallback; anything else, including null, is returned unchanged.
        return if (callback != null && callback is ActionModeCallbackWrapper && Build.VERSION.SDK_INT >= 26
        ) callback.wrappedCallback else callback
    }

    @JvmStatic
    fun wrapDrawable(drawable: Drawable?): Drawable? {
        // Below API 23, a drawable that is not a TintAwareDrawable is placed inside a new
        // WrappingDrawable, whose state is created before the drawable is attached. Tint-aware
        // drawables, and every drawable on 23 and above, are returned as given.
        if (Build.VERSION.SDK_INT < 23) {
            if (drawable !is TintAwareDrawable) {
                val dr_wrapper = WrappingDrawable()
                dr_wrapper.state = dr_wrapper.createState()
                dr_wrapper.setWrappedDrawable(drawable)
                WrappingDrawable.afterWrap()
                return dr_wrapper
            } else {
                return drawable
            }
        } else {
            return drawable
        }
    }

    @JvmStatic
    fun wrapActionModeCallback(
        callback: ActionMode.Callback?,
        textView: TextView
    ): ActionMode.Callback? {
        // Wrapping happens only on API 26 and 27, and never for null or an already wrapped
        // callback, so repeated calls do not nest wrappers.
        val wrapped: ActionMode.Callback?
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27
            && callback != null && callback !is ActionModeCallbackWrapper
        ) {
            wrapped = ActionModeCallbackWrapper(callback, textView)
        } else {
            wrapped = callback
        }
        return wrapped
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // For a BitmapDrawable whose intrinsic size equals its bitmap's size, the same Bitmap
        // instance is returned and the caller shares it with the drawable. Otherwise a filtered
        // copy scaled to the intrinsic size is made.
        val bitmap = if ((drawable is BitmapDrawable)) {
            val bitmapDrawable: BitmapDrawable = drawable as BitmapDrawable
            if (bitmapDrawable.bitmap == null) {
                throw IllegalArgumentException("bitmap is null")
            } else {
                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight

                if (intrinsicWidth == bitmapDrawable.bitmap.width && intrinsicHeight == bitmapDrawable.bitmap.height) {
                    bitmapDrawable.bitmap
                } else {
                    Bitmap.createScaledBitmap(
                        bitmapDrawable.bitmap,
                        intrinsicWidth,
                        intrinsicHeight,
                        true
                    )
                }
            }
        } else {
            // Any other drawable is rendered into a new ARGB_8888 bitmap of its intrinsic size. A
            // drawable with no intrinsic size, such as a ColorDrawable reporting -1, makes
            // createBitmap throw IllegalArgumentException.
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            // The bounds are saved so the temporary 0,0-based bounds used for drawing can be
            // undone, leaving the drawable positioned as before.
            val oldLeft = drawable.bounds.left
            val oldTop = drawable.bounds.top
            val oldRight = drawable.bounds.right
            val oldBottom = drawable.bounds.bottom
            Bitmap.createBitmap(
                intrinsicWidth,
                intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).apply {
                drawable.setBounds(
                    0,
                    0,
                    intrinsicWidth,
                    intrinsicHeight
                )

                drawable.draw(Canvas(this))
                drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            }
        }
        return bitmap
    }

    @JvmStatic
    fun addOnBackPressedCallback(
        fragment: FragmentActivity,
        onBackPressedCallback: OnBackPressedCallback
    ) {
        // The callback is registered without a LifecycleOwner, so it stays active until the caller
        // removes or disables it.
        fragment.onBackPressedDispatcher.addCallback(
            onBackPressedCallback
        )
    }


    @JvmStatic
    fun getDistanceBetween(view1: View, view2: View): Float {
        val l1 = getScreenRect(view1)
        val l2 = getScreenRect(view2)
        // The edge compared depends on DeviceTypes.ordinal(1): 0 uses top, 1 bottom, 2 left, and
        // anything else right. The same choice is applied to both views.
        val l1PosAxis: Float = when (DeviceTypes.ordinal(1)) {
            0 -> l1.top
            1 -> l1.bottom
            2 -> l1.left
            else -> l1.right
        } + 0F
        val l2PosAxis: Float = when (DeviceTypes.ordinal(1)) {
            0 -> l2.top
            1 -> l2.bottom
            2 -> l2.left
            else -> l2.right
        } + 0F
        // The result is positive when view1's edge lies below or to the right of view2's; tops at
        // 600 and 200 give 400.
        return (l1PosAxis) - (l2PosAxis)
    }

    @JvmStatic
    fun getScreenRect(view: View): RectF {
        val location = IntArray(2)
        // The position comes from screen coordinates, but the size comes from the measured
        // dimensions rather than the laid-out ones. An unmeasured view therefore yields a
        // zero-size rect at its position.
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(), location[1].toFloat(),
            (location[0] + view.measuredWidth).toFloat(),
            (location[1] + view.measuredHeight).toFloat()
        )
    }

    @JvmStatic
    fun capitalize(str: String?): String {
        // Only the first character can change: "abc" becomes "Abc". A string that already starts
        // uppercase, or starts with a character that has no uppercase form, comes back equal to
        // the input. Null or empty input gives "".
        if (str == null || str.isEmpty()) return ""
        val first = str[0]

        return if (Character.isUpperCase(first))
            str
        else
            Character.toUpperCase(first) + str.substring(1)
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float {
        // Uses the system display metrics rather than an app Context, so app-level density
        // overrides do not apply. At density 2.75, 8dp becomes 22px; the Float is not rounded.
        return (
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().displayMetrics
            ))
    }

    /**
     * Clears color filters on a [Drawable] and its inner drawables.
     *
     * @param drawable to clear filters on
     * @see Drawable.clearColorFilter
     */
    @JvmStatic
    fun clearColorFilterRecursively(drawable: Drawable) {
        // From API 23 only the drawable itself is cleared. Below that, the method also recurses
        // into inset, wrapped and container children.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable.clearColorFilter()
        } else {
            drawable.clearColorFilter()
            if (drawable is InsetDrawable) {
                clearColorFilterRecursively(drawable.drawable!!)
            } else if (drawable is WrappedDrawable) {
                clearColorFilterRecursively((((drawable as WrappedDrawable) as WrappingDrawable).wrappedDrawable))
            } else if (drawable is DrawableContainer) {
                // A container's children are reached through its constant state; a null state or a
                // null child is skipped.
                val state = drawable.constantState as DrawableContainer.DrawableContainerState?
                if (state != null) {
                    for (i in 0 until state.childCount) {
                        val child = state.getChild(i)
                        if (child != null) {
                            clearColorFilterRecursively(child)
                        }
                    }
                }
            }
        }
    }


    @Throws(IOException::class)
    @JvmStatic
    fun parseProtocol(protocol: String): HttpVersion {
        // Matching is exact and case-sensitive. "HTTP/1.1" or "h2 " throws an IOException that
        // quotes the text in its message.
        return when {
            "http/1.0" == protocol -> HttpVersion.HTTP_1_0
            "http/1.1" == protocol -> HttpVersion.HTTP_1_1
            "h2_prior_knowledge" == protocol -> HttpVersion.H2_PRIOR_KNOWLEDGE
            "h2" == protocol -> HttpVersion.HTTP_2
            "spdy/3.1" == protocol -> HttpVersion.SPDY_3
            "quic" == protocol -> HttpVersion.QUIC
            else -> throw IOException("Unexpected protocol: $protocol")
        }
    }


    @JvmStatic
    fun createBitmapFromLayout(layout: ConstraintLayout): Bitmap {

        // When the layout has been neither measured nor laid out, it is measured with UNSPECIFIED
        // specs, which gives its natural content size. It is then laid out at the origin and
        // drawn.
        if (layout.measuredHeight <= 0 && layout.height <= 0) {

            layout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            val usedWidth = layout.measuredWidth
            val usedHeight = layout.measuredHeight

            return if (usedWidth > 0 && usedHeight > 0) {
                val bitmap = Bitmap.createBitmap(usedWidth, usedHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                layout.layout(0, 0, usedWidth, usedHeight)
                layout.draw(canvas)
                bitmap
            } else {
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                layout.measure(measureSpec, measureSpec)
                val measuredWidth = layout.measuredWidth
                val measuredHeight = layout.measuredHeight

                layout.layout(0, 0, measuredWidth, measuredHeight)

                val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                layout.draw(canvas)

                bitmap
            }
        } else {
            // An already laid-out layout is drawn at its current size. layout() with its own
            // bounds keeps its position, and draw() paints in local coordinates, so the bitmap
            // starts at the layout's top-left corner.
            if (layout.width > 0 && layout.height > 0) {
                val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                layout.layout(layout.left, layout.top, layout.right, layout.bottom)
                layout.draw(canvas)
                return bitmap
            } else {
                // A layout with a measured size but no laid-out size is laid out at the origin
                // using its measured dimensions and drawn at that size.
                val bitmap = Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                layout.draw(canvas)
                return bitmap
            }
        }
    }

    @JvmStatic
    fun getScreenSizeOfActivity(activity: Activity): IntArray {
        val styledAttributes = activity.theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize)
        )
        styledAttributes.recycle()

        // On API 30 and above, the result is the window bounds minus the system-bar insets,
        // counted even while the bars are hidden. 1080×2400 with a top inset of 80 and a bottom
        // inset of 48 gives 1080×2272.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val screenWithWithoutLayoutNav = IntArray(2)
            val insets = activity.windowManager.currentWindowMetrics
            val bounds = insets.bounds

            val systemInsets = insets.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            screenWithWithoutLayoutNav[0] = bounds.width() - systemInsets.left - systemInsets.right
            screenWithWithoutLayoutNav[1] = bounds.height() - systemInsets.top - systemInsets.bottom
            return screenWithWithoutLayoutNav
        } else {
            val decorView: View = activity.findViewById<View>(android.R.id.content)!!
            var navigationBarHeight = 0

            // Below API 30, only the top value of the type-7 root insets is subtracted from the
            // display height. Root insets are null until the view is attached, in which case the
            // full height is returned.
            val insetsCompat = ViewCompat.getRootWindowInsets(decorView)
            if (insetsCompat != null) {
                val insets = insetsCompat.getInsets(7)
                navigationBarHeight = insets.top
            }
            var displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            var height = displayMetrics.heightPixels - navigationBarHeight
            return intArrayOf(displayMetrics.widthPixels, height)
        }
    }


    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        var activity: Activity? = null
        var ctx: Context? = context
        // Unwrap context wrappers until an Activity is found
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }
        // If the wrapper chain holds no Activity, as with the application context, activity stays
        // null and !! throws NullPointerException.
        return getScreenSizeOfActivity(activity!!)
    }

     @JvmStatic
     fun queryMapsActivities(context: Context): List<ResolveInfo> {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, "")

        // Returns every activity able to VIEW a geo:0,0 URI, meaning apps that can open a map
        // location; the list may be empty.
        val geoIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + "0" + "," + "0"));

        val packageManager: PackageManager = context.packageManager

        val activities: MutableList<ResolveInfo> = packageManager.queryIntentActivities(geoIntent, 0)
        return activities
    }
    
    @JvmStatic
    fun getKeyboardHeight(activity: HostActivity): Int {
        var keyboardHeight = 0
        // On API 30 and above, the result is the IME bottom inset minus the system bars' bottom
        // inset. A 900px keyboard over a 48px bar gives 852; with the keyboard hidden the IME
        // inset is 0, so the result is -48.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = activity.windowManager.currentWindowMetrics
            val keyboardInsets =
                metrics.windowInsets.getInsets(WindowInsets.Type.ime())
            val navigationInsets =
                metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            keyboardHeight = keyboardInsets.bottom - navigationInsets.bottom
            return keyboardHeight
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 to 29, the result is the bottom of the type-8 root insets, with nothing
            // subtracted; !! throws if the view is not attached yet. Below API 23 the result is 0.
            val decorView: View = activity.findViewById<View>(android.R.id.content)!!
            val insetsCompat = ViewCompat.getRootWindowInsets(decorView)
            val ime = insetsCompat!!.getInsets(8)
            keyboardHeight = ime.bottom
            return keyboardHeight
        } else {
            return keyboardHeight
        }
    }
    
    @JvmField
    var sReflectionAvailable = false
    
    var sStrings: Array<String?>? = null
    


    /**
     * Same lazy pattern as sSetLayoutDirectionMethod, applied here to
     * Drawable.getLayoutDirection().
     */
    var sGetLayoutDirectionMethod: Method? = null
    var sGetLayoutDirectionFetched = false
    @JvmStatic
    fun getDrawableLayoutDirection(drawable: Drawable): Int {

         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return DrawableCompat.getLayoutDirection(drawable)
        } else {
            if (!sGetLayoutDirectionFetched) {
                try {
                    sGetLayoutDirectionMethod = Drawable::class.java.getDeclaredMethod("getLayoutDirection")
                    sGetLayoutDirectionMethod!!.isAccessible = true
                } catch (e: NoSuchMethodException) {
                    Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e)
                }
                sGetLayoutDirectionFetched = true
            }
            if (sGetLayoutDirectionMethod != null) {
                try {
                    return sGetLayoutDirectionMethod!!.invoke(drawable) as Int
                } catch (e: Exception) {
                    Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e)
                    sGetLayoutDirectionMethod = null
                }
            }
        }
        // When reflection is unavailable or fails, 0 is returned, which is
        // View.LAYOUT_DIRECTION_LTR.
        return 0
    }

    @JvmStatic
    fun createDividerView(context: Context): View {
        // Builds a full-width divider 2dp tall with 8dp margins above and below. toInt truncates,
        // so 2dp at density 2.625 is 5.25, giving 5px.
        val layoutParams: ViewGroup.MarginLayoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(2f).toInt()
            )
        layoutParams.topMargin = dpToPx(8f).toInt()
        layoutParams.bottomMargin = dpToPx(8f).toInt()

        val dividerView: View = View(context)
        dividerView.layoutParams = layoutParams

        dividerView.background = ColorDrawable(
            AppColors.borderColor
        )
        return dividerView
    }
    
    @JvmStatic
    fun createTextPrecomputedParams(textView: TextView): PrecomputedTextCompat.Params {
        // From API 28 the TextView supplies its own params. Below that they are rebuilt from a
        // copy of its paint and its break, hyphenation and direction settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return PrecomputedTextCompat.Params(textView.textMetricsParams)
        }
        val paint = TextPaint(textView.getPaint())
        var textDirectionHeuristic: TextDirectionHeuristic;
        // Break strategy and hyphenation start at 1 on API 23 and above and at 0 below it. On 23
        // and above both are then replaced by the TextView's own values, so only pre-23 devices
        // keep 0.
        var breakStrategy = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 1 else 0)

        var hyphensFrequency = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 1 else 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            breakStrategy = textView.breakStrategy
            hyphensFrequency = textView.hyphenationFrequency
        }

        // Password fields are always laid out left to right, whatever their content or locale.
        if (textView.transformationMethod is PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            (textView.inputType and InputType.TYPE_MASK_CLASS)
            == InputType.TYPE_CLASS_PHONE
        ) {
            val digitString: String = (
                DecimalFormatSymbols.getInstance(textView.textLocale)
            ).digitStrings[0]
            textDirectionHeuristic = (when (Character.getDirectionality(digitString.codePointAt(0))) {
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC ->
                    TextDirectionHeuristics.RTL
                else ->
                    TextDirectionHeuristics.LTR
            })
        } else {

            // For other text, a layoutDirection of 1 marks an RTL paragraph. Explicit
            // textDirection values 2 to 7 map to the matching heuristic; any other value falls
            // back to first-strong detection in the paragraph's direction.
            val isRtlParagraph = textView.layoutDirection == 1

            textDirectionHeuristic = (when (textView.textDirection) {
                2 -> TextDirectionHeuristics.ANYRTL_LTR
                3 -> TextDirectionHeuristics.LTR
                4 -> TextDirectionHeuristics.RTL
                5 -> TextDirectionHeuristics.LOCALE
                6 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
                7 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                else -> if (isRtlParagraph) {
                    TextDirectionHeuristics.FIRSTSTRONG_RTL
                } else {
                    TextDirectionHeuristics.FIRSTSTRONG_LTR
                }
            })
        }

        return PrecomputedTextCompat.Params.Builder(paint)
            .setTextDirection(textDirectionHeuristic)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphensFrequency)
            .build()
    }
    
    @JvmStatic
    fun getVisibleHeight(view: CadenceConstraintLayout): Int {
        // Returns 0 when the view or an ancestor is hidden, when no part of it is on screen, or
        // when its laid-out area is zero.
        if (!view.isShown) return 0
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return 0
        }

        rect.height()
        rect.width()
        val viewHeight = view.height
        val visibleAreaOfView: Long = viewHeight.toLong() * view.width
        if (visibleAreaOfView <= 0) return 0

        // Otherwise returns the on-screen visible height in pixels; a 400px view with its lower
        // half scrolled off gives 200.
        return rect.bottom - rect.top
    }

    @JvmStatic
    fun getStringForCode(code: Int): String {
        // The name of an ISO day of the week (every caller passes one): 2 to 7 are Tuesday to
        // Sunday, every other code, 1 included, gives Monday's name (the resource names don't say so).
        when (code) {
            // Codes 2 to 7 each pick one of six status strings through the application instance.
            // Every other code, including 0, 1 and negative values, gives the unknown_status
            // string.
            2 -> return Application.instance.getString(R.string.success_payment)
            3 -> return Application.instance.getString(R.string.in_process)
            4 -> return Application.instance.getString(R.string.payment_error)
            5 -> return Application.instance.getString(R.string.new_status)
            6 -> return Application.instance.getString(R.string.status_cancelled)
            7 -> return Application.instance.getString(R.string.card_error)
            else -> return Application.instance.getString(R.string.unknown_status)
        }
    }

    @JvmStatic
    fun hasNavigationBar(activity: HostActivity): Boolean{
        // Returns true only when the system bars take up space on the right edge, as a side
        // navigation bar does; a bar along the bottom gives false. Below API 30 the right value of
        // the type-7 root insets is used, and an unattached view gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = activity.windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            return insets.right > 0
        } else {
            val decorView: View = activity.findViewById<View>(android.R.id.content)!!
            val insetsCompat = ViewCompat.getRootWindowInsets(decorView) ?: return false
            return insetsCompat.getInsets(
                7
            ).right > 0
        }
    }

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean {
        // Reads the night bits from this Context's configuration, so the answer reflects the mode
        // applied to that Context; an undefined mode counts as not dark.
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun percentOf(value: Float, percent: Float): Float {
        // 15 percent of 200 gives 30.
        return value * percent / 100F
    }

    @JvmStatic
    fun processInputConnectionParents(
        outAttrs: EditorInfo,
        inputConnection: InputConnection?,
        textView: TextView
    ) {
        if (inputConnection != null && outAttrs.hintText == null) {
            var view =
                textView.parent
            while (view is View) {
                view = view.parent
            }
        }
    }

    @JvmStatic
    fun toPercent(value: Float, percent: Float): Float {
        // Inverse of percentOf: 30 out of 200 gives 15. A percent of 0 gives Infinity, or NaN when
        // value is also 0.
        return value / percent * 100F
    }
    @JvmStatic
    fun toPercentInRange(rangeStart: Float, value: Float, rangeEnd: Float): Float {
        // Gives where value sits within the range: start 10, value 15, end 20 gives 50. Values
        // outside the range give results below 0 or above 100, and equal ends divide by zero.
        return (value - rangeStart) / (rangeEnd - rangeStart) * 100F
    }

    /**
     * Raw 32-bit values compared with the tag and keys read from the buffer in readMetadataTable.
     */
    private const val METADATA_TAG = 1835365473
    private const val METADATA_KEY = 1164798569
    private const val METADATA_KEY_ALT = 1701669481

    /**
     * Load the metadata table.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readMetadataTable(buffer: MappedByteBuffer): FontMetadata {
        // The duplicate shares the same bytes but has its own position and byte order, so the
        // caller's buffer is never moved.
        val byteBuffer = buffer.duplicate()

        byteBuffer.order(ByteOrder.BIG_ENDIAN)
        (byteBuffer as Buffer).position(byteBuffer.position() + 4)
        // Reads an unsigned 16-bit entry count that follows a 4-byte header; a count above 100 is
        // rejected at once.
        val tableEntries = byteBuffer.short.toInt() and 0xFFFF
        if (tableEntries > 100) {
            throw IOException("Cannot read metadata.")
        }
        (byteBuffer as Buffer).position(byteBuffer.position() + 6)
        var metaValueOffset: Long = -1
        // Each directory record is 16 bytes: the tag, 4 skipped bytes, an unsigned offset and 4
        // more skipped bytes. The first record whose tag equals METADATA_TAG is used.
        for (i in 0 until tableEntries) {
            val tag = byteBuffer.int
            (byteBuffer as Buffer).position(byteBuffer.position() + 4)
            val offset = (byteBuffer.int).toLong() and 0xffffffffL
            (byteBuffer as Buffer).position(byteBuffer.position() + 4)
            if (METADATA_TAG == tag) {
                metaValueOffset = offset
                break
            }
        }
        // The jump lands on the absolute offset, since position + (offset - position) equals
        // offset. It then skips 12 bytes and reads an unsigned count of 12-byte entries, each
        // holding a key, an unsigned value offset and an ignored int.
        if (metaValueOffset != -1L) {
            (byteBuffer as Buffer).position(byteBuffer.position() + (metaValueOffset - byteBuffer.position()).toInt())
            (byteBuffer as Buffer).position(byteBuffer.position() + 12)
            val metaValueTableSize = (byteBuffer.int).toLong() and 0xffffffffL
            for (i in 0 until metaValueTableSize) {
                val key = byteBuffer.int
                val valueOffset = (byteBuffer.int).toLong() and 0xffffffffL
                byteBuffer.int
                if (METADATA_KEY == key || METADATA_KEY_ALT == key) {
                    (byteBuffer as Buffer).position((metaValueOffset + valueOffset).toInt())
                    val v = FontMetadata()
                    // From here on the buffer reads little-endian. FontMetadata keeps this same
                    // buffer, so it reads in that order as well.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    // The int at the value start is a relative offset to a root. A value at 1000
                    // holding 12 gives a bufferPosition of 1012; subtracting the root's first int
                    // gives vtableStart, and the short stored there becomes vtableSize.
                    val valuePosition = byteBuffer.getInt(byteBuffer.position())

                    val stringBufferBegin = byteBuffer.position() + valuePosition
                    v.byteBuffer = byteBuffer
                    v.bufferPosition = stringBufferBegin

                    val stringStart = stringBufferBegin - byteBuffer.getInt(stringBufferBegin)
                    v.vtableStart = stringStart

                    v.vtableSize = (v.byteBuffer as ByteBuffer).getShort(stringStart)

                    return v
                }
            }
        }
        // Reached when no directory tag matched or no entry key matched.
        throw IOException("Cannot read metadata.")
    }

    /**
     * Loads persisted app events.
     * Warning: This function is blocking. It should not be called from the main thread.
     */
    @Synchronized
    @JvmStatic
    fun loadPersistedEvents(): FreeAddPointScreen {
        val context: Context = Sdk.getApplicationContext()
        var closeable: Closeable? = null
        var eventsList: FreeAddPointScreen? = null
        // Reads back and casts the single object that savePersistedEvents wrote.
        try {
            val inputStream: InputStream =
                context!!.openFileInput("AppEventsLogger.persistedevents")
            closeable = inputStream
            val oin = ObjectInputStream(BufferedInputStream(inputStream))
            // closeable always tracks the outermost stream opened so far, so closing it also
            // closes the file stream beneath.
            closeable = oin
            eventsList = oin.readObject() as FreeAddPointScreen
        } catch (fnf: FileNotFoundException) {
            // Expected if no file yet
        } catch (e: Exception) {
            Log.w("I1.i", "Got unexpected exception while reading events: ", e)
        } finally {
            // The file is deleted after every attempt, successful or not, so each saved batch is
            // returned by at most one load. This method is @Synchronized; savePersistedEvents is
            // not.
            AppInfo.closeQuietly(closeable)
            try {
                context?.getFileStreamPath("AppEventsLogger.persistedevents")
                    ?.delete()
            } catch (e: Exception) {
                Log.w(
                    "I1.i",
                    "Got unexpected exception when removing events file: ",
                    e
                )
            }
        }
        // A missing file, a read failure or a failed cast all give a new empty FreeAddPointScreen,
        // so the result is never null.
        return eventsList ?: FreeAddPointScreen()
    }


}
