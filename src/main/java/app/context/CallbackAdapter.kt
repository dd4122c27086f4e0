/*
 * Implements many single-method callback and factory interfaces in one class. It keeps the object
 * it acts on in target and, where methods share a signature, picks behavior by kind. Each callback
 * casts target to the type that callback expects, so a constructor must pair each kind with a
 * matching target; a wrong pairing fails with a ClassCastException at the first call. The
 * constructors for kinds 14, 26 and 23 build their own target, while the others take one. The menu
 * callbacks work through the popup's handler: scheduleDelayedItem posts work tokenized by the
 * menu, and cancelPendingCallbacks removes it by that token.
 */
package app.context

import identity.GoogleIdTokenCredential as Credentials
import ads.AdServices
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.Toast
import app.auth.AuthTokens as AuthApi
import app.ui3.ResultCallback as DialogTask
import app.cadence.ResultDispatcher as SignInFlow
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as BufferPool
import com.android.installreferrer.api.InstallReferrerStateListener as ReferrerCallback
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.internal.ads.Ra
import com.google.android.gms.internal.ads.fv
import com.google.android.gms.internal.ads.i7_2
import com.google.android.gms.internal.play_billing.t0_2
import com.velvitor.network.FileUploader
import dialogs.DialogListener
import com.bumptech.glide.load.Encoder as DataEncoder
import com.bumptech.glide.load.Options as EncodeOptions
import events.EventReporter
import fetching.FetchBlocker
import flags.FlagRegistry
import geo.ContextTask
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import json.JsonOutput
import json.JsonSettings
import loader.AssetFetcherSource
import app.loader.Loader
import com.bumptech.glide.util.LruCache as LoaderCache
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.ResourceLoader
import loader.UriFetcherFactory
import loader.UriLoader
import app.menu.CascadingMenuPopup as CascadingPopup
import app.menu.MenuCallback
import android.view.MenuItem as MenuEntry
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.SubMenuBuilder as NestedMenu
import app.menu.CascadingMenuItem as ShownMenu
import net.Reply
import net.ReplyCallback
import net.RequestCall
import org.json.JSONException
import org.json.JSONObject
import pool.ConnectionCache
import provider.ServicePair
import com.android.installreferrer.api.InstallReferrerClient as ReferrerClient
import remote.RemoteConfigSource
import app.ui.DelayedAction
import app.belvera.BelveRa
import scheduling.TaskScheduler
import app.notify.LoginFragment as MainScreen
import sdk.SdkContext
import service.ServiceClient
import app.dialog.BottomDialog
import sheet.EdgeCallback
import supply.ValueFactory
import text.StringMatch
import widget.ActionMenuController
import widget.ItemHoverListener
import widget.MenuItemListener
import widget.PopupListener
import widget.ToolbarListener

