/*
 * Serves several roles around one optional Context. It builds a RuntimeComponent dependency graph,
 * wraps PackageManager lookups, checks whether a binder caller is an instant app, and picks the
 * single available credential provider declared in this app's service metadata. It also acts as a
 * dialog-dismiss callback and as a Glide loader factory for Uri-to-File loading. Most methods read
 * context with !!, so the no-argument constructor suits only uses that never touch it.
 */
package credentials

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Process
import android.util.Log
import bindings.BindingFactory
import com.google.android.gms.internal.ads.Lc
import com.google.protobuf.I_2
import component.ExecutionBinding
import component.RuntimeComponent
import factory.ValueFactory
import inject.Providers
import com.google.android.gms.common.wrappers.InstantApps
import com.bumptech.glide.load.model.MediaStoreFileLoader as ContextLoader
import com.bumptech.glide.load.model.ModelLoader as Loader
import com.bumptech.glide.load.model.ModelLoaderFactory as LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as LoaderRegistry
import android.net.Uri
import java.io.File
import modules.ContextModule
import com.google.android.gms.common.util.PlatformVersion
import storage.StorageFactory
import timing.TimeSource
import app.ui2.DismissCallback
import upload.UploadFactory
import wiring.StoreFactory
import work.WorkFactory

@Suppress("DEPRECATION")
class CredentialProviderFactory : DismissCallback, LoaderFactory<Uri, File> {

    var context: Context? = null

    constructor(context: Context, isDeferred: Boolean) {
        this.context = context
    }

    /**
     * Leaves context null. Later calls then throw NullPointerException, or IllegalStateException
     * in buildComponent.
     */
    constructor()

    /**
     * Throws ClassCastException unless context is an Activity; finishAffinity closes the
     * activities of this task that share its affinity.
     */
    override fun onDismissed(dlg: Dialog?) {
        (context as Activity).finishAffinity()
    }

    /**
     * Each factory is built from objects created before it, so reordering the steps requires
     * keeping dependencies first. storeProvider is passed to several factories more than once, so
     * they all share that one provider.
     */
    fun buildComponent(): RuntimeComponent {
        val context = this.context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = RuntimeComponent()
        val executionProvider = Providers.cached(ExecutionBinding.INSTANCE)
        component.executionProvider = executionProvider
        val contextFactory = ValueFactory(context)
        component.contextFactory = contextFactory
        // Of the two ContextModules built from the same contextFactory, this one feeds only
        // BindingFactory. The second one is stored on the component and feeds StoreFactory.
        val baseModule = ContextModule(contextFactory, 0)
        val bindingProvider = Providers.cached(BindingFactory(contextFactory, baseModule, 16, false))
        component.bindingProvider = bindingProvider
        val contextModule = ContextModule(contextFactory, 1)
        component.contextModule = contextModule
        val storageProvider = Providers.cached(StorageFactory(contextFactory, 3))
        val storeProvider = Providers.cached(StoreFactory(contextModule, storageProvider))
        component.storeProvider = storeProvider
        val timeSource = TimeSource(9)
        val schedulerFactory = I_2(contextFactory, storeProvider, timeSource, 27)
        val uploadFactory = UploadFactory(executionProvider, bindingProvider, schedulerFactory, storeProvider, storeProvider, 12)
        val workFactory = WorkFactory(contextFactory, bindingProvider, storeProvider, schedulerFactory, executionProvider, storeProvider, storeProvider, 6)
        val lc = Lc(executionProvider, storeProvider, schedulerFactory, storeProvider)
        component.runtimeProvider = Providers.cached(I_2(uploadFactory, workFactory, lc, 22))
        return component
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPkgInfo(flags: Int, pkgName: String): PackageInfo = context!!.packageManager.getPackageInfo(pkgName, flags)

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppInfo(flags: Int, packageName: String): ApplicationInfo = context!!.packageManager.getApplicationInfo(packageName, flags)

    /**
     * Indicates whether the caller app is an instant app.
     */
    fun isCallerInstantApp(): Boolean {
        val context = this.context
        // When the calling uid is this process's own uid, the check applies to this app itself
        // rather than to another package.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(context!!)
        }
        // getNameForUid followed by the String overload of isInstantApp runs only on Android O and
        // later; older releases fall through to false.
        if (PlatformVersion.isAtLeastO()) {
            val nameForUid = context!!.packageManager
                .getNameForUid(Binder.getCallingUid())
            // A uid with no package name is treated as not an instant app.
            if (nameForUid != null) {
                return context.packageManager.isInstantApp(nameForUid)
            }
        }
        return false
    }

    /**
     * Finds the single available provider declared in this app's services. Returns null when
     * none is declared or available, or when more than one is available.
     */
    fun findAvailableProvider(): CredentialProvider? {
        val context = this.context
        val pkgInfo = getPkgInfo(
            PackageManager.GET_META_DATA or PackageManager.GET_SERVICES, context!!.packageName
        )
        val priProviders: MutableList<String> = ArrayList()
        // services is null when the package declares none, which yields an empty key list and a
        // null result.
        val services = pkgInfo.services
        if (services != null) {
            for (info in services) {
                val metaData = info.metaData
                if (metaData != null) {
                    val key = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    key?.let { priProviders.add(it) }
                }
            }
        }
        // distinct makes a class named by two services count only once.
        val keys = priProviders.distinct()
        if (keys.isEmpty()) {
            return null
        }
        var foundProvider: CredentialProvider? = null
        // For example, with keys [A, B] where both are available, A is stored and B leads to the
        // log and a null return. If B is unavailable or fails to load, the loop finishes and A is
        // returned.
        for (key in keys) {
            try {
                val cls = Class.forName(key)
                val provider = cls.getConstructor(Context::class.java).newInstance(context) as CredentialProvider
                if (!provider.isAvailableOnDevice()) {
                    continue
                }
                if (foundProvider == null) {
                    foundProvider = provider
                    continue
                }
                Log.i(
                    "CredProviderFactory",
                    "Only one active OEM CredentialProvider allowed"
                )
            } catch (t: Throwable) {
                // Any failure counts as unavailable: a missing class, no Context constructor, a
                // cast failure or an exception from isAvailableOnDevice.
                continue
            }
            // Reached only when a second available provider turns up after one was already stored.
            return null
        }
        return foundProvider
    }

    /**
     * The registry is ignored; the loader is built from context alone, which may be null.
     */
    override fun build(registry: LoaderRegistry): Loader<Uri, File> = ContextLoader(context)

    override fun teardown() {}

}
