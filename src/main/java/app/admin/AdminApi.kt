/*
 * Builds and enqueues admin requests to backend endpoints, and holds a set of unrelated helpers
 * that share no state with those requests. Each request method pairs a handler object with
 * "name=value" fields in an AsyncRequest and enqueues it on the Context or activity it is given.
 * The traffic-ban and point-lookup calls also send the access token, the refresh token and the
 * current user id, read when the method is called; the role, subscription, commentary, ad-text and
 * point calls send only their own fields. The helpers cover a cycle check over component
 * dependencies, component builders, resource lookup from typed arrays, a Volley 304 header merge
 * and a pooled stream reader. initializeRenderer alone uses the two mutable fields, and
 * @Synchronized serialises its check and update of them.
 */
package app.admin

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.util.Log
import app.auth.AuthTokens
import app.auth.Country
import app.auth.CurrentUser
import app.auth.ResultListener
import app.callbacks.ComponentKey
import app.callbacks.MultiCallback
import app.callbacks.RuntimeRemoteException
import app.legacy.LibraryVersion
import app.mapsheet.MapActivity
import app.registry.ItemGroup
import app.token.ComponentDispatcher
import app.ui3.ResponseCallback
import app.cadence.ActionDispatcher
import app.cadence.ResultDispatcher
import app.cadence.ShortStringHandler
import app.callbacks.Component
import app.callbacks.ComponentFactory
import app.callbacks.ComponentNode
import app.callbacks.Dependency
import app.callbacks.CycleException
import app.ui3.TaskDispatcher
import app.auth.ItemChangeHandler
import app.auth.MultiModeResponseHandler
import app.auth.ConfigFetchHandler
import app.auth.SubmitHandler
import app.auth.ReplyHandler
import app.auth.ResponseErrorHandler
import app.auth.UpdateCallback
import parcels.ParcelHelper
import androidx.core.content.ContextCompat
import app.camera.CameraUpdates
import app.loader.StringResolver
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import common.Preconditions
import com.google.android.gms.dynamic.ObjectWrapper
import app.layout.ConstraintHelper
import app.text.StringJoiner
import app.types.DeviceTypes
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Header
import com.android.volley.VolleyLog
import androidx.appcompat.widget.AppCompatDrawableManager
import com.android.volley.toolbox.ByteArrayPool
import com.android.volley.toolbox.PoolingByteArrayOutputStream
import androidx.appcompat.widget.TintTypedArray
import com.velvitor.MainActivityOK
import com.velvitor.network.AsyncRequest
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.TreeSet
import org.json.JSONObject

object AdminApi {

    /**
     * Sends one field change for the ban at banId. The handler gets the same field, banId and
     * value so it can react to the reply. value may be null because it goes through
     * StringJoiner.join instead of string interpolation.
     */
    @JvmStatic
    fun changeTrafficBanContent(
        context: Context,
        banId: Int,
        field: String,
        value: String?,
        listener: ResultListener,
    ) {
        val request = AsyncRequest(
            "https://www.backend.example/v3/admin/changeTrafficBanContent.php",
            ItemChangeHandler(context, field, listener, banId, value),
            "at=${AuthTokens.getAccessToken(context)}",
            "rt=${AuthTokens.getRefreshToken(context)}",
            "userId=${CurrentUser.loadCurrentUser(context).id}",
            "index=${banId}",
            "component=$field",
            StringJoiner.join("value=", value)
        )
        request.enqueue(context)
    }

    /**
     * Uses the AsyncRequest overload that takes an extra argument of 1, and sends no token or
     * user-id fields. The listener activity is also the context the request is enqueued on.
     */
    @JvmStatic
    fun setUserRole(
        role: Int,
        responseCallback: ActionDispatcher,
        listener: MainActivityOK,
        email: String?,
    ) {
        val request = AsyncRequest(
            "https://www.backend.example/v3/admin/user/role", 1,
            ReplyHandler(role, responseCallback, listener, email),
            StringJoiner.join("userEmail=", email),
            "role=${role}"
        )
        request.enqueue(listener)
    }

