package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.common.api.ApiException as StatusError
import com.google.android.gms.common.api.ResolvableApiException as StatusFailure
import app.auth.AuthTokens
import app.auth.CurrentUser
import app.auth.ProfileListener
import app.auth.ResultListener
import app.cadence.ActionDispatcher
import app.dispatch3.AppSetIdStore
import app.network.response.ResponseHolder
import com.google.android.gms.common.api.Status
import com.velvitor.Application
import com.velvitor.network.AsyncRequest
import androidx.core.content.ContextCompat as ActivityHelper
import graphics.ColorUtils
import indexing.RequestListener
import owner.OwnerUpdateCallback
import requests.LockObject
import routing.RouteOptions
import routing.RouteOptionsBuilder
import sdk.PointsController
import app.sdk.Sdk
import sdk.TokenCache
import session.DeviceSession
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.resources.MaterialAttributes as TextRanges
import java.io.Closeable
import java.io.IOException
import java.util.Locale

object d_2 {

    /**
     * Sends the acknowledgement of the subscription purchase with [purchaseToken].
     */
    @JvmStatic
    fun a(
        application: Application,
        purchaseToken: String,
        listener: ActionDispatcher
    ) {
        // The token is passed both to the AppSetIdStore handler and as the "purchaseToken="
        // argument.
        AsyncRequest(
            "https://api.server.example/v3/user/owner/subscription/acknowledge",
            0,
            AppSetIdStore(
                listener,
                application,
                purchaseToken,
                21
            ),
            "purchaseToken=$purchaseToken"
        ).enqueue(application)
    }

    /**
     * Creates an app indexing request carrying the given [tree] and sends it.
     */
    @JvmStatic
    fun b(
        tree: String,
        callback: TokenCache,
        endpoint: String
    ): PointsController {
        val url = String.format(Locale.US, "%s/app_indexing", endpoint)
        val request = LockObject.request(callback, url, null, null)

        // Existing extras are kept; the keys below overwrite any entries with the same names.
        val extras = request.extras ?: Bundle()
        extras.putString("tree", tree)
        // Without package info the request still goes out, with an empty app_version.
        val str: String? = try {
            val ctx = Sdk.getApplicationContext()
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        } catch (unused: PackageManager.NameNotFoundException) {
            ""
        }
        extras.putString("app_version", str)
        extras.putString("platform", "android")
        extras.putString("request_type", "app_indexing")
        extras.putString("device_session_id", DeviceSession.create())
        request.extras = extras

        request.enqueue(RequestListener(1))
        return request
    }

