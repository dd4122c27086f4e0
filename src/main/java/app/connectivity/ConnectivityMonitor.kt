/*
 * Bundles several unrelated jobs into one object whose four public fields (target, source, state,
 * connected) change meaning with the constructor or caller that filled them. The roles are an
 * event logger chained on a Task, a default-network callback registrar, a disk-cache editor, a
 * lazily cached string preference, a messaging auto-init flag reader, a Google sign-in driver for
 * a LoginFragment, and an audio spatializer helper. Each method casts the fields to the types its
 * role expects, so it works only on an instance set up for that role. Events logged through
 * logEvent run only after the Task stored by create, and isAutoInitEnabled reads its flag once
 * through ensureInitialized.
 */
package app.connectivity

import app.notify.LoginFragment
import credentials.CredentialManagerHelper
import androidx.core.os.BundleCompat
import cache.DiskCache
import cache.DiskCacheEntry
import com.google.android.gms.common.internal.Preconditions as Checks
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier as ClientConfig
import credentials.CredentialData
import credentials.CredentialListener
import credentials.CredentialRequest
import credentials.CredentialResponse
import credentials.CustomCredentialData
import errors.CredentialError
import errors.CredentialParseException
import events.EventSubscriber
import identity.GoogleIdTokenCredential as GoogleCredential
import googleid.GoogleIdOption
import googleid.SignInWithGoogleOption
import handlers.AutoInitEventHandler
import androidx.core.content.ContextCompat as ActivityHelper
import logging.TaskCallback
import messaging.analytics.PrefsHolder
import monitor.ConnectivityListener
import android.net.ConnectivityManager.NetworkCallback
import state.UiState
import state.UiStateEmpty
import state.UiStateLoaded
import com.google.android.gms.tasks.Task as TaskResult
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource

import com.google.android.gms.internal.ads.CF
import com.google.android.gms.internal.ads.D3_2
import com.google.android.gms.internal.ads.DC
import com.google.android.gms.internal.ads.Dt
import com.google.android.gms.internal.ads.Kt
import com.google.android.gms.internal.ads.Ll
import com.google.android.gms.internal.ads.Qn
import com.google.android.gms.internal.ads.Rg
import com.google.android.gms.internal.ads.U3_2
import com.google.android.gms.internal.ads.Zt
import com.google.android.gms.internal.ads.et
import com.google.android.gms.internal.ads.r3_2
import com.google.android.gms.internal.ads.rF
import com.google.android.gms.internal.ads.sF
import com.google.android.gms.internal.ads.se
import com.google.android.gms.internal.ads.u3_2
import com.google.android.gms.internal.ads.w2
import com.google.android.gms.internal.ads.wF
import com.google.android.gms.internal.ads.xF
import com.google.android.gms.internal.ads.zF
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays
import java.util.concurrent.ExecutorService

/**
 * Also implements CredentialListener, zF and ConnectivityListener, so a single instance can be
 * handed to Credential Manager, to the ads-internal code and to a connectivity monitor, depending
 * on its role.
 */
class ConnectivityMonitor : CredentialListener, zF, ConnectivityListener {

    /**
     * Holds the role's main collaborator, for example the Task awaited by logEvent, the DiskCache,
     * the PrefsHolder, the LoginFragment or the NetworkCallback.
     */
    @JvmField
    var target: Any? = null

    @JvmField
    var source: Any? = null

    @JvmField
    var state: Any? = null

    /**
     * Reused as a one-shot flag: logging enabled, network present at register time, auto-init
     * already read, preference already loaded, or first sign-in attempt still pending.
     */
    @JvmField
    var connected = false

    /**
     * Logger role: state keeps the Context for the package name, source the executor that
     * continuations run on, and target the Task that logged events wait for.
     */
    constructor(context: Context, source: Any?, target: Any?, connected: Boolean) {
        this.state = context
        this.source = source
        this.target = target
        this.connected = connected
    }

    constructor(target: D3_2) {
        this.connected = false
        this.state = null
        this.source = null
        this.target = target
    }

    constructor(state: Any?, source: r3_2) {
        this.connected = false
        this.state = state
        this.source = source
        this.target = null
    }