    // Topological sort over the component graph; throws when the components form a cycle.
    @JvmStatic
    fun sortComponentsByDependency(components: ArrayList<Component<*>>) {
        val componentSize = components.size
        // Maps each ComponentKey to the nodes that provide it. A key is a service interface plus
        // whether the providing component's type is nonzero, so type-0 and other providers of one
        // service land in separate sets.
        val graph = HashMap<ComponentKey, HashSet<ComponentNode<*>>>(componentSize)
        for (component in components) {
            val node = ComponentNode(component)
            for (service in component.interfaces) {
                val key = ComponentKey(service, component.type != 0)
                if (!graph.containsKey(key)) {
                    graph[key] = HashSet()
                }
                val targets = graph[key]!!
                // Only type-0 providers must be unique per service. A second type-0 provider
                // throws, while nonzero-type providers may share a key.
                if (targets.isNotEmpty() && component.type == 0) {
                    throw IllegalArgumentException("Multiple components provide $service.")
                }
                // A component with several interfaces adds its one node to several sets; the
                // flattening below removes the repeats.
                targets.add(node)
            }
        }
        for (targets in graph.values) {
            for (node in targets) {
                for (dependency in node.component.deps) {
                    // Only dependencies with injection 0 create edges. A type of 2 looks up the
                    // nonzero-type providers. A service with no provider is skipped here rather
                    // than reported.
                    if (dependency.injection == 0) {
                        val type = dependency.type == 2
                        val targetNodes = graph[ComponentKey(dependency.service, type)] ?: continue
                        for (targetNode in targetNodes) {
                            // Edges are stored so that a provider's dependencies set holds the
                            // nodes that consume it, the reverse of what the names suggest. The
                            // cycle check only needs the direction to be consistent.
                            node.dependents.add(targetNode)
                            targetNode.dependencies.add(node)
                        }
                    }
                }
            }
        }
        val nodes = HashSet<ComponentNode<*>>()
        for (set in graph.values) {
            nodes.addAll(set)
        }
        // Kahn-style start set: nodes whose dependencies set is already empty.
        val iClosure = HashSet<ComponentNode<*>>()
        for (node in nodes) {
            if (node.dependencies.isEmpty()) {
                iClosure.add(node)
            }
        }
        // j counts the nodes removed. Removing a node clears it from each dependent's set, and any
        // set that becomes empty queues that dependent. Nodes on a cycle never reach an empty set,
        // so they are never counted.
        var j = 0
        while (iClosure.isNotEmpty()) {
            val n = iClosure.iterator().next()
            iClosure.remove(n)
            j++
            for (dependent in n.dependents) {
                dependent.dependencies.remove(n)
                if (dependent.dependencies.isEmpty()) {
                    iClosure.add(dependent)
                }
            }
        }
        // Example: A and B depend on each other and C stands alone. Only C starts empty, so j ends
        // at 1, which is not 3, and the code goes on to report. j counts distinct nodes, but the
        // comparison is with the length of the input list.
        if (j == components.size) {
            return
        }
        val cycleComponents = ArrayList<Component<*>>()
        for (node in nodes) {
            // Reports the nodes still left with edges on both sides. These are the cycle members
            // and can include nodes that sit between cycles.
            if (!node.dependencies.isEmpty() && !node.dependents.isEmpty()) {
                cycleComponents.add(node.component)
            }
        }
        throw CycleException("Dependency cycle detected: " + Arrays.toString(cycleComponents.toTypedArray()))
    }

    /**
     * Shares its handler class with removeTrafficBan. The last constructor argument, 0 here and 1
     * there, is what differs between the two calls.
     */
    @JvmStatic
    fun findPointByIndex(context: Context, index: Int, callback: ShortStringHandler) {
        val request = AsyncRequest(
            "https://www.backend.example/v3/admin/findPointByIndex.php",
            MultiModeResponseHandler(callback, context, index, 0),
            "at=${AuthTokens.getAccessToken(context)}",
            "rt=${AuthTokens.getRefreshToken(context)}",
            "userId=${CurrentUser.loadCurrentUser(context).id}",
            "index=${index}"
        )
        request.enqueue(context)
    }

    /**
     * Both the email and the end date may be null and are passed through StringJoiner.join. The
     * handler's last argument is 0.
     */
    @JvmStatic
    fun setUserSubscription(
        listener: MainActivityOK,
        email: String?,
        endDate: String?,
        responseCallback: ResultDispatcher,
    ) {
        val request = AsyncRequest(
            "https://www.backend.example/v3/admin/user/subscription", 1,
            ConfigFetchHandler(responseCallback, listener, email, endDate, 0),
            StringJoiner.join("userEmail=", email),
            StringJoiner.join("date=", endDate)
        )
        request.enqueue(listener)
    }

