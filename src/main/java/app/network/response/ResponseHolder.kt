/*
 * Holds up to three loosely typed values (first, second, code), and the kind fixed at construction
 * decides what they mean and how the class behaves. The tag constructor builds a log prefix and
 * finds the lowest enabled log level. The status-line constructor feeds toString. createFromXml
 * parses a gradient or selector resource into a kind 1 holder, which hasStatefulColor later
 * inspects. As a JSON callback, onResponse treats status 400 as a profile held in the "message"
 * field: kind 2 builds a UserProfile for a listener, while other kinds store the profile in shared
 * preferences, reload the current user and notify a result listener.
 */
package app.network.response

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.Log
import android.util.Xml
import app.auth.Country
import app.auth.CurrentUser
import app.auth.ProfileResultAdapter
import app.auth.ProfileListener
import app.auth.ConditionalCallback
import app.auth.ResultListener
import app.auth.UserProfile
import app.request.RequestFactory
import app.notify.NotificationHandler as ProfileFetchCallback
import androidx.core.content.res.ColorStateListInflaterCompat as ColorStateListParser
import androidx.core.content.res.TypedArrayUtils as TypedArrayHelper
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.h1_2
import com.velvitor.network.JsonCallback
import config.ClientConfig
import app.http.HttpVersion
import java.io.IOException
import model.ProfileData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import androidx.core.R.styleable as GradientAttrs
import com.google.android.gms.common.internal.Preconditions as Checks

/**
 * Multi-purpose holder; [kind] selects which role the instance plays and how
 * [code], [first] and [second] are interpreted.
 */
class ResponseHolder(@JvmField val kind: Int) : JsonCallback {

    /**
     * Slot whose type depends on kind: the tag for kind 9, the message for kind 7, the shader for
     * a kind 1 gradient, the listener or Context in onResponse, and the header string in build.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot: the prefix for kind 9, the protocol for kind 7, the ColorStateList for a kind 1
     * selector, the Context for kind 2 or the ResultListener for other kinds in onResponse, and
     * the Long read by build.
     */
    @JvmField
    var second: Any? = null

    /**
     * Integer slot: the lowest enabled log level for kind 9, the HTTP status for kind 7, the
     * default color for a selector, and the value passed into UserProfile or ConditionalCallback
     * from onResponse.
     */
    @JvmField
    var code: Int = 0

    /**
     * This constructor and the next set the same three fields; only the parameter order differs,
     * so the caller's argument order picks one.
     */
    constructor(code: Int, first: Any?, second: Any?, kind: Int) : this(kind) {
        this.code = code
        this.first = first
        this.second = second
    }

    constructor(first: Any?, second: Any?, code: Int, kind: Int) : this(kind) {
        this.first = first
        this.second = second
        this.code = code
    }

    /**
     * Log tag holder: keeps the tag, a "[a,b] " prefix built from [prefixes]
     * and the lowest log level enabled for the tag.
     */
    constructor(tag: String, prefixes: Array<String>) : this(9) {
        val length = prefixes.size
        val prefix: String
        // With no prefixes the prefix is empty rather than "[] ".
        if (length == 0) {
            prefix = ""
        } else {
            val builder = StringBuilder()
            builder.append('[')
            for (i in 0 until length) {
                val item = prefixes[i]
                // The builder already holds '[' (length 1), so a comma is added only after an item
                // has been written. ["a","b"] gives "[a,b] ", but an empty first item adds
                // nothing, so ["","b"] gives "[b] ".
                if (builder.length > 1) {
                    builder.append(",")
                }
                builder.append(item)
            }
            prefix = builder.append("] ").toString()
        }
        var level = Log.VERBOSE
        second = prefix
        first = tag
        // A tag over 23 characters fails here, before any level probing.
        Checks.checkArgument(tag.length <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23)
        // Walks upward from VERBOSE and stops at the first level that isLoggable accepts. If WARN
        // is the lowest enabled level, the loop ends at WARN. If no level up to ASSERT is enabled,
        // level ends one past ASSERT.
        while (level <= Log.ASSERT && !Log.isLoggable(first as String, level)) {
            level++
        }
        code = level
    }