    /**
     * Preference role: the key must be non-empty, and connected starts false so that the first
     * getStoredValue reads the stored value.
     */
    constructor(prefsHolder: PrefsHolder, key: String) {
        this.target = prefsHolder
        Checks.checkNotEmpty(key)
        this.source = key
    }

    /**
     * When the entry has never been readable, source becomes one flag per cache value so that
     * getDirtyFile can mark which values were written.
     */
    constructor(cache: DiskCache, entry: DiskCacheEntry) {
        this.target = cache
        this.state = entry
        this.source = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Leaves every field at its default, so the caller must fill the fields for the role before
     * any method runs.
     */
    constructor()

    companion object {
        // Process-wide counter that starts at 1 and is copied into every enabled event; being
        // volatile, a change made on one thread is seen by logging threads.
        @JvmField
        @Volatile
        var session = 1

        // Starts one of two executor jobs that both receive the completion source, and returns a
        // logger whose Task is that source's task, so any logEvent call queues behind whichever
        // job completes it.
        @JvmStatic
        fun create(context: Context, executorService: ExecutorService, enabled: Boolean): ConnectivityMonitor {
            val taskSource = TaskSource<Any?>()
            if (enabled) {
                executorService.execute(se(16, context, taskSource))
            } else {
                executorService.execute(Ll(taskSource, 14))
            }
            return ConnectivityMonitor(context, executorService, taskSource.task, enabled)
        }
    }

    /**
     * Removes the callback that register added, using the same supplier-provided
     * ConnectivityManager.
     */
    override fun unregister() {
        ((source as ClientConfig<*>).get() as ConnectivityManager).unregisterNetworkCallback(target as NetworkCallback)
    }

    override fun register(): Boolean {
        val clientConfig = source as ClientConfig<*>
        // The connectivity snapshot is taken before registering, so connected holds the state at
        // registration even when registration then fails.
        connected = (clientConfig.get() as ConnectivityManager).activeNetwork != null
        // A RuntimeException from registerDefaultNetworkCallback is logged only when the tag's
        // level is loggable, and is reported as false instead of thrown.
        return try {
            (clientConfig.get() as ConnectivityManager).registerDefaultNetworkCallback(target as NetworkCallback)
            true
        } catch (e: RuntimeException) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e)
            }
            false
        }
    }

    /**
     * Passes this editor and false to DiskCache.completeEdit, which is not read as a successful
     * edit.
     */
    @Throws(IOException::class)
    fun abort() {
        DiskCache.completeEdit(target as DiskCache, this, false)
    }

    /**
     * Everything runs under the cache's lock, so the editor check, the write flag and the file
     * lookup can't interleave with other cache operations.
     */
    fun getDirtyFile(): File {
        return synchronized(target as DiskCache) {
            val entry = state as DiskCacheEntry
            // Only the editor the entry currently names may get its file; a stale editor gets
            // IllegalStateException.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // For an entry that isn't readable yet, value 0 is marked as written, filling the
            // array that the constructor allocated.
            if (!entry.readable) {
                (source as BooleanArray)[0] = true
            }
            // The cache directory is created before the file is returned, so the caller can write
            // the file even if the directory is absent.
            val file = entry.dirtyFiles[0]
            (target as DiskCache).directory.mkdirs()
            file
        }
    }

    /**
     * Runs once per instance: connected flips to true after the first read, so a later change to
     * the stored flag is not read again by this method.
     */
    @Synchronized
    fun ensureInitialized() {
        if (connected) {
            return
        }
        source = readAutoInitFlag()
        // No stored setting: follow later changes through the subscriber
        if (source == null) {
            val handler = AutoInitEventHandler(2)
            val subscriber = state as EventSubscriber
            subscriber.subscribe(subscriber.executor, handler)
        }
        connected = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        ensureInitialized()
        // A stored preference or manifest value wins, and when neither exists the app's
        // data-collection default decides.
        val enabled = source as Boolean?
        return enabled ?: FirebaseApp.getInstance().isDataCollectionDefaultEnabled
    }

    /**
     * Empty state hides the back button; loaded state starts a credential request with this as
     * listener; any other state hides the button and toasts the message.
     */
    fun handleUiState(value: Any?) {
        val uiState = value as UiState
        val isEmpty = uiState is UiStateEmpty
        val fragment = target as LoginFragment
        if (isEmpty) {
            fragment.btnBack!!.visibility = 8
        } else if (uiState is UiStateLoaded) {
            // The first loaded state asks with GoogleIdOption(false) and clears connected, so
            // every later loaded state switches to SignInWithGoogleOption.
            val firstAttempt = connected
            val manager = state as CredentialManagerHelper
            val signal = source as CancellationSignal
            if (firstAttempt) {
                connected = false
                val option = GoogleIdOption(false)
                val options = ArrayList<Any>()
                options.add(option)
                val request = CredentialRequest(options.toList())
                val context = fragment.fragmentContext!!
                manager.getCredentialAsync(context, request, signal, ActivityHelper.getMainExecutor(context), this)
            } else {
                val option = SignInWithGoogleOption()
                val options = ArrayList<Any>()
                options.add(option)
                val request = CredentialRequest(options.toList())
                val context = fragment.fragmentContext!!
                manager.getCredentialAsync(context, request, signal, ActivityHelper.getMainExecutor(context), this)
            }
        } else {
            fragment.btnBack!!.visibility = 8
            Toast.makeText(fragment.fragmentContext, fragment.getString(2131886309) + uiState.message, 0).show()
        }
    }

    /**
     * Credentials that are not custom, or whose type isn't the Google ID token type, are ignored
     * with no callback to the fragment.
     */
    fun handleCredential(value: Any?) {
        val credential = (value as CredentialResponse).credential
        if (credential is CustomCredentialData) {
            val credentialData: CredentialData = credential
            if ((credentialData.type as String) == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                val data = credentialData.data as Bundle
                val googleCredential = try {
                    val id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
                    val idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                    val displayName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                    val familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                    val givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
                    // API 33 and later read the URI through BundleCompat's typed getParcelable, while older
                    // releases use the untyped getParcelable.
                    val profilePictureUri = if (Build.VERSION.SDK_INT >= 33) {
                        BundleCompat.getParcelable(data, "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri::class.java)
                    } else {
                        data.getParcelable<Uri>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
                    }
                    val phoneNumber = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                    // Id and ID token must be present, since the !! operators throw on null; the
                    // name, picture and phone fields may be null.
                    GoogleCredential(id!!, idToken!!, displayName, familyName, givenName, profilePictureUri, phoneNumber)
                } catch (e: Exception) {
                    throw CredentialParseException(e)
                }
                LoginFragment.loginWithGoogle(target as LoginFragment, googleCredential)
            }
        }
    }

    /**
     * Credential Manager's error half: the sign-in screen shows the failure the same way as an
     * error state in handleUiState.
     */
    override fun showResult(error: CredentialError) {
        val fragment = target as LoginFragment
        Toast.makeText(fragment.fragmentContext, fragment.getString(2131886309) + error.message, 0).show()
    }

    /**
     * Returns the stored preference first, then the manifest meta-data value, and null when
     * neither is set.
     */
    fun readAutoInitFlag(): Boolean? {
        // FirebaseApp.getInstance() throws unless the default app is initialized.
        val app = FirebaseApp.getInstance()
        val context = app.applicationContext
        val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, 128)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // treated as no setting
        }
        return null
    }

    /**
     * The first call reads the preference and caches it, including a null result, so later calls
     * return the cached value without reading again.
     */
    fun getStoredValue(): String? {
        if (!connected) {
            connected = true
            state = (target as PrefsHolder).getPreferences().getString(source as String, null)
        }
        return state as String?
    }

    /**
     * Runs only while no listener and no handler exist, so repeat calls add no second listener;
     * the listener wraps cf and is dispatched through a Handler on the given looper.
     */
    fun registerSpatializerListener(cf: CF, looper: Looper) {
        if ((target as xF?) == null && (source as Handler?) == null) {
            target = xF(cf)
            val handler = Handler(looper)
            source = handler
            (state as Spatializer).addOnSpatializerStateChangedListener(u3_2(handler, 2), target as xF)
        }
    }

    /**
     * The cache is updated at once while apply() writes to disk in the background, and
     * SharedPreferences holds the new value in memory right away.
     */
    fun saveString(value: String?) {
        val editor = (target as PrefsHolder).getPreferences().edit()
        editor.putString(source as String, value)
        editor.apply()
        state = value
    }

    /**
     * Logs through logEvent with the exception but no extra text or detail.
     */
    fun recordError(code: Int, value: Long, error: Exception?) {
        logEvent(code, value, error, null, null)
    }

    /**
     * Builds one sF per support entry, in order, carrying the row's int from target at index, the
     * shared rF and the connected flag, then hands the count and the array to Kt.p.
     */
    override fun o(index: Int, group: Rg, support: IntArray): Zt {
        val cf = state as CF
        val rf = rF(cf)
        val flags = (target as IntArray)[index]
        // Starts with room for 4 entries; with 5 support entries, the fifth has nextCount 5 >
        // length 4, so the array is grown to Dt.f(4, 5) before storing.
        var items = arrayOfNulls<Any>(4)
        var position = 0
        var count = 0
        while (true) {
            if (position >= support.size) {
                return Kt.p(count, items)
            }
            val supportValue = support[position]
            val wf = source as wF
            val enabled = connected
            val sf = sF(index, group, position, wf, supportValue, enabled, rf)
            val nextCount = count + 1
            val length = items.size
            if (length < nextCount) {
                items = Arrays.copyOf(items, Dt.f(length, nextCount))
            }
            items[count] = sf
            position++
            count = nextCount
        }
    }

    /**
     * Logs an event with no exception, extra or detail.
     */
    fun recordEvent(code: Int, value: Long) {
        logEvent(code, value, null, null, null)
    }

    fun canSpatialize(format: w2, dc: DC): Boolean {
        val isJoc = "audio/eac3-joc" == format.l
        val channelCount = format.y
        // An "audio/eac3-joc" format with 16 channels is checked as 12 channels; every other
        // format keeps its channel count.
        val channels = if (isJoc && channelCount == 16) 12 else channelCount
        val builder = AudioFormat.Builder().setEncoding(2).setChannelMask(et.n(channels))
        val sampleRate = format.z
        // A sample rate of -1 is not applied, so the builder keeps its own default rate.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate)
        }
        return (state as Spatializer).canBeSpatialized(dc.a().p as AudioAttributes, builder.build())
    }

    /**
     * When logging is off, only Qn.G is chained onto the Task and no event is built; otherwise a
     * U3_2 record gets the package name, value and session, and optional fields are added only
     * when non-null.
     */
    fun logEvent(code: Int, value: Long, error: Exception?, extra: String?, detail: String?): TaskResult<Any?> {
        if (!connected) {
            return (target as TaskResult<Any?>).continueWith(source as ExecutorService, Qn.G)
        }
        val context = state as Context
        val yz = U3_2.v()
        val packageName = context.packageName
        yz.f()
        U3_2.B(yz.p as U3_2, packageName)
        yz.f()
        U3_2.w(yz.p as U3_2, value)
        val sessionValue = session
        yz.f()
        U3_2.C(yz.p as U3_2, sessionValue)
        // An exception adds its full printed stack trace and its class name as two separate
        // fields.
        if (error != null) {
            val writer = StringWriter()
            error.printStackTrace(PrintWriter(writer))
            val trace = writer.toString()
            yz.f()
            U3_2.x(yz.p as U3_2, trace)
            val name = error.javaClass.name
            yz.f()
            U3_2.y(yz.p as U3_2, name)
        }
        if (detail != null) {
            // Each U3_2 setter is preceded by a call to yz.f(), and every added field keeps that
            // pairing.
            yz.f()
            U3_2.z(yz.p as U3_2, detail)
        }
        if (extra != null) {
            yz.f()
            U3_2.A(yz.p as U3_2, extra)
        }
        // The continuation runs on the stored executor once the Task from create completes, and
        // hands yz and the code to TaskCallback.
        return (target as TaskResult<Any?>).continueWith(source as ExecutorService, TaskCallback(yz, code))
    }
}
