package app.legacy

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy

import app.callbacks.MultiCallback

import adrequest.AdRequestBuilder

import ads.AdHolder

import android.app.Dialog
import android.app.Service
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.Editable
import android.util.Log
import android.view.ContentInfo
import android.widget.Toast

import billing.BillingResponse

import body.HttpBody

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

import cache.BitmapCache

import cancellation.Cancellable

import com.android.billingclient.api.Purchase
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.Re
import com.google.android.gms.internal.ads.Wr
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.velvitor.Application


import com.google.firebase.analytics.connector.AnalyticsConnector

import content.ContentBuilder
import content.ContentPayload

import contentinfo.PlatformContent

import kotlin.coroutines.Continuation

import dialogs.DialogController
import app.ui2.ActionDialog as DialogEvent
import dialogs.DialogListener
import app.ui2.DialogCloseCallback as DismissListener
import app.ui2.SpannableBuilder as TextSegment

import errors.WrappedException


import androidx.core.os.HandlerCompat
import handlers.HandlerTask

import http.BodyConverter
import http.CallAdaptation
import http.CallFuture
import http.CallInvocation
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import http.PendingCall

import binder.BinderProxy

import java.util.Optional

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CountDownLatch

import com.google.android.gms.location.LocationCallback

import mapinternal.ProjectionProxy

import mapmodel.VisibleArea

import measurement.EventListener
import measurement.MeasurementHub
import measurement.MeasurementLogger
import measurement.NetworkCallback

import model.Outcome

import notifiers.Notifier

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONObject

import parcels.ParcelHelper

import playback.TimingListener

import providers.DelegateProvider
import providers.LazyProvider
import providers.ValueBox
import providers.ValueHolder
import app.reflect.ValueProvider

import app.cadence.ActionDispatcher

import remote.CancelCallback
import remote.CancelCallbackProxy
import common.Preconditions
import com.google.android.gms.dynamic.IObjectWrapper


import app.ui3.TrafficBanWebClient as PrivacyScreen
import screens.ResultHandler

import sdk.SdkGate
import sdk.SdkState

import stats.TimedRequest

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import tasks.TaskListener

import utils.Browser
import utils.EventLogger

import webkit.ProviderFactory

/**
 * Multi-purpose adapter: [kind] selects which role the wrapped [target] plays.
 */
