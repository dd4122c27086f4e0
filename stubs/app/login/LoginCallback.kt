package app.login

// Stand-in for the Facebook SDK's login result hook registered with the callback manager: it hands a
// login screen's result to LoginManager, with the app's callback when one was given.

import android.content.Intent
import app.dispatch2.CallbackRegistry

class LoginCallback @JvmOverloads constructor(
    @JvmField val loginManager: LoginManager,
    @JvmField val callback: FacebookCallback? = null,
) : CallbackRegistry.Callback {
    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean =
        loginManager.onActivityResult(resultCode, data, callback)
}