    @JvmStatic
    fun removeTrafficBan(listener: ResultListener, context: Context, banNumber: Int) {
        val request = AsyncRequest(
            "https://www.backend.example/v3/admin/removeTrafficBan.php",
            MultiModeResponseHandler(listener, context, banNumber, 1),
            "at=${AuthTokens.getAccessToken(context)}",
            "rt=${AuthTokens.getRefreshToken(context)}",
            "userId=${CurrentUser.loadCurrentUser(context).id}",
            "index=${banNumber}"
        )
        request.enqueue(context)
    }

    /**
     * country is sent as its code converted to Int, and the times are sent as plain ints. isLocal
     * and repeatDays are interpolated directly, so they must be non-null. The handler receives
     * every argument.
     */
    @JvmStatic
    fun addTrafficBan(
        startTime: Int,
        endTime: Int,
        responseCallback: ResultListener,
        country: Country,
        context: Context,
        localDate: String?,
        description: String?,
        mapId: String?,
        isLocal: String,
        repeatDays: String,
    ) {
        val request = AsyncRequest(
            "https://www.backend.example/v3/admin/addTrafficBan.php",
            SubmitHandler(startTime, endTime, responseCallback, country, context, localDate, description, mapId, isLocal, repeatDays),
            "at=${AuthTokens.getAccessToken(context)}",
            "rt=${AuthTokens.getRefreshToken(context)}",
            "userId=${CurrentUser.loadCurrentUser(context).id}",
            StringJoiner.join("date=", localDate),
            "country=${country.code.toInt()}",
            "startTime=${startTime}",
            "endTime=${endTime}",
            StringJoiner.join("description=", description),
            StringJoiner.join("map=", mapId),
            "isLocal=${isLocal}",
            "repeatDays=${repeatDays}"
        )
        request.enqueue(context)
    }

