/*
 * Hosts the login page inside a ViewPager2 and wires its three sign-in buttons to their handlers.
 * onViewCreated runs the setup in order: it caches the context and root view, takes the pager's
 * adapter, creates a fresh CallbackRegistry, makes sure a shared LoginManager exists, and
 * registers a LoginResultCallback for the Login request code so a login result is routed back to
 * this fragment through FragmentCallback. The Facebook button gets that LoginManager and the
 * Google button gets a CredentialManagerHelper, both wrapped in ClickAction. loginWithGoogle
 * passes a Google ID token credential on to AuthClient.signIn under the "google" provider name.
 */
package app.notify

import com.velvitor.R
import app.camera.CameraUpdates as AuthClient
import app.ui.ClickHandler as ClickAction
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.dispatch2.CallbackRegistry
import app.dispatch2.LoginRequestCode as CallbackRequestCode
import app.sdk.AuthException
import handlers.FragmentCallback
import credentials.CredentialManagerHelper
import identity.GoogleIdTokenCredential
import app.ui3.ClickHandler as FragmentClickListener
import app.login.LoginManager
import app.login.LoginCallback as LoginResultCallback
import app.cadence.ResultDispatcher as LoginTask
import app.ui2.PagerItemsAdapter

class LoginFragment(val viewPager: ViewPager2) : Fragment() {

    /**
     * Set only in onViewCreated, so this stays null until the view exists.
     */
    var fragmentContext: Context? = null
    var rootView: View? = null
    var btnBack: View? = null
    var active = false
    var adapter: PagerItemsAdapter? = null
    var callbackManager: CallbackRegistry? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.fragmentContext = getContext()
        this.rootView = view
        btnBack = view.findViewById(R.id.btn_back)

        // A null adapter stays null, but a non-null adapter of another type throws
        // ClassCastException here.
        adapter = viewPager.adapter as PagerItemsAdapter?

        val btnGoogleSignIn = view.findViewById<Button>(R.id.btn_google_sign_in)

        // The !! throws NullPointerException if the layout has no btn_sign_in view.
        view.findViewById<View>(R.id.btn_sign_in)!!.setOnClickListener(FragmentClickListener(this, 4))

        callbackManager = CallbackRegistry()
        // Creates the shared login manager on first use.
        if (LoginManager.instance == null) {
            synchronized(LoginManager) {
                LoginManager.instance = LoginManager()
            }
        }
        // Read again after the creation block; the throw is reached only if instance is still null
        // at this point.
        val loginManager = LoginManager.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        val callbackManager = this.callbackManager
        val callback = FragmentCallback(this, 29)
        // The check also smart-casts the nullable local copy, so callbacks can be used below
        // without a null check.
        if (callbackManager !is CallbackRegistry) {
            throw AuthException("Unexpected CallbackManager, please use the provided Factory.")
        }
        val requestCode = CallbackRequestCode.Login.requestCode()
        val resultCallback = LoginResultCallback(loginManager, callback)
        // Each onViewCreated builds a new registry at the earlier step, so callbacks registered by
        // an earlier view are not kept.
        callbackManager.callbacks.put(requestCode, resultCallback)
        view.findViewById<Button>(R.id.btn_facebook_sign_in)!!.setOnClickListener(ClickAction(4, this, loginManager))

        val credentialManagerHelper = CredentialManagerHelper(18)
        btnGoogleSignIn!!.setOnClickListener(ClickAction(5, this, credentialManagerHelper))
    }

    companion object {
        @JvmStatic
        fun loginWithGoogle(fragment: LoginFragment, credential: GoogleIdTokenCredential?) {
            // fragmentContext is null if this runs before onViewCreated; the credential is passed
            // both inside the LoginTask and as the final argument.
            AuthClient.signIn(fragment.fragmentContext, "google", "", "", LoginTask(6, fragment, credential), credential)
        }
    }
}
