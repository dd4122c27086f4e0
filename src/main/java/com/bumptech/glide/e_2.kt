/*
 * Gathers static helpers in the companion of an abstract view and state hook. The path helpers
 * form one chain: g parses path data text into PathNode arrays, h turns that text into a Path, e
 * checks whether two node arrays have the same shape, and i deep-copies one, with f resizing the
 * float arrays for g and i. The same companion also formats nanosecond durations, maps argument
 * type names to ArgType, builds BitmapDescriptors through the binder factory stored in a, and
 * reacts to server messages with toasts, dialogs or a token refresh. j and m both read a, so it
 * must be assigned before either is called.
 */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.os.Parcelable
import android.os.RemoteException
import android.view.View
import android.widget.Toast
import app.auth.AuthTokens
import app.auth.EffectUtils
import app.auth.ResultListener
import app.auth.RetryResponseListener
import app.callbacks.RuntimeRemoteException
import app.ui2.OptionDialog
import common.Preconditions
import com.velvitor.R
import graphics.PathNode
import lifecycle.StateHook
import mapfactory.DescriptorFactory
import mapfactory.FactoryProxy
import parcels.ParcelHelper
import mapmodel.BitmapDescriptor
import messaging.analytics.ConfirmClickListener
import com.google.android.gms.dynamic.IObjectWrapper
import routing.ArgType
import routing.EnumArgType
import routing.ParcelableArgType
import routing.ParcelableArrayArgType
import routing.SerializableArgType
import routing.SerializableArrayArgType
import scheduler.QueuedTask
import scheduler.TaskExecutor
import scheduler.TaskState
import views.ViewHook
import java.io.Serializable

/**
 * The instance side does nothing: attach and detach are empty, and all the behaviour lives in the
 * companion's static members.
 */
abstract class e_2 : ViewHook, StateHook {