    /** Status line holder: protocol, status code and message. */
    constructor(protocol: HttpVersion?, code: Int, message: String?) : this(7) {
        // toString reads these values back for kind 7.
        this.second = protocol
        this.code = code
        this.first = message
    }

    /**
     * The callback built here receives this holder, and the created request is kept in second
     * beside the config in first.
     */
    constructor(config: ClientConfig?) : this(8) {
        second = RequestFactory.create(150, ProfileFetchCallback(this, 22))
        first = config
    }

    /**
     * Requires second to hold a non-null Long, otherwise the cast throws; first may be null.
     */
    fun build(): ProfileData {
        if ("".isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        val header = first as String?
        val longValue = second as Long
        return ProfileData(code, longValue, header)
    }

    companion object {
        /**
         * Turns a color resource into a kind 1 holder, either a gradient shader or a selector's
         * ColorStateList.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun createFromXml(resources: Resources, id: Int, theme: Resources.Theme?): ResponseHolder {
            // Advances past any events before the first start tag; a document with no element
            // fails here.
            val xml = resources.getXml(id)
            val set = Xml.asAttributeSet(xml)
            var next: Int
            do {
                next = xml.next()
            } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT)
            if (next != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name = xml.name
            // Only two root tags are accepted: "selector" yields a ColorStateList and "gradient"
            // yields a Shader.
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(xml.positionDescription + ": unsupported complex color tag " + name)
                }
                val list = ColorStateListParser.createFromXmlInner(resources, xml, set, theme)
                // Selector result: no shader, the list in second and its default color in code,
                // which is the shape hasStatefulColor expects.
                return ResponseHolder(null, list, list.defaultColor, 1)
            }
            val gradientName = xml.name
            if (gradientName != "gradient") {
                throw XmlPullParserException(xml.positionDescription + ": invalid gradient color tag " + gradientName)
            }
            val array = TypedArrayHelper.obtainAttributes(resources, theme, set, GradientAttrs.GradientColor)
            // Each gradient attribute falls back to 0 when the element lacks it, so a missing
            // startColor or endColor becomes color 0.
            val startX = if (!TypedArrayHelper.hasAttribute(xml, "startX")) 0.0f else array.getFloat(8, 0.0f)
            val startY = if (!TypedArrayHelper.hasAttribute(xml, "startY")) 0.0f else array.getFloat(9, 0.0f)
            val endX = if (!TypedArrayHelper.hasAttribute(xml, "endX")) 0.0f else array.getFloat(10, 0.0f)
            val endY = if (!TypedArrayHelper.hasAttribute(xml, "endY")) 0.0f else array.getFloat(11, 0.0f)
            val centerX = if (!TypedArrayHelper.hasAttribute(xml, "centerX")) 0.0f else array.getFloat(3, 0.0f)
            val centerY = if (!TypedArrayHelper.hasAttribute(xml, "centerY")) 0.0f else array.getFloat(4, 0.0f)
            val gradientType = if (!TypedArrayHelper.hasAttribute(xml, "type")) 0 else array.getInt(2, 0)
            val startColor = if (!TypedArrayHelper.hasAttribute(xml, "startColor")) 0 else array.getColor(0, 0)
            // Recorded separately so the three-color fallback is used only when centerColor is
            // actually present, even if its value is 0.
            val hasCenterColor = TypedArrayHelper.hasAttribute(xml, "centerColor")
            val centerColor = if (!TypedArrayHelper.hasAttribute(xml, "centerColor")) 0 else array.getColor(7, 0)
            val endColor = if (!TypedArrayHelper.hasAttribute(xml, "endColor")) 0 else array.getColor(1, 0)
            val tileMode = if (!TypedArrayHelper.hasAttribute(xml, "tileMode")) 0 else array.getInt(6, 0)
            val gradientRadius = if (!TypedArrayHelper.hasAttribute(xml, "gradientRadius")) 0.0f else array.getFloat(5, 0.0f)
            // All attributes are read before recycling; the item loop below obtains its own array
            // for each item.
            array.recycle()

            // Collect the <item> color stops nested directly inside <gradient>
            val innerDepth = xml.depth + 1
            // Offsets and colors are appended in pairs, so index i in both lists describes the
            // same stop.
            val offsets = ArrayList<Float>(20)
            val colors = ArrayList<Int>(20)
            while (true) {
                val type = xml.next()
                if (type == XmlPullParser.END_DOCUMENT) {
                    break
                }
                val depth = xml.depth
                // Stops at the end tag that closes <gradient>, whose depth is below innerDepth.
                if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                    break
                }
                // Only items that are direct children of <gradient> are used; items nested deeper
                // are skipped.
                if (type == XmlPullParser.START_TAG && depth <= innerDepth && xml.name == "item") {
                    val itemArray = TypedArrayHelper.obtainAttributes(resources, theme, set, GradientAttrs.GradientColorItem)
                    val hasColor = itemArray.hasValue(0)
                    val hasOffset = itemArray.hasValue(1)
                    // Both attributes are mandatory; an item with only a color throws instead of
                    // defaulting its offset.
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(
                            xml.positionDescription +
                                ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                        )
                    }
                    val color = itemArray.getColor(0, 0)
                    val offset = itemArray.getFloat(1, 0.0f)
                    itemArray.recycle()
                    colors.add(color)
                    offsets.add(offset)
                }
            }
            // Explicit items take precedence; the start, center and end attributes are used only
            // when no item was found.
            var colorStops: h1_2? = if (colors.size > 0) h1_2(colors, offsets) else null
            if (colorStops == null) {
                colorStops = if (hasCenterColor) {
                    h1_2(startColor, centerColor, endColor)
                } else {
                    h1_2(startColor, endColor)
                }
            }
            val shader: Shader
            // Type 1 builds a RadialGradient, type 2 a SweepGradient, and any other value,
            // including the default 0, a LinearGradient.
            if (gradientType != 1) {
                if (gradientType != 2) {
                    // tileMode 1 maps to REPEAT, 2 to MIRROR and anything else to CLAMP; the sweep
                    // branch takes no tile mode.
                    val mode = if (tileMode != 1) {
                        if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                    } else {
                        Shader.TileMode.REPEAT
                    }
                    // The stop holder's p is read as the color array and q as a possibly null
                    // offset array.
                    val stopColors = colorStops.p as IntArray
                    val stopOffsets = colorStops.q as FloatArray?
                    shader = LinearGradient(startX, startY, endX, endY, stopColors, stopOffsets, mode)
                } else {
                    val stopColors = colorStops.p as IntArray
                    val stopOffsets = colorStops.q as FloatArray?
                    shader = SweepGradient(centerX, centerY, stopColors, stopOffsets)
                }
            } else {
                // A radial gradient with a missing or zero radius is rejected, since the radius
                // defaults to 0 above.
                if (gradientRadius <= 0.0f) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                }
                val mode = if (tileMode != 1) {
                    if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                } else {
                    Shader.TileMode.REPEAT
                }
                val stopColors = colorStops.p as IntArray
                val stopOffsets = colorStops.q as FloatArray?
                shader = RadialGradient(centerX, centerY, gradientRadius, stopColors, stopOffsets, mode)
            }
            // Gradient result: the shader in first, no ColorStateList, and code 0.
            return ResponseHolder(shader, null, 0, 1)
        }
    }

    /**
     * True only for a selector result whose list is stateful; a gradient holder, with its shader
     * in first, always returns false.
     */
    fun hasStatefulColor(): Boolean {
        if (first as Shader? == null) {
            val colors = second as ColorStateList?
            if (colors != null && colors.isStateful) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        // Only kind 7 has its own text form; every other kind uses the default object string.
        return when (kind) {
            7 -> buildString {
                // Any protocol other than HTTP_1_0, including null, prints as HTTP/1.1, for
                // example "HTTP/1.1 404 Not Found".
                append(if (second as HttpVersion? === HttpVersion.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                append(' ').append(code).append(' ').append(first as String?)
            }

            else -> super.toString()
        }
    }

    override fun onResponse(response: JSONObject, status: Short) {
        when (kind) {
            // Kind 2: second is the Context and first is the ProfileListener.
            2 -> {
                val ctx = second as Context
                try {
                    val remoteMessage = response.get("message")
                    // A 400 status is the path where message carries a JSON-encoded profile; any
                    // other status passes message as text to server-message handling.
                    if (status.toInt() == 400) {
                        val o = JSONObject(remoteMessage.toString())
                        val nameOriginal = o.optString("nameOriginal", null)
                        val about = o.optString("about")
                        // transport is read with getInt, so a missing value throws and goes to
                        // reportError. The other fields fall back to defaults, such as country 1,
                        // role 0 and "[]" for languages.
                        val transport = o.getInt("transport").toByte()
                        val country = Country.fromCode(o.optInt("country", 1).toByte())
                        val role = o.optInt("role", 0).toByte()
                        val languages = JSONArray(o.optString("languages", "[]"))
                        val photoUrl = o.optString("photoUrl", null)
                        o.optString("dataOfCreation", "0000-00-00")
                        val phone = o.optString("phone", null)
                        val viber = o.optString("viber", null)
                        val whatsapp = o.optString("whatsapp", null)
                        val telegram = o.optString("telegram", null)
                        val hasLicense = o.optBoolean("license", false)
                        // code is passed as the profile's first argument.
                        val profile = UserProfile(code, nameOriginal, about, transport, country, role, languages, photoUrl, phone, viber, whatsapp, telegram, hasLicense)
                        (first as ProfileListener).onProfileUpdated(status, profile)
                        remoteMessage.toString()
                    } else {
                        e_2.handleServerMessage(ctx, remoteMessage as String, false, ProfileResultAdapter(this, 0))
                    }
                } catch (ex: JSONException) {
                    // JSON errors from reading message or from parsing the profile end here, with
                    // the error text.
                    e_2.reportError(ctx, ex.toString(), ProfileResultAdapter(this, 1))
                }
            }

            else -> {
                // Other kinds: first is the Context and second is the result listener, which the
                // error paths require to be non-null.
                val resultListener = second as ResultListener?
                val ctx = first as Context
                val remoteMessage: Any = try {
                    response.get("message")
                } catch (ex: JSONException) {
                    e_2.reportError(ctx, ex.toString(), resultListener!!)
                    return
                }
                // Non-400 responses go to server-message handling with a ConditionalCallback
                // carrying code and the listener; the listener is not called directly here.
                if (status.toInt() != 400) {
                    e_2.handleServerMessage(ctx, remoteMessage as String, false, ConditionalCallback(ctx, code, resultListener, 1))
                    return
                }
                val text = try {
                    val o = JSONObject(remoteMessage.toString())
                    val prefs = ctx!!.getSharedPreferences("shared", Context.MODE_PRIVATE)
                    // Every field is read with a strict getter, so one missing key throws before
                    // apply and nothing is written. role is narrowed to a byte first, so 300 is
                    // stored as 44.
                    prefs.edit()
                        .putString("user_name", o.getString("nameOriginal"))
                        .putString("user_about", o.getString("about"))
                        .putInt("user_transport", o.getInt("transport"))
                        .putInt("user_country", o.getInt("country"))
                        .putString("user_languages", o.getString("languages"))
                        .putString("user_photoUrl", o.getString("photoUrl"))
                        .putString("user_dateOfCreation", o.getString("dataOfCreation"))
                        .putString("user_email", o.getString("email"))
                        .putString("user_phone", o.getString("phone"))
                        .putString("user_viber", o.getString("viber"))
                        .putString("user_whatsapp", o.getString("whatsapp"))
                        .putString("user_telegram", o.getString("telegram"))
                        .putString("user_subscriptionEnd", o.getString("subscriptionEnd"))
                        .putInt("user_trialSubscriptionLeft", o.getInt("trialSubscriptionLeft"))
                        .putInt("user_role", o.getInt("role").toByte().toInt())
                        .putBoolean("user_license", o.getBoolean("license"))
                        .apply()
                    // Runs after apply, whose changes are visible in memory at once, so the reload
                    // sees the new values.
                    CurrentUser.loadCurrentUser(ctx).reloadFromPrefs(ctx)
                    remoteMessage.toString()
                } catch (ex: JSONException) {
                    e_2.reportError(ctx, ex.toString(), resultListener!!)
                    return
                }
                // The listener receives the status and the raw message text only after storing and
                // reloading succeed.
                resultListener!!.onResult(status, text)
            }
        }
    }

}