class ObjectWrapper : ValueProvider, ProviderFactory, LazyProvider, DialogListener, OnSuccessListener<Any?>,
    Notifier, HandlerTask,

    Wr, Re, TimingListener, EventListener, HttpCallback, CallAdaptation, BodyConverter,

    ContentBuilder, OnFailureListener,

    TaskListener, OnCanceledListener, DismissListener {
    val kind: Int
    var target: Any? = null

    companion object {
        @JvmField
        @Volatile
        var instance: ObjectWrapper? = null
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context?) {
        kind = 12
        target = EventLogger(context, null)
    }

    constructor(context: Context?, str: String?) {
        kind = 12
        target = EventLogger(context, str)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                target = Editable.Factory.getInstance().newEditable("")
            }

            7 -> {
                target = AdRequestBuilder()
                val adRequestBuilder = target as AdRequestBuilder
                adRequestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }

            23 -> {
                val mainLooper = Looper.getMainLooper()
                if (Build.VERSION.SDK_INT >= 28) {
                    target = HandlerCompat.createAsync(mainLooper)
                } else {
                    try {
                        target = Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        ).newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        target = Handler(mainLooper)
                    } catch (e2: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e2)
                        target = Handler(mainLooper)
                    } catch (e3: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e3)
                        target = Handler(mainLooper)
                    } catch (e4: InvocationTargetException) {
                        val cause = e4.cause
                        if (cause is RuntimeException) {
                            throw cause
                        } else if (cause is Error) {
                            throw cause
                        } else {
                            throw RuntimeException(cause)
                        }
                    }
                }
            }

            25 -> {
                target = if (Build.VERSION.SDK_INT >= 26) {
                    NodeProviderApi26(this)
                } else {
                    NodeProviderLegacy(this)
                }
            }

            26 -> {
                target = CountDownLatch(1)
            }

            else -> {
                target = HashSet<Any?>()
            }
        }
    }

    constructor(data: ClipData?, flags: Int) {
        this.kind = 24
        target = ContentInfo.Builder(data!!, flags)
    }

    override fun onCanceled() {
        when (kind) {
            9 -> {
                val callback = target as CancelCallback
                try {
                    val proxy: BinderProxy = callback as CancelCallbackProxy
                    val request = proxy.obtainRequest()
                    try {
                        proxy.remote.transact(2, request, null, 1)
                    } finally {
                        request.recycle()
                    }
                } catch (remoteException: RemoteException) {
                    // the remote side is gone; nothing left to notify
                }
            }
            else -> {
                val countDownLatch = target as CountDownLatch
                countDownLatch.countDown()
            }
        }
    }

    override fun onFailure(e: Exception) {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
    }

    override fun onSuccess(value: Any?) {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
    }

    override fun getValue(): Any? {
        when (this.kind) {
            2 -> {
                val value = ValueHolder((this.target as ValueBox).value as ValueBox?)
                return value
            }
            else -> {
                val provider = this.target as DelegateProvider? ?: throw IllegalStateException()
                return provider.getValue()
            }
        }
    }

    fun getDefaultSpan(value: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun getOptionalSpan(value: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun getEditable(): Editable {
        val editable = target as Editable
        return editable
    }

    fun newSpan(text: String?): TextSegment {
        val textSpan = TextSegment(this, text)
        return textSpan
    }

    fun appendText(text: String?) {
        (target as Editable).append(text)
    }

    fun putAdBundle(adBundle: Bundle?) {
        val adRequestBuilder = target as AdRequestBuilder
        val name = AdMobAdapter::class.java.name
        adRequestBuilder.networkExtras.putBundle(name, adBundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && adBundle!!.getBoolean("_emulatorLiveAds")) {
            adRequestBuilder.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    override fun onAdEvent(adInfo: String?, num: Int, error: String?, flag: Boolean) {
        val adHolder = target as AdHolder
        val delegate = adHolder.delegate
        if (delegate != null) {
            delegate.H()
        }
    }

    override fun onCallFailure(call: HttpCall, throwable: Throwable?) {
        val failure = Result.failure<Any?>(throwable!!)
        val continuation = target as Continuation<Any?>
        continuation.resumeWith(failure)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val isSuccessful = response.raw.isSuccessful()
        val continuation = target as Continuation<Any?>
        if (isSuccessful) {
            val body = response.body
            if (body == null) {
                val request = call.request()
                val tag = CallInvocation::class.java.cast((request.tags as Map<*, *>)[CallInvocation::class.java])!!
                continuation.resumeWith(Result.failure(KotlinNullPointerException("Response from " + tag.service.name + "." + tag.method.name + " was null but response body type was declared as non-null")))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(WrappedException(response)))
        }
    }

    override fun convert(value: Any?): Any? {
        val body = value as HttpBody?
        val converter = target as BodyConverter
        val converted = converter.convert(body)
        return Optional.ofNullable(converted)
    }

    override fun toFlow(source: PendingCall?): Any {
        val future = CallFuture(source)
        source!!.enqueue(MultiCallback(future, 22))
        return future
    }

    fun toScreenPoint(latLng: LatLng?): Point? {
        Preconditions.checkNotNull(latLng)
        try {
            val proxy: BinderProxy = target as ProjectionProxy
            val request = proxy.obtainRequest()
            ParcelHelper.writeParcelable(request, latLng)
            val reply = proxy.transactForReply(request, 2)
            val wrapped = IObjectWrapper.Stub.asInterface(reply.readStrongBinder())
            reply.recycle()
            return com.google.android.gms.dynamic.ObjectWrapper.unwrap(wrapped) as Point?
        } catch (e: RemoteException) {
            throw WrappedException(e)
        }
    }

    override fun onLocationResult(receiver: LocationCallback) {
        receiver.onLocationResult(target as LocationResult)
    }

    fun fetchInfo(): VisibleArea? {
        try {
            val proxy: BinderProxy = target as ProjectionProxy
            val reply = proxy.transactForReply(proxy.obtainRequest(), 3)
            val visibleArea = ParcelHelper.readParcelable(reply, VisibleArea.CREATOR) as VisibleArea?
            reply.recycle()
            return visibleArea
        } catch (e: RemoteException) {
            throw WrappedException(e)
        }
    }

    override fun onDismissRequested(event: DialogEvent?) {
        val privacyPage = target as PrivacyScreen
        Browser.open(privacyPage.activity, "https://portal.example/plugins/box.html?href=portal.example&language=ru")
        privacyPage.activity.finish()
    }

    @Suppress("UNCHECKED_CAST")
    fun snapshot(): Set<Any?> {
        synchronized(target as HashSet<Any?>) {
            return Collections.unmodifiableSet(HashSet<Any?>(target as HashSet<Any?>))
        }
    }

    fun recordEvent(bundle: Bundle?, eventName: String?) {
        // read for its initialization side effect
        SdkState.INSTANCE
        if (SdkGate.isEnabled()) {
            val eventLogger = target as EventLogger
            eventLogger.logEvent(bundle, eventName)
        }
    }

    override fun logAdEvent(bundle: Bundle?) {
        val connector = target as AnalyticsConnector
        connector.logEvent("clx", "_ae", bundle)
    }

    fun cacheBitmap(str: String?, bitmap: Bitmap?) {
        synchronized(target as BitmapCache) {
            val cache = target as BitmapCache
            cache.put(str, bitmap)
        }
    }

    override fun deliver(response: Outcome?) {
        val handler = target as ResultHandler
        handler.handle(response)
    }

    override fun onDismissed(dialog: Dialog?) {
        (target as DialogController).dialog.dismiss()
    }

    override fun reportTimingWithLabel(num: Int, startedAt: Long, label: String?) {
        val request = target as TimedRequest
        val reporter = request.reporter
        val currentTimeMillis = System.currentTimeMillis()
        reporter.reportFailure(num, currentTimeMillis - startedAt, null, null, label)
    }

    override fun reportError(str: String?, status: Int, iOException: IOException?, array: ByteArray?, map: Map<*, *>?) {
        val callback = target as NetworkCallback
        callback.onResult(str, status, iOException, array, map)
    }

    override fun reportElapsed(elapsed: Int, startedAt: Long) {
        val request = target as TimedRequest
        val reporter = request.reporter
        val currentTimeMillis = System.currentTimeMillis()
        reporter.reportSuccess(elapsed, currentTimeMillis - startedAt)
    }

    override fun cancelTask() {
        (target as Cancellable).cancel()
    }

    override fun setFlags(flags: Int) {
        val builder = target as ContentInfo.Builder?
        builder!!.setFlags(flags)
    }

    override fun applyExtras(extras: Bundle?) {
        val builder = target as ContentInfo.Builder?
        builder!!.setExtras(extras)
    }

    override fun setUri(uri: Uri?) {
        val builder = target as ContentInfo.Builder?
        builder!!.setLinkUri(uri)
    }

    override fun buildContentInfo(): ContentPayload {
        val contentInfo: ContentInfo = (target as ContentInfo.Builder).build()
        val platformContent = PlatformContent(contentInfo)
        val payload = ContentPayload(platformContent)
        return payload
    }

    fun handleResult(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    fun onPurchasesUpdated(result: BillingResponse, purchases: List<*>?) {
        val application = Application.instance
        val myApp = target as Application
        val responseCode = result.responseCode
        if (responseCode == 0 && purchases != null) {
            val purchase = purchases[0] as Purchase
            val json: JSONObject = JSONObject(purchase.originalJson)
            val token = json.optString("token", json.optString("purchaseToken"))
            if (!json.optBoolean("acknowledged", true)) {
                com.bumptech.glide.d_2.a(Application.instance, token, ActionDispatcher(token, 25))
            } else {
                Toast.makeText(
                    Application.instance,
                    "Покупка произошла успешно. Перезапустите приложение",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (responseCode == 1) {
            Toast.makeText(myApp, "Покупка отменена", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(myApp, "Покупка не удалась.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val factory = target as WebViewProviderFactoryBoundaryInterface
        val webkitToCompatConverterBoundaryInterface = factory.webkitToCompatConverter
        val converter = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            webkitToCompatConverterBoundaryInterface
        ) as WebkitToCompatConverterBoundaryInterface
        return converter
    }

    override fun getType(): Type {
        return target as Type
    }

    override fun getSupportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    fun getStore(): MeasurementLogger {
        val logger = MeasurementHub.getInstance(target as Service, null, null).logger
        MeasurementHub.checkInitialized(logger)
        return logger
    }
}