    companion object {

        @JvmStatic
        fun d(task: QueuedTask, state: TaskState, s: String) {
            // The label s is left-justified and padded to 22 characters, so messages from the same
            // state line up; for example "start" gets 17 trailing spaces before the colon.
            TaskExecutor.log.fine("${state.id} ${String.format("%-22s", s)}: ${task.description}")
        }

        /**
         * Compares two arrays of mPathNodes and returns whether they can be interpolated from the same
         * base arrays: the node types must match and the number of params per node must match.
         */
        @JvmStatic
        fun e(pathNodes0: Array<PathNode>?, pathNodes1: Array<PathNode>?): Boolean {
            // A null array on either side is treated as not interpolatable rather than throwing.
            if (pathNodes0 == null || pathNodes1 == null) return false

            if (pathNodes0.size != pathNodes1.size) return false

            for (i in pathNodes0.indices) {
                val pathNode0 = pathNodes0[i]
                val pathNode1 = pathNodes1[i]
                // Only the shape is compared, never the values, so "L" with params (0,0) matches
                // "L" with params (5,9).
                if (pathNode0.type != pathNode1.type ||
                    pathNode0.params.size != pathNode1.params.size
                ) {
                    return false
                }
            }

            return true
        }

        /**
         * Copies an array into one of the new length, truncating it or filling the end with zeros
         */
        @JvmStatic
        fun f(input: FloatArray, newLength: Int): FloatArray {
            // A negative length is rejected before any allocation.
            if (newLength < 0) {
                throw IllegalArgumentException()
            }

            val existingLength = input.size
            if (existingLength < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            // Input of size 5 with newLength 3 copies 3 values; with newLength 7 it copies 5, and
            // the last two stay 0.0 from FloatArray's default.
            val copyLength = Math.min(newLength, existingLength)
            val result = FloatArray(newLength)
            System.arraycopy(input, 0, result, 0, copyLength)

            return result
        }

        @JvmStatic
        fun g(pathData: String?): Array<PathNode>? {
            if (pathData == null) return null

            // Splits the path data at each command letter and parses the numbers after it.
            val result = ArrayList<PathNode>()
            // end starts at 1 so the command letter at index 0 is never taken as a boundary; each
            // segment runs from one command letter up to the next.
            var end = 1
            var start = 0
            while (end < pathData.length) {
                // Note that 'e' or 'E' are not valid path commands, but could be
                // used for floating point numbers' scientific notation.
                // Therefore, when searching for next command, we should ignore 'e'
                // and 'E'.
                while (end < pathData.length) {
                    val c = pathData[end]
                    // The product of the two differences is <= 0 only when c lies in the range,
                    // e.g. 'M' gives 12 * -13 < 0, so this detects any ASCII letter.
                    if (((c - 'A') * (c - 'Z') <= 0 || (c - 'a') * (c - 'z') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                // The trim predicate drops spaces and also any control characters at either end.
                val s = pathData.substring(start, end).trim { it <= ' ' }
                if (s.isNotEmpty()) {
                    // z and Z close the subpath and take no numbers, so they get an empty params
                    // array.
                    val params = if (s[0] != 'z' && s[0] != 'Z') {
                        try {
                            // s.length is an upper bound on how many numbers fit, because each
                            // number takes at least one character.
                            val results = FloatArray(s.length)
                            var count = 0
                            // Index 0 holds the command letter, so scanning for numbers starts at
                            // 1.
                            var startPosition = 1
                            // The startPosition should always be the first character of the
                            // current number, and endPosition is the character after the current
                            // number.
                            while (startPosition < s.length) {
                                var endPosition = startPosition
                                var isExponential = false
                                var containsPoint = false
                                var foundSeparator = false
                                var endWithNegOrDot = false
                                while (endPosition < s.length) {
                                    // The flag from the previous character lets a '-' right after
                                    // 'e' stay inside the exponent, so "1e-5" is read as one
                                    // number.
                                    val isPrevExponential = isExponential
                                    isExponential = false
                                    // A space or comma ends a number, and so does a '-' that is
                                    // neither first nor after an exponent, e.g. "10-5" gives 10
                                    // and -5; a second '.' splits ".5.5" into 0.5 and 0.5.
                                    when (s[endPosition]) {
                                        ' ', ',' -> foundSeparator = true
                                        '-' -> if (endPosition != startPosition && !isPrevExponential) {
                                            foundSeparator = true
                                            endWithNegOrDot = true
                                        }
                                        '.' -> if (!containsPoint) {
                                            containsPoint = true
                                        } else {
                                            foundSeparator = true
                                            endWithNegOrDot = true
                                        }
                                        'E', 'e' -> isExponential = true
                                    }
                                    if (foundSeparator) break
                                    endPosition++
                                }
                                // Consecutive separators, as in ", ", give an empty token, which
                                // adds no number.
                                if (startPosition < endPosition) {
                                    results[count++] = s.substring(startPosition, endPosition).toFloat()
                                }
                                // A '-' or a second '.' already starts the next number
                                startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                            }
                            // Trims the buffer to the numbers actually found; "M10,20" gives a
                            // buffer of 6 with count 2, so the result is [10, 20].
                            f(results, count)
                        } catch (e: NumberFormatException) {
                            // Wraps the parse failure together with the offending segment text.
                            throw RuntimeException("error in parsing \"$s\"", e)
                        }
                    } else {
                        FloatArray(0)
                    }

                    val pathNode = PathNode()
                    pathNode.type = s[0]
                    pathNode.params = params
                    result += pathNode
                }
                // start moves to the command letter that ended the segment, and end steps past it
                // so the inner loop looks for the letter after that.
                start = end
                end++
            }
            // A lone command letter at the very end is never handled inside the loop. For "M1,1z"
            // the loop ends with start 4 and end 5, so a 'z' node is added here. For "M1L2", start
            // is 4, equal to the length, so nothing is added. An empty string gives an empty
            // array.
            if (end - start == 1 && start < pathData.length) {
                val pathNode = PathNode()
                pathNode.type = pathData[start]
                pathNode.params = FloatArray(0)
                result += pathNode
            }
            return result.toTypedArray()
        }

        @JvmStatic
        fun h(pathData: String?): Path? {
            // g returns null only for null input, so h returns null only then; otherwise the nodes
            // are applied to a new Path.
            val path = Path()
            val mPathNodes = g(pathData)
            if (mPathNodes != null) {
                try {
                    PathNode.applyTo(mPathNodes, path)
                } catch (e: RuntimeException) {
                    // Any runtime failure while applying the nodes is rethrown with the whole path
                    // data in the message.
                    throw RuntimeException("Error in parsing $pathData", e)
                }
                return path
            }
            return null
        }

        @JvmStatic
        fun i(sourcePathNodes: Array<PathNode>?): Array<PathNode>? {
            if (sourcePathNodes == null) {
                return null
            }
            // Each copy gets its own params array through f at the same length, so editing a copy
            // never changes the source nodes.
            return Array(sourcePathNodes.size) { i ->
                val source = sourcePathNodes[i]
                val copy = PathNode()
                copy.type = source.type
                copy.params = f(source.params, source.params.size)
                copy
            }
        }

        /**
         * Binder factory that j and m cast to FactoryProxy; it stays null until it is assigned.
         */
        @JvmField
        var a: DescriptorFactory? = null

        /**
         * Creates a BitmapDescriptor from the given value through the remote factory [a].
         *
         * @return BitmapDescriptor the corresponding BitmapDescriptor.
         */
        @JvmStatic
        fun j(f: Float): BitmapDescriptor {
            return try {
                val factory = a
                // The factory is checked before the cast, so a missing factory fails with that
                // message and not with a cast error.
                Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
                val proxy = factory as FactoryProxy
                val data = proxy.obtainData()
                data.writeFloat(f)
                // The float is sent with transaction code 5, and the strong binder in the reply is
                // wrapped as an IObjectWrapper.
                val reply = proxy.transact(data, 5)
                val wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder())
                // The reply is recycled only after the binder has been read from it.
                reply.recycle()
                BitmapDescriptor(wrapper)
            } catch (e: RemoteException) {
                // Converts the checked RemoteException into the unchecked RuntimeRemoteException,
                // so callers do not have to declare it.
                throw RuntimeRemoteException(e)
            }
        }

        @JvmStatic
        fun k(processingTime: Long): String {
            // processingTime is in nanoseconds, judging by the 1e3, 1e6 and 1e9 divisors. Rounding
            // goes half away from zero: positive values add half a unit and negative values
            // subtract it before the truncating division, so -1500 becomes -2 µs. The 999500
            // thresholds move values that would round to 1000 into the next unit: 999499 gives 999
            // µs, but 999500 gives 1 ms. The result is right-justified in six characters.
            return when {
                processingTime <= -999500000 -> String.format("%6s", EffectUtils.appendLongAndString(StringBuilder(), (processingTime - 500000000L) / 1000000000L, " s "))
                processingTime <= -999500 -> String.format("%6s", EffectUtils.appendLongAndString(StringBuilder(), (processingTime - 500000L) / 1000000L, " ms"))
                processingTime <= 0 -> String.format("%6s", EffectUtils.appendLongAndString(StringBuilder(), (processingTime - 500L) / 1000L, " \u00b5s"))
                processingTime < 999500 -> String.format("%6s", EffectUtils.appendLongAndString(StringBuilder(), (processingTime + 500L) / 1000L, " \u00b5s"))
                processingTime < 999500000 -> String.format("%6s", EffectUtils.appendLongAndString(StringBuilder(), (processingTime + 500000L) / 1000000L, " ms"))
                else -> String.format("%6s", EffectUtils.appendLongAndString(StringBuilder(), (processingTime + 500000000L) / 1000000000L, " s "))
            }
        }

        @JvmStatic
        fun l(typeName: String?, packageName: String?): ArgType {
            // Built-in type names map straight to ArgType constants. A null or empty name falls
            // back to STRING, and any other name is resolved as a class by reflection.
            when (typeName) {
                "integer" -> return ArgType.INT
                "integer[]" -> return ArgType.INT_ARRAY
                "long" -> return ArgType.LONG
                "long[]" -> return ArgType.LONG_ARRAY
                "float" -> return ArgType.FLOAT
                "float[]" -> return ArgType.FLOAT_ARRAY
                "boolean" -> return ArgType.BOOL
                "boolean[]" -> return ArgType.BOOL_ARRAY
                "string" -> return ArgType.STRING
                "string[]" -> return ArgType.STRING_ARRAY
                "reference" -> return ArgType.REFERENCE
            }
            if (typeName == null || typeName.isEmpty()) {
                return ArgType.STRING
            }
            try {
                var className: String = typeName
                // packageName is prepended with no separator whenever the name starts with a dot,
                // e.g. ".Foo" with "com.app" becomes "com.app.Foo".
                if (className.startsWith(".") && packageName != null) {
                    className = "$packageName$className"
                }
                // For array names only Parcelable and Serializable element classes are accepted.
                // An enum array ends up as SerializableArrayArgType, because Java enums are
                // Serializable.
                if (className.endsWith("[]")) {
                    className = className.substring(0, className.length - 2)
                    val parcelableType = Parcelable::class.java
                    val classType = Class.forName(className)
                    if (parcelableType.isAssignableFrom(classType)) {
                        return ParcelableArrayArgType(classType)
                    }
                    if (Serializable::class.java.isAssignableFrom(classType)) {
                        return SerializableArrayArgType(classType)
                    }
                } else {
                    val parcelableType = Parcelable::class.java
                    val classType = Class.forName(className)
                    // The order of checks matters: Enum comes before Serializable because every
                    // enum is Serializable and would otherwise never get EnumArgType.
                    if (parcelableType.isAssignableFrom(classType)) {
                        return ParcelableArgType(classType)
                    }
                    if (Enum::class.java.isAssignableFrom(classType)) {
                        return EnumArgType(classType)
                    }
                    if (Serializable::class.java.isAssignableFrom(classType)) {
                        return SerializableArgType(classType)
                    }
                }
                // Reached when the class matches none of the accepted kinds.
                throw IllegalArgumentException("$className is not Serializable or Parcelable.")
            } catch (e: ClassNotFoundException) {
                // A class that cannot be loaded becomes an unchecked RuntimeException.
                throw RuntimeException(e)
            }
        }

        /**
         * Creates a BitmapDescriptor from a Bitmap through the remote factory [a].
         *
         * @param image the bitmap to be used as an image.
         * @return BitmapDescriptor the corresponding BitmapDescriptor.
         */
        @JvmStatic
        fun m(image: Bitmap): BitmapDescriptor {
            // The image is checked before the factory, so a null bitmap fails first; the bitmap
            // then goes out with transaction code 6.
            Preconditions.checkNotNull(image, "image must not be null")
            return try {
                val factory = a
                Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
                val proxy = factory as FactoryProxy
                val data = proxy.obtainData()
                ParcelHelper.writeParcelable(data, image)
                val reply = proxy.transact(data, 6)
                val wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder())
                reply.recycle()
                BitmapDescriptor(wrapper)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        @JvmStatic
        fun reportError(`object`: Context, s: String, request: ResultListener) {
            // The same prefixed text is shown as a long toast and then passed to the listener
            // together with result code 2.
            showLongToast(`object`, `object`.getString(R.string.lessThanHalfMarks) + s)
            request.onResult(2, `object`.getString(R.string.lessThanHalfMarks) + s)
        }

        @JvmStatic
        fun showAlert(`object`: Context, title: String, message: String) {
            // Builds a dialog that cannot be cancelled and has a single OK button wired to
            // ConfirmClickListener with code 1.
            val materialAlertDialogBuilder = OptionDialog(`object`)
            materialAlertDialogBuilder.title = title
            materialAlertDialogBuilder.cancelable = false
            materialAlertDialogBuilder.message = message
            materialAlertDialogBuilder.setPositiveButton(`object`.getString(R.string.ok), ConfirmClickListener(`object`, 1))
            materialAlertDialogBuilder.show()
        }

        @JvmStatic
        fun handleServerMessage(`object`: Context, s: String, request: RetryResponseListener) {
            // Delegates with dialog set to false, so "Token expired" triggers a token refresh
            // rather than a dialog. This compiles only because RetryResponseListener is also a
            // ResultListener.
            handleServerMessage(`object`, s, false, request)
        }

        @JvmStatic
        fun handleServerMessage(`object`: Context, s: String, dialog: Boolean, request: ResultListener) {
            // Messages are matched exactly. "Invalid token" always shows the dialog, while "Token
            // expired" shows it only when dialog is true and otherwise refreshes the tokens
            // through request. "Dictionary blocked" shows a resource string, and any other text is
            // shown as it stands.
            when (s) {
                "Invalid token" -> showAlert(`object`, `object`.getString(R.string.incorrectToken), `object`.getString(R.string.fromWithTimeException))
                "Token expired" -> {
                    if (dialog) {
                        showAlert(`object`, `object`.getString(R.string.incorrectToken), `object`.getString(R.string.fromWithTimeException))
                    } else {
                        AuthTokens.refreshTokens(`object`, request)
                    }
                }
                "Dictionary blocked" -> showLongToast(`object`, `object`.getString(R.string.publicationBlocked))
                else -> {
                    showLongToast(`object`, s)
                }
            }
        }

        @JvmStatic
        fun showLongToast(`object`: Context, message: String) {
            // Every toast from these helpers uses the long duration.
            Toast.makeText(`object`, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Empty hook implementation; subclasses inherit it unless they override it.
     */
    override fun attach(rootView: View?) {}

    /**
     * Empty as well, so detaching releases nothing at this level.
     */
    override fun detach() {}
}
