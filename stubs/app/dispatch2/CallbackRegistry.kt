package app.dispatch2

// Stand-in for the Facebook SDK's callback manager: activity results are handed, by request code, to
// the callbacks registered on this instance, then to those registered for every instance.

import android.content.Intent

class CallbackRegistry {
    /** A hook that takes an activity result. */
    interface Callback {
        fun onActivityResult(resultCode: Int, data: Intent?): Boolean
    }

    @JvmField
    val callbacks: HashMap<Int, Callback> = HashMap()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val own = callbacks[requestCode]
        if (own != null) {
            return own.onActivityResult(resultCode, data)
        }
        val shared = synchronized(lock) { shared[requestCode] }
        return shared?.onActivityResult(resultCode, data) ?: false
    }

    companion object {
        @JvmField
        val lock = Any()

        private val shared: HashMap<Int, Callback> = HashMap()

        /** The callbacks registered for every instance (guarded by lock). */
        val callbacks: HashMap<Int, Callback>
            get() = shared
    }
}