    /**
     * Closes [closeable], printing the stack trace of any [IOException]. Does nothing if [closeable] is null.
     */
    @JvmStatic
    fun c(closeable: Closeable?) {
        // Only IOException is caught; any other exception from close propagates.
        try {
            closeable?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Retrieves a theme color from the given attribute.
     *
     * @param context the context to retrieve the theme from
     * @param attrResId the theme attribute resource ID
     * @param defaultValue the default return value if the theme color cannot be found
     */
    @JvmStatic
    fun d(context: Context, attrResId: Int, defaultValue: Int): Int {
        val typedValue = TextRanges.resolve(context, attrResId)
        // A non-zero resourceId means the attribute points at a resource that the context must
        // resolve; otherwise data holds the color itself.
        if (typedValue != null) {
            return if (typedValue.resourceId != 0) {
                ActivityHelper.getColor(context, typedValue.resourceId)
            } else {
                typedValue.data
            }
        } else {
            return defaultValue
        }
    }

    /**
     * Retrieves a theme color from the given attribute, resolved for [view].
     */
    @JvmStatic
    fun e(view: View, attrResId: Int): Int {
        val context = view.context
        // Unlike d, there is no default: the resolved value is used without a null check.
        val typedValue = TextRanges.resolveTypedValueOrThrow(view.context, attrResId, view.javaClass.canonicalName)
        return if (typedValue.resourceId != 0) {
            ActivityHelper.getColor(context, typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    @JvmStatic
    fun f(context: Context): String {
        // Builds a flat JSON object with keys at, rt and userId, each value placed verbatim
        // between quotes, e.g. {"at":"A", "rt":"R", "userId":"U"}.
        return "{" +
                "\"at\":\"" + AuthTokens.getAccessToken(context) + "\", " +
                "\"rt\":\"" + AuthTokens.getRefreshToken(context) + "\", " +
                "\"userId\":\"" + CurrentUser.loadCurrentUser(context).id + "\"" +
                "}"
    }

    /**
     * Requests the user with the given id.
     */
    @JvmStatic
    fun g(context: Context, tag: Int, listener: ProfileListener) {
        // tag is used both as the handler argument and as the userIdRequest value.
        AsyncRequest(
            "https://api.server.example/v3/user",
            0,
            ResponseHolder(
                tag,
                listener,
                context,
                2
            ),
            "userIdRequest=$tag"
        ).enqueue(context)
    }

    /**
     * Requests the owner data of the current user.
     */
    @JvmStatic
    fun h(listener: ResultListener, context: Context, tag: Int) {
        println("MY GUY WANTS USER OWNER")
        AsyncRequest(
            "https://api.server.example/v3/user/owner",
            0,
            ResponseHolder(
                context,
                listener,
                tag,
                3
            )
        ).enqueue(context)
    }

    @JvmStatic
    fun i(color: Int): Boolean {
        // Only the value 0 is rejected; alpha is otherwise ignored and the answer depends on RGB
        // alone.
        if (color == Color.TRANSPARENT) return false

        // The scratch array from ColorUtils.tempXyz is created and stored on first use, then
        // reused.
        val temp: DoubleArray = ColorUtils.tempXyz.get() ?: run {
            val arr = DoubleArray(3)
            ColorUtils.tempXyz.set(arr)
            arr
        }

        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        if (temp.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        }
        // Channels are linearized, then the second row gives Y; X and Z are filled but unused.
        // Example: white gives Y 100, so 1.0 and true; grey 128 gives about 0.216, so false.
        var sr = r / 255.0
        sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
        var sg = g / 255.0
        sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
        var sb = b / 255.0
        sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
        temp[0] = 100 * (sr * 0.4124 + sg * 0.3576 + sb * 0.1805)
        temp[1] = 100 * (sr * 0.2126 + sg * 0.7152 + sb * 0.0722)
        temp[2] = 100 * (sr * 0.0193 + sg * 0.1192 + sb * 0.9505)
        val lum = temp[1] / 100
        return lum > 0.5
    }

    @JvmStatic
    fun j(event: MotionEvent, source: Int): Boolean {
        // True only when every bit of source is set in the event's source; a source of 0 always
        // matches.
        return (event.source and source) == source
    }

    /**
     * Sends a new value for the given owner component.
     */
    @JvmStatic
    fun n(
        listener: ResultListener,
        context: Context,
        component: String,
        value: String
    ) {
        AsyncRequest(
            "https://api.server.example/v3/user/owner",
            7,
            OwnerUpdateCallback(
                listener,
                context,
                component,
                value
            ),
            "component=$component",
            "value=$value"
        ).enqueue(context)
    }

    /**
     * Scales the alpha of [c] by [alpha] and composites the result over [base].
     *
     * @param base The color underneath.
     * @param alpha Factor for the opacity of [c].
     * @param c The color whose opacity is scaled.
     * @return The composited color.
     */
    @JvmStatic
    fun k(base: Int, alpha: Float, c: Int): Int {
        // The scaled alpha is rounded, e.g. alpha 200 with factor 0.5 gives 100, before
        // compositing over base.
        val preAlpha: Int = Math.round(Color.alpha(c) * alpha)
        return ColorUtils.compositeColors(ColorUtils.withAlpha(c, preAlpha), base)
    }

    @JvmStatic
    fun l(builder: RouteOptionsBuilder.() -> Unit): RouteOptions {
        val optionsBuilder = RouteOptionsBuilder()
        // The block runs before any field is read; the second and fourth arguments are always
        // false and the last two always -1.
        builder.invoke(optionsBuilder)
        val animations = optionsBuilder.animations
        return RouteOptions(
            optionsBuilder.singleTop,
            false,
            optionsBuilder.targetId,
            false,
            optionsBuilder.saveState,
            animations.enter,
            animations.exit,
            -1,
            -1
        )
    }

    @JvmStatic
    fun m(status: Status, r: Any?, callback: TaskCompletionSource<Any?>) {
        // Any status code above zero is a failure, a StatusFailure when a resolution is set and a StatusError
        // otherwise; r reaches only onSuccess.
        if (status.statusCode > 0) {
            if (status.resolution != null) {
                callback.setException(StatusFailure(status))
            } else {
                callback.setException(StatusError(status))
            }
        } else {
            callback.setResult(r)
        }
    }
}
