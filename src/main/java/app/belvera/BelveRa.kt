package app.belvera

import crashreport.DistanceFormatter
import crashreport.MarkerRotator
import crashtype.ErrorCategory
import sdk.SdkGate
import java.util.Collections
import java.util.WeakHashMap

/**
 * BelveRa: remembers the objects whose code threw while the guard is enabled
 * and reports the throwable when reporting is switched on.
 */
object BelveRa {

    /**
     * Weak keys let tracked objects be collected once unreachable; the set itself is not
     * synchronized.
     */
    @JvmField
    val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled = false

    @JvmStatic
    fun trackCrash(o: Any, e: Throwable?) {
        // With the guard off, nothing is recorded and nothing is reported.
        if (!enabled) return
        trackedObjects.add(o)
        // Report the throwable only when reporting is enabled
        if (SdkGate.isEnabled()) {
            DistanceFormatter.report(e)
            MarkerRotator.report(e, ErrorCategory.CrashShield).send()
        }
    }

    @JvmStatic
    fun isTracked(o: Any): Boolean = trackedObjects.contains(o)
}
