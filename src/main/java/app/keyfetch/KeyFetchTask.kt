/*
 * Runs one of two jobs picked by tag, casting the untyped constructor fields to whatever that
 * branch needs, so callers must pass objects matching the tag. Tag 0 downloads a JSON object from
 * url, copies the value for kid into holder, then signals the condition under lock so a thread
 * awaiting it can resume. Any other tag starts staggered background color animations on three
 * views and posts the runner after two seconds.
 */
package app.keyfetch

import app.ui2.AppColors
import app.tasks.TaskRunner

import app.keys.KeyLogger

import android.os.Handler
import android.util.Log

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.velvitor.customviews.CadenceScrollView
import com.velvitor.customviews.CadenceView

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class KeyFetchTask(
    val url: Any,
    val holder: Any,
    val kid: Any,
    val lock: Any,
    val signal: Any,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            // Reads the JSON key set at url, stores the entry for kid in holder and wakes the waiting thread.
            0 -> {
                val signal = signal as Condition
                val url = url as URL
                @Suppress("UNCHECKED_CAST")
                val holder = holder as Ref.ObjectRef<String>
                val kid = kid as String
                val lock = lock as ReentrantLock
                // The connection is instrumented for Firebase Performance monitoring and is
                // disconnected in the finally block on every outcome.
                val connection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                try {
                    try {
                        val inputStream = connection.inputStream
                        val reader =
                            BufferedReader(
                                InputStreamReader(
                                    inputStream,
                                    Charsets.UTF_8
                                ),
                                8192
                            )
                        val text = reader.readText()
                        connection.inputStream.close()
                        val json = JSONObject(text)
                        // optString returns an empty string when kid is absent, so any parsable
                        // response overwrites holder; a failed request or bad JSON leaves holder
                        // as it was.
                        holder.element = json.optString(kid)
                    } catch (e: Exception) {
                        Log.d(KeyLogger::class.java.name, e.message ?: "Error getting public key")
                    }
                } finally {
                    connection.disconnect()
                    // Signalling sits in finally so the waiting thread wakes even after a failure;
                    // Condition.signal requires holding its lock, hence the lock and unlock around
                    // it.
                    lock.lock()
                    try {
                        signal.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }

            else -> {
                val animator = url as TaskRunner
                val scrollView = holder as CadenceScrollView
                // A detached scroll view skips everything, so no animation and no follow-up run is
                // scheduled.
                if (scrollView.parent !=
                    null
                ) {
                    val hintColor =
                        AppColors.hintColor
                    (kid as CadenceView).animateBackgroundColor(hintColor, 1000L)
                    val iconColor =
                        AppColors.iconColor
                    (lock as CadenceView).animateBackgroundColor(iconColor, 1500L)
                    (signal as CadenceView).animateBackgroundColor(iconColor, 2000L)
                    // A no-argument Handler binds to the calling thread's Looper; the 2000 ms
                    // delay matches the longest of the three animations.
                    val handler = Handler()
                    handler.postDelayed(animator, 2000L)
                }
            }
        }
    }
}
