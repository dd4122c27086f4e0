package app.login

// Stand-in for the Facebook SDK's login manager (the SDK isn't served; its login screen can't run
// here). The stand-in login screen com.facebook.FacebookActivity hands back the account that the
// system property "standin.facebook.account" names; this class reads that result and tells the
// app's FacebookCallback: success with that account, or cancel when there is none.

import android.app.Activity
import android.content.Context
import android.content.Intent

class LoginManager {

    /** Reads the login screen's result; true when it was handled. */
    fun onActivityResult(resultCode: Int, data: Intent?, callback: FacebookCallback?): Boolean {
        val token = data?.getStringExtra(FacebookResult.EXTRA_TOKEN)
        if (resultCode == Activity.RESULT_OK && token != null) {
            val userId = data.getStringExtra(FacebookResult.EXTRA_USER_ID) ?: ""
            val permissions = data.getStringArrayListExtra(FacebookResult.EXTRA_PERMISSIONS) ?: ArrayList()
            callback?.onSuccess(LoginResult(token, userId, HashSet(permissions)))
        } else {
            callback?.onCancel()
        }
        return true
    }

    companion object {
        @JvmField
        var instance: LoginManager? = null

        /** The SDK's login logging: accepted and dropped. */
        @JvmStatic
        fun logCompleteLogin(context: Context?, code: ResultCode, loggingExtras: Map<String, String>?,
                             exception: Exception?, wasLoginActivityTried: Boolean, request: LoginRequest?) {
        }
    }
}