    @JvmStatic
    fun storeJsonEntries(jsonObj: JSONObject) {
        // Adds one ItemGroup to the registry for each top-level value that is a JSON object with a
        // non-empty "k". Non-object values are skipped, and a missing "v" becomes "" because of
        // optString. Example: {"a":{"k":"x,y","v":"1"}} adds ItemGroup("a", "1", ["x","y"]). No
        // duplicate check is done here.
        val keys = jsonObj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val obj = jsonObj.optJSONObject(key) ?: continue
            val k = obj.optString("k")
            val v = obj.optString("v")
            if (k.isEmpty()) continue
            ItemGroup.getRegistry().add(ItemGroup(key, v, k.split(",")))
        }
    }

    @JvmStatic
    fun setCommentariesStatus(enable: Byte, result: ResultListener, callback: MainActivityOK) {
        // The Byte flag is sent as its Int value.
        val request = AsyncRequest(
            "https://www.backend.example/v3/admin/commentariesStatus", 1,
            ResponseErrorHandler(enable, result, callback),
            "enable=${enable.toInt()}"
        )
        request.enqueue(callback)
    }

    @JvmStatic
    fun buildContextComponent(name: String?, path: ComponentDispatcher?): Component<LibraryVersion> {
        val builder = Component.builder(LibraryVersion::class.java)
        // Type 1 lets several such components provide the same interface without the duplicate
        // error in sortComponentsByDependency. The single Dependency on Context is created with
        // the arguments (1, 0).
        builder.type = 1
        builder.add(Dependency(1, 0, Context::class.java))
        builder.factory = MultiCallback(17, name, path)
        return builder.build()
    }

    /**
     * Reads a resource id through ContextCompat.getColorStateList, which uses the given context.
     * It falls back to the TypedArray's own getColorStateList when the attribute is absent, when
     * its resource id is 0 (for example a literal color), or when the lookup returns null. ctx
     * must be non-null whenever a resource id is present.
     */
    @JvmStatic
    fun resolveColorStateList(ctx: Context?, element: TypedArray, id: Int): ColorStateList? {
        if (element.hasValue(id)) {
            val resId = element.getResourceId(id, 0)
            if (resId != 0) {
                val resolved = ContextCompat.getColorStateList(ctx!!, resId)
                if (resolved != null) {
                    return resolved
                }
            }
        }
        return element.getColorStateList(id)
    }

    @JvmStatic
    fun buildDependencyComponent(name: String?, fallback: String?): Component<LibraryVersion> {
        val version = LibraryVersion(name, fallback)
        val builder = Component.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.factory = ComponentFactory(version, 0)
        return builder.build()
    }

    @JvmStatic
    fun resolveColorStateListFromWrapper(context: Context?, wrapper: TintTypedArray?, id: Int): ColorStateList? {
        val element = wrapper!!.wrappedTypeArray
        if (element.hasValue(id)) {
            val resId = element.getResourceId(id, 0)
            if (resId != 0) {
                val resolved = ContextCompat.getColorStateList(context!!, resId)
                if (resolved != null) {
                    return resolved
                }
            }
        }
        return wrapper.getColorStateList(id)
    }

    @JvmStatic
    fun loadDrawableResource(context: Context?, resId: Int): Drawable? {
        return AppCompatDrawableManager.get().getDrawable(context!!, resId)
    }

    @JvmStatic
    fun resolveDrawable(context: Context?, element: TypedArray, id: Int): Drawable? {
        if (element.hasValue(id)) {
            val resId = element.getResourceId(id, 0)
            if (resId != 0) {
                val resolved = loadDrawableResource(context, resId)
                if (resolved != null) {
                    return resolved
                }
            }
        }
        return element.getDrawable(id)
    }

    // Builds a 304 response, adding cached headers that the server did not send again.
    @JvmStatic
    fun createNotModifiedResponse(request: Request<*>, networkTimeMs: Long, headerList: List<Header>): NetworkResponse {
        val entry = request.getCacheEntry()
            ?: return NetworkResponse(304, null, true, networkTimeMs, headerList)
        // Header names are compared case-insensitively, so "ETag" and "etag" count as the same
        // header.
        val upstreamHeaders = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
        if (headerList.isNotEmpty()) {
            for (header in headerList) {
                upstreamHeaders.add(header.name)
            }
        }
        val mergedHeaders = ArrayList(headerList)
        // Prefers allResponseHeaders, which can hold repeated names, over the single-valued
        // responseHeaders map. Example: the server resends Date, and the cache holds Date and
        // Content-Type. The result has the server's Date plus the cached Content-Type.
        if (entry.allResponseHeaders != null) {
            if (entry.allResponseHeaders!!.isNotEmpty()) {
                for (entryHeader in entry.allResponseHeaders) {
                    if (!upstreamHeaders.contains(entryHeader.name)) {
                        mergedHeaders.add(entryHeader)
                    }
                }
            }
        } else if (entry.responseHeaders.isNotEmpty()) {
            for (key in entry.responseHeaders.keys) {
                if (!upstreamHeaders.contains(key)) {
                    mergedHeaders.add(Header(key, entry.responseHeaders[key]))
                }
            }
        }
        // The body comes from the cache entry, since a 304 carries none of its own.
        return NetworkResponse(304, entry.data, true, networkTimeMs, mergedHeaders)
    }

    /**
     * Becomes true once the factory delegates are installed, and is never reset in this object.
     * After that, initializeRenderer returns 0 at once.
     */
    @JvmField
    var rendererInitialized = false

    /**
     * Starts at 1 and becomes 2 only when the first binder reply reads 2.
     */
    @JvmField
    var rendererType = 1

    @JvmStatic
    @Synchronized
    fun initializeRenderer(
        context: Context?,
        preferredRenderer: Int,
        responseCallback: MapActivity?,
    ): Int {
        Preconditions.checkNotNull(context, "Context is null")
        Log.d("h", "preferredRenderer: " + ConstraintHelper.rendererName(preferredRenderer))
        if (rendererInitialized) {
            if (responseCallback != null) {
                DeviceTypes.ordinal(rendererType)
            }
            return 0
        }
        val delegate = try {
            StringResolver.loadCreator(context, preferredRenderer)
        } catch (h: GooglePlayServicesNotAvailableException) {
            return h.errorCode
        }
        try {
            val cameraUpdateFactory = delegate.newCameraUpdateFactoryDelegate()
            Preconditions.checkNotNull(cameraUpdateFactory)
            CameraUpdates.delegate = cameraUpdateFactory
            val bitmapDescriptorFactory = delegate.newBitmapDescriptorFactoryDelegate()
            // The bitmap descriptor factory is stored only if that static field is still null, so
            // an earlier value is kept.
            if (com.bumptech.glide.e_2.a == null) {
                Preconditions.checkNotNull(bitmapDescriptorFactory, "delegate must not be null")
                com.bumptech.glide.e_2.a = bitmapDescriptorFactory
            }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        var requestedRenderer = 1
        // The flag is set before the binder calls below. If those calls fail, the error is only
        // logged and rendererType keeps its current value.
        rendererInitialized = true
        // Maps the preferred renderer to the value reported with the initialization call
        if (preferredRenderer != 0) {
            // With preferredRenderer 0, the value is 0. If the ordinal is 0, it stays 1; an
            // ordinal of 1 gives 2, and any other ordinal gives 0.
            val ordinal = DeviceTypes.ordinal(preferredRenderer)
            if (ordinal != 0) {
                requestedRenderer = if (ordinal == 1) 2 else 0
            }
        } else {
            requestedRenderer = 0
        }
        try {
            // The first transaction reads one int from the reply and recycles the parcel. The
            // second sends the wrapped context followed by requestedRenderer and only checks the
            // reply for an exception.
            val parcel = delegate.transactAndReadReply(delegate.obtainData(), 9)
            val status = parcel.readInt()
            parcel.recycle()
            if (status == 2) {
                rendererType = 2
            }
            val contextWrapper = ObjectWrapper.wrap(context!!)
            val parcel2 = delegate.obtainData()
            ParcelHelper.writeInterface(parcel2, contextWrapper)
            parcel2.writeInt(requestedRenderer)
            delegate.transactAndReadException(parcel2, 10)
        } catch (e: RemoteException) {
            Log.e("h", "Failed to retrieve renderer type or log initialization.", e)
        }
        Log.d("h", "loadedRenderer: " + ConstraintHelper.rendererName(rendererType))
        if (responseCallback != null) {
            DeviceTypes.ordinal(rendererType)
        }
        return 0
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readStreamWithPool(stream: InputStream?, maxSize: Int, byteArrayPool: ByteArrayPool?): ByteArray {
        val byteArrayPoolingStream = PoolingByteArrayOutputStream(byteArrayPool, maxSize)
        var buf: ByteArray? = null
        try {
            buf = byteArrayPool!!.getBuf(1024)
            while (true) {
                val count = stream!!.read(buf)
                if (count == -1) {
                    return byteArrayPoolingStream.toByteArray()
                }
                byteArrayPoolingStream.write(buf, 0, count)
            }
        } finally {
            try {
                stream!!.close()
            } catch (e: IOException) {
                VolleyLog.v("Error occurred when closing InputStream")
            }
            byteArrayPool!!.returnBuf(buf)
            byteArrayPoolingStream.close()
        }
    }

    @JvmStatic
    fun isLargeFontScale(context: Context): Boolean {
        // The threshold is inclusive: a font scale of 1.3 returns true, and 1.15 returns false.
        return context.resources.configuration.fontScale >= 1.3f
    }

    @JvmStatic
    fun updatePointInPoints(context: Context, pointId: String?, component: String?, value: String?, listener: ResultListener) {
        // Calls updatePoint with searchIn fixed to "points".
        updatePoint(listener, context, pointId, component, value, "points")
    }

    @JvmStatic
    fun setAdText(listener: ResponseCallback, context: MainActivityOK, content: String?) {
        val request = AsyncRequest(
            "https://www.backend.example/v3/admin/adText", 1,
            TaskDispatcher(listener, context, content),
            StringJoiner.join("content=", content)
        )
        request.enqueue(context)
    }

    @JvmStatic
    fun updatePoint(listener: ResultListener, context: Context, pointId: String?, component: String?, value: String?, searchIn: String?) {
        val request = AsyncRequest(
            "https://www.backend.example/v3/admin/point", 1,
            UpdateCallback(listener, context, component, pointId, value, searchIn),
            StringJoiner.join("pointId=", pointId),
            StringJoiner.join("component=", component),
            StringJoiner.join("value=", value),
            StringJoiner.join("searchIn=", searchIn)
        )
        request.enqueue(context)
    }
}