/** Shared callback object; [kind] picks the variant where the methods differ. */
class CallbackAdapter : fv, DialogListener, app.ui2.DismissCallback, InsetsListener, ReplyCallback, androidx.activity.result.ActivityResultCallback<Any>, PopupListener,
    ToolbarListener, ItemHoverListener, MenuCallback, MenuItemListener, ValueFactory, LoaderFactory, AssetFetcherSource,
    DataEncoder<Any>, UriFetcherFactory {
    /**
     * Only kinds 14 and 26 get a target here; any other kind leaves target null until it is
     * assigned through the public field.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Builds a connection cache on the shared scheduler, with minutes as its time unit.
            14 -> target = ConnectionCache(
                TaskScheduler.shared,
                TimeUnit.MINUTES
            )
            // Glide LruCache with a maximum size of 500.
            26 -> target = LoaderCache<Any, Any>(500L)
            else -> {}
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixed at construction. createModelLoader branches on it (25, 27, anything else), and the
     * constructors use it to decide which target to build.
     */
    val kind: Int

    /**
     * Holds the object every callback works on. Each callback casts it, so its runtime type must
     * match the interface being invoked.
     */
    @JvmField
    var target: Any? = null

    /**
     * When a submenu closes, the root of its parent menu is closed too, so the whole cascade goes
     * away before the controller's callback hears of it. A null callback just skips forwarding.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is NestedMenu) {
            (menu.parentMenu as MenuModel).getRootMenu().close(false)
        }
        val callback = (target as ActionMenuController).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Cancels all pending popup work, then prepares an action that knows the chosen item and the
     * shown menu after this one. With three shown menus and menu at index 1, the action gets the
     * entry at index 2; at index 2 it gets null. A menu not among the shown entries posts nothing,
     * though earlier pending work is still cleared.
     */
    override fun scheduleDelayedItem(menu: MenuModel, item: MenuEntry) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(null)
        val cmis = (target as CascadingPopup).items
        var currentMenuIdx = -1
        for (i in cmis.indices) {
            if (menu === (cmis[i] as ShownMenu).menu) {
                currentMenuIdx = i
                break
            }
        }
        if (currentMenuIdx == -1) {
            return
        }
        val nexti = currentMenuIdx + 1
        val nexttemp: ShownMenu? = if (nexti < cmis.size) cmis[nexti] as ShownMenu else null
        // Posted 200 ms ahead with menu as its token, so cancelPendingCallbacks can remove just
        // this menu's pending action.
        val action = DelayedAction(
            this,
            nexttemp,
            item,
            menu,
            15,
            false
        )
        (target as CascadingPopup).handler.postAtTime(action, menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Copies the input stream into file through a 64 KiB buffer borrowed from the pool in target,
     * and the buffer is returned in finally on every path. Each read moves at most 65536 bytes, so
     * a 150000-byte stream takes at least three reads. An IOException yields false and a debug log
     * instead of being thrown. The input stream itself is not closed here.
     */
    override fun encode(o: Any, file: File, options: EncodeOptions): Boolean {
        val data = o as InputStream
        var success = false
        val byteArrayPool = target as BufferPool
        val buffer = byteArrayPool.get(65536, ByteArray::class.java) as ByteArray
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var read: Int
            while ((data.read(buffer).also { read = it }) != -1) {
                os.write(buffer, 0, read)
            }
            os.close()
            success = true
        } catch (e: IOException) {
            success = false
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (ignored: IOException) {
                }
            }
            byteArrayPool.put(buffer)
        }
        return success
    }

    /**
     * Writes o as JSON using the lenient, HTML-safe, formatting and null settings held in target.
     * An IOException is swallowed, so the result is whatever text reached the writer before the
     * failure, possibly an empty string.
     */
    fun serializeToString(o: Any?): String {
        val writer = StringWriter()
        try {
            val settings = target as JsonSettings
            val generator = JsonOutput(
                writer,
                settings.lenient,
                settings.htmlSafe,
                settings.formattingStyle,
                settings.useJsonNull
            )
            generator.write(o)
            generator.finish()
            generator.out.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Builds a new ServiceClient on each call from the config source and fetch blocker paired in
     * target.
     */
    override fun create(): Any {
        val pair = target as ServicePair
        val serviceProxyImpl = ServiceClient(
            pair.config as RemoteConfigSource,
            pair.blocker as FetchBlocker
        )
        return serviceProxyImpl
    }

    /**
     * Finishes the billing proxy activity for every result. The response code is taken from the
     * returned intent and sent, with the result's extras, to the first ResultReceiver found among
     * the launching intent's extras; if there is none, nothing is sent. Any result code other than
     * RESULT_OK (-1), or any nonzero response code, is logged.
     */
    override fun onActivityResult(o: Any) {
        val result = o as androidx.activity.result.ActivityResult
        val proxyActivity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = t0_2.b(
            data,
            "ProxyBillingActivityV2"
        ).a
        (proxyActivity.intent?.extras?.let { b -> b.keySet().map { b.get(it) }.firstOrNull { it is android.os.ResultReceiver } } as android.os.ResultReceiver?)?.send(responseCode, data?.extras)
        if (result.resultCode != -1 || responseCode != 0) {
            t0_2.e(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + result.resultCode + " and billing's responseCode: " + responseCode
            )
        }
        proxyActivity.finish()
    }

    /**
     * Builds a Glide fetcher that opens uri as a stream through the ContentResolver held in
     * target.
     */
    override fun createUriFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        val fetcher = com.bumptech.glide.load.data.StreamLocalUriFetcher(
            target as ContentResolver,
            uri
        )
        return fetcher
    }

    /**
     * Replaces the sheet's edge callback with one built for the new insets. The old callback is
     * unregistered first, so only the callback for the latest insets stays on the behavior. The
     * insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsWrapper): WindowInsetsWrapper {
        val frag = target as BottomDialog
        frag.edgeCallback?.let {
            frag.behavior.removeBottomSheetCallback(it)
        }
        val callback = EdgeCallback(
            frag.container,
            windowInsets
        )
        frag.edgeCallback = callback
        callback.attach(frag.window)
        val callbacks = frag.behavior
        // addBottomSheetCallback's own contains check keeps a second registration of the same
        // callback out of the list.
        callbacks.addBottomSheetCallback(callback)
        return windowInsets
    }

    /**
     * Removes only the actions that scheduleDelayedItem posted with menu as their token, leaving
     * other menus' pending work alone.
     */
    override fun cancelPendingCallbacks(menu: MenuModel, item: MenuEntry) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Parses the reply body as a JSON object and hands it, with the fixed value 400, to the
     * handler of the uploader's owner. A body that is not valid JSON shows a short error toast in
     * the uploader's context instead. A body that is not a String fails the cast before parsing.
     */
    override fun handleJsonResponse(call: RequestCall, reply: Reply) {
        val uploader = target as FileUploader
        try {
            uploader.owner.handler.handle(JSONObject(reply.body as String), 400.toShort())
        } catch (excJson: JSONException) {
            Toast.makeText(
                uploader.context,
                "Произошла ошибка при загрузки файла.",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Builds a Glide fetcher that streams the asset at path s from manager; target is not used
     * here.
     */
    override fun createAssetFetcher(manager: AssetManager, s: String): com.bumptech.glide.load.data.DataFetcher<*> {
        val fetcher = com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, s)
        return fetcher
    }

    /**
     * Kind 25 gives a loader over the AssetManager in target and passes this adapter to it. Kind
     * 27 gives one over the Resources in target that delegates to the registry's
     * Uri-to-ParcelFileDescriptor loader. Every other kind gets a UriLoader built on this adapter.
     */
    override fun createModelLoader(registry: LoaderRegistry): Loader {
        return when (kind) {
            25 -> {
                ResourceLoader(
                    0,
                    target as AssetManager,
                    this
                )
            }
            27 -> {
                val modelLoader = registry.build(Uri::class.java, ParcelFileDescriptor::class.java)
                ResourceLoader(
                    target as Resources,
                    modelLoader
                )
            }
            else -> {
                UriLoader(this)
            }
        }
    }

    /**
     * Returns false for the controller's own top-level menu, so only other menus are forwarded;
     * with no callback set the answer is also false.
     */
    override fun onSubMenuSelected(menu: MenuModel): Boolean {
        val visitor = target as ActionMenuController
        if (menu === visitor.menu) {
            return false
        }
        val callback = visitor.callback
        return callback?.onSubMenuSelected(menu) ?: false
    }

    override fun onFailure(call: RequestCall, exc: Throwable) {
    }

    /**
     * Acts on a response code from the referrer client held in target. For 0 (OK) it reads the
     * referrer and marks it as updated. For 2 (FEATURE_NOT_SUPPORTED) it only marks it as updated.
     * Any other code writes no preference. The connection is then ended, and an error from
     * endConnection is ignored.
     */
    fun handleInstallReferrer(i: Int) {
        // Every step below runs inside a Throwable catch, so failures reach BelveRa and are not
        // thrown to the caller.
        if (BelveRa.isTracked(this)) return
        val appEvents = target as ReferrerClient
        try {
            if (i == 0) {
                val referrerTemp: ReferrerDetails
                try {
                    referrerTemp = appEvents.installReferrer
                } catch (ignored: RemoteException) {
                    // A RemoteException while reading returns at once, without writing any
                    // preference or reaching endConnection.
                    return
                }
                val referrer = referrerTemp.installReferrer
                // The referrer string is stored only when it contains one of the two markers; the
                // updated flag below is written either way.
                if (referrer != null
                    && (StringMatch.contains(referrer, "fb") || StringMatch.contains(referrer, "facebook"))
                ) {
                    SdkContext.getContext()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        .edit()
                        .putString("install_referrer", referrer)
                        .apply()
                }
                SdkContext.getContext()
                    .getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            } else if (i == 2) {
                SdkContext.getContext()
                    .getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            }
            try {
                appEvents.endConnection()
            } catch (exc: Exception) {
            }
        } catch (exc: Throwable) {
            BelveRa.trackCrash(this, exc)
        }
    }

    /**
     * Reports the failure to set up the webview, then emits an sgf event with the message and the
     * current retry count. A retry happens only when the flag read from i7_2.C8 is true and no
     * earlier attempt has succeeded.
     */
    override fun zza(thr: Throwable) {
        AdServices.instance.errorTracker.report(
            "SignalGeneratorImpl.initializeWebViewForSignalCollection",
            thr
        )
        val generatorImpl = target as SignalGenerator
        val retryCount = generatorImpl.retryCount
        EventReporter.report(
            generatorImpl.eventSink,
            generatorImpl.requestInfo,
            "sgf",
            Pair("sgf_reason", thr.message),
            Pair("sgi_rn", java.lang.Integer.toString(retryCount.get()))
        )
        Ra.q("Failed to initialize webview for loading SDKCore. ", thr)
        val flags = FlagRegistry.instance
        if ((flags.store.read(i7_2.C8) as Boolean) && !generatorImpl.initialized.get()) {
            // Retry only while the attempt count stays below the configured limit.
            if (retryCount.getAndIncrement() < (flags.store.read(i7_2.D8) as Int)) {
                generatorImpl.initializeWebView()
            }
        }
    }

    /**
     * On success, with the same flag enabled, emits an sgs event with the retry count and sets
     * initialized, which stops zza from retrying on any later failure.
     */
    override fun zzb(o: Any?) {
        Ra.m("Initialized webview successfully for SDKCore.")
        if (FlagRegistry.instance.store.read(i7_2.C8) as Boolean) {
            val generatorImpl = target as SignalGenerator
            EventReporter.report(
                generatorImpl.eventSink,
                generatorImpl.requestInfo,
                "sgs",
                Pair("sgi_rn", java.lang.Integer.toString(generatorImpl.retryCount.get()))
            )
            generatorImpl.initialized.set(true)
        }
    }

    /**
     * Kind 23 wraps context in a ContextTask with the fixed argument 4.
     */
    constructor(context: Context) {
        kind = 23
        target = ContextTask(context, 4)
    }

    /**
     * Kind 4 keeps the referrer client as target for handleInstallReferrer; callback is not
     * stored.
     */
    constructor(referrerClient: ReferrerClient, callback: ReferrerCallback) {
        kind = 4
        target = referrerClient
    }

    /**
     * On dismissal, requests tokens for the Google ID token that target holds next to the login
     * screen. A DialogTask of kind 1, built with this adapter, the credentials and the dismissed
     * dialog, receives the result. requireActivity throws if the screen is no longer attached to
     * an activity.
     */
    override fun onDismissed(dialog: Dialog) {
        val flow = target as SignInFlow
        val context = (flow.first as MainScreen).requireActivity()
        val credentials = flow.second as Credentials
        val listener = DialogTask(
            this,
            credentials,
            dialog,
            1
        )
        AuthApi.requestTokens(
            context,
            "google",
            credentials.idToken,
            null,
            listener,
            credentials
        )
    }
}
