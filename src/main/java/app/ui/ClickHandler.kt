/*
 * Routes clicks from several screens through one listener. The integer variant, fixed at
 * construction, picks the branch in onClick and decides what the untyped target and secondArg are
 * cast to. Branches show a parking-type info dialog, replay a click after closing a dropdown,
 * check onboarding choices before paging the shared auth_pager, start a web login or a credential
 * request, commit a bottom-sheet edit, or toggle a map tab. Each variant must be built with the
 * argument types its branch casts to, or onClick throws ClassCastException. Name, about, country
 * and transport pass between pages through static fields on ProfileFragment.
 */
package app.ui

import com.velvitor.R
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.facebook.FacebookActivity
import com.google.android.gms.internal.measurement.h1_2
import com.velvitor.customviews.CadenceButton
import com.velvitor.customviews.CadenceEditText2
import com.velvitor.customviews.bottomsheet.BottomSheetView

import app.auth.ParkingType
import app.ui2.ActionDialog
import app.ui2.AppColors
import app.dimens.UiUtils
import app.notify.CategoryFragment
import app.notify.ProfileFragment
import app.notify.LoginFragment
import app.notify.ScheduleFragment
import app.notify.FeedbackFragment
import app.notify.PendingAction
import app.mapsheet.DropdownMenu
import app.mapsheet.EditSheetClickListener
import app.mapsheet.IndexPredicate
import app.mapsheet.MapActivity
import app.dispatch2.CallbackRegistry
import app.dispatch2.LoginRequestCode
import app.belvera.BelveRa
import app.callbacks.MultiCallback
import app.connectivity.ConnectivityMonitor
import credentials.CredentialRequest as GetCredentialRequest
import androidx.core.content.ContextCompat as ActivityHelper
import credentials.CredentialManagerHelper
import googleid.GoogleIdOption as FilterItem
import app.sdk.Sdk
import app.sdk.AuthException
import app.tasks.AsyncTasks
import app.layout.ConstraintHelper
import app.login.LoginManager
import app.login.LoginUtils
import app.login.LoginTarget
import app.login.DefaultAudience
import app.login.LoginCallback
import app.login.LoginRequest
import app.login.CodeChallengeMethod
import app.login.ResultCode

import java.util.ArrayList
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executor

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds only the three constructor values. Any variant outside 0 to 7 falls to the map-tab branch.
 */
class ClickHandler : View.OnClickListener {
    val target: Any?
    val secondArg: Any?
    val variant: Int

    /**
     * The variant comes first here, while RunnableTask takes its variant last.
     */
    constructor(variant: Int, target: Any?, secondArg: Any?) : super() {
        this.variant = variant
        this.target = target
        this.secondArg = secondArg
    }

    /**
     * Every branch ends in return, except variant 4. That branch can throw AuthException when the
     * fragment has no activity, a publish permission is requested, or the login activity cannot be
     * started.
     */
    override fun onClick(view: View) {
        when (this.variant) {
            0 -> {
                val parkingType = target as ParkingType
                val message = ParkingType.getLabel(parkingType)
                // Only the second entry links to a page; entries 0 and 2..4 have no link, others an empty one.
                val url: String? = when (parkingType.ordinal) {
                    0, 2, 3, 4 -> null
                    1 -> "https://www.asfinag.at/"
                    else -> ""
                }
                // A null label from getLabel means no dialog is shown, even for the entry that has
                // a link.
                if (message != null) {
                    val context = secondArg as Context
                    val builder = ActionDialog(context)
                    builder.titleText = ParkingType.getName(parkingType)
                    builder.iconDrawable = ParkingType.getIcon(context, parkingType)
                    // The dialog icon is 72 dp in both directions, converted to pixels.
                    val intValue1 = UiUtils.dpToPx(72.0f).toInt()
                    val intValue2 = UiUtils.dpToPx(72.0f).toInt()
                    builder.width = intValue1
                    builder.height = intValue2
                    builder.messageText = message
                    // The else branch gives an empty string, which is non-null, so those entries
                    // also get the positive button and dismiss callback.
                    if (url != null) {
                        val spanHelper = h1_2(url, context, 3,
                            false
                        )
                        builder.positiveText = "\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u0430\u044f \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f"
                        builder.dismissCallback = spanHelper
                    }
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Only in landscape is
                    // extra padding added, read from a dimension resource.
                    if (context.getResources().getConfiguration().orientation == 2) {
                        builder.setDialogPadding(context.getResources()
                            .getDimension(R.dimen.ui_legacy_reopen_delay_ms).toInt())
                    }
                    builder.buildLayout()
                }
                return
            }

            1 -> {
                // The menu is dismissed first, then a click is replayed on the view passed as
                // secondArg, so that view's own listener does the real work.
                val dropdownMenu = target as DropdownMenu
                dropdownMenu.dismiss()
                (secondArg as View).callOnClick()
                return
            }

            2 -> {
                // Page 4 of auth_pager opens only once ProfileFragment.country is non-zero.
                // Otherwise a hint toast appears and the pager stays put.
                val categoryFragment = target as CategoryFragment
                if (ProfileFragment.country.toInt() != 0) {
                    categoryFragment.requireActivity().findViewById<ViewPager2>(R.id.auth_pager)!!
                        .setCurrentItem(4)
                    return
                }
                Toast.makeText(
                    (secondArg as View).getContext(),
                    categoryFragment.getString(R.string.schedule_category_selection_hint),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            3 -> {
                // The name comes from the fragment's messageInput and the second value from the
                // R.id.phone view inside secondArg. Only the name is required.
                val feedbackFragment = target as FeedbackFragment
                val name = feedbackFragment.messageInput.getText()
                val genderInput = (secondArg as View).findViewById<CadenceEditText2>(R.id.phone)!!
                val about = genderInput.getText()
                // A null or empty name stops here with a toast. A name of only spaces passes this
                // check and is stored as an empty string after trimming.
                if (name == null || name.length <= 0) {
                    Toast.makeText(
                        feedbackFragment.getContext(),
                        "\u0418\u043c\u044f \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u043f\u0443\u0441\u0442\u044b\u043c",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Trimming with it <= ' ' strips spaces and control characters from both ends. A
                // null second field becomes an empty string.
                val nameStr = name.toString().trim { it <= ' ' }
                val aboutStr = if (about != null) about.toString().trim { it <= ' ' } else ""
                feedbackFragment.requireContext()
                feedbackFragment.requireContext()
                // Both values go into static ProfileFragment fields before the pager moves to page
                // 3.
                ProfileFragment.name = (nameStr)
                ProfileFragment.about = (aboutStr)
                feedbackFragment.requireActivity().findViewById<ViewPager2>(R.id.auth_pager)!!
                    .setCurrentItem(3)
                return
            }

            4 -> {
                // Starts the Facebook login flow with the read permission "email".
                val loginFragment = this.target as LoginFragment
                val loginManager = this.secondArg as LoginManager
                val callbackManager = loginFragment.callbackManager

                val permissions: Collection<String> = Collections.singletonList("email")
                val activity = loginFragment.activity
                // A fragment detached from its activity throws before any request is built or any
                // callback is registered.
                if (activity == null) {
                    val message = "Cannot obtain activity context on the fragment $loginFragment"
                    throw AuthException(message)
                }

                // Each requested permission is checked. A publish permission in this read request
                // throws AuthException.
                for (permission in permissions) {
                    if (LoginUtils.isPublishPermission(permission)) {
                        val msg = ConstraintHelper.concat("Cannot pass a publish or manage permission (", permission, ") to a request for read authorization")
                        throw AuthException(msg)
                    }
                }

                val challenge = com.google.protobuf.I_2(permissions as List<String>)
                var codeChallenge = challenge.r as String?
                var codeChallengeMethod = CodeChallengeMethod.S256
                // The method starts as S256. If the call throws AuthException, the value read from
                // the challenge is kept unchanged and the method falls back to PLAIN.
                try {
                    codeChallenge = com.bumptech.glide.c_2.codeChallenge(codeChallenge)
                } catch (e: AuthException) {
                    codeChallengeMethod = CodeChallengeMethod.PLAIN
                }

                // Permissions are copied into a set, so duplicates collapse. The state is a fresh
                // random UUID on every click.
                val requestPermissions = (challenge.p as Collection<String>).toSet()
                val clientId = Sdk.getApplicationId()
                val state = UUID.randomUUID().toString()
                val nonce = challenge.q as String?
                val codeVerifier = challenge.r as String?

                val loginRequest = LoginRequest(requestPermissions, clientId, state, nonce, codeVerifier, codeChallenge, codeChallengeMethod)
                // isReauthorize is true only when AsyncTasks reports an active token. The
                // remaining flags are fixed to false and authType to null.
                loginRequest.isReauthorize = AsyncTasks.hasActiveToken()
                loginRequest.authType = null
                loginRequest.isMessengerLogin = false
                loginRequest.isFamilyLogin = false
                loginRequest.isNativeOnly = false

                val resultHost = com.google.android.gms.internal.measurement.w_2(activity, callbackManager)
                val logger = LoginUtils.loggerHolder.getLogger(activity)
                // Start logging is best effort. It is skipped when there is no logger or
                // BelveRa already tracks it, and any Throwable is handed to BelveRa so the
                // login still goes on.
                if (logger != null) {
                    // isFamilyLogin was set to false just above, so the event logged here is
                    // fb_mobile_login_start.
                    val eventName = if (loginRequest.isFamilyLogin) {
                        "foa_mobile_login_start"
                    } else {
                        "fb_mobile_login_start"
                    }
                    if (!BelveRa.isTracked(logger)) {
                        try {
                            val bundle = LoginUtils.newLoggingBundle(loginRequest.requestData)
                            try {
                                // A JSONException while building the extras is swallowed. The
                                // event is still logged, just without 6_extras.
                                val jSONObject = JSONObject()
                                jSONObject.put("login_behavior", "NATIVE_WITH_FALLBACK")
                                jSONObject.put("request_code", LoginRequestCode.Login.toRequestCode())
                                jSONObject.put("permissions", TextUtils.join(",", loginRequest.permissions as Iterable<*>))
                                jSONObject.put("default_audience", DefaultAudience.FRIENDS.toString())
                                jSONObject.put("isReauthorize", loginRequest.isReauthorize)
                                val facebookVersion: String? = logger.facebookVersion
                                if (facebookVersion != null) {
                                    jSONObject.put("facebookVersion", facebookVersion)
                                }
                                val loginTarget = LoginTarget.FACEBOOK
                                if (loginTarget != null) {
                                    jSONObject.put("target_app", "facebook")
                                }
                                bundle.putString("6_extras", jSONObject.toString())
                            } catch (e: JSONException) {
                            }
                            logger.eventsLogger.logEvent(bundle, eventName)
                        } catch (th: Throwable) {
                            BelveRa.trackCrash(logger, th)
                        }
                    }
                }

                // Under CallbackRegistry.lock, the first callback stored for the login request
                // code is kept. A later click does not replace it with its own LoginCallback.
                val lock = CallbackRegistry.lock
                val requestCode = LoginRequestCode.Login
                val requestCodeValue = requestCode.toRequestCode()
                val loginCallback = LoginCallback(loginManager)
                synchronized(lock) {
                    val callbacks = CallbackRegistry.callbacks
                    if (!callbacks.containsKey(requestCodeValue)) {
                        callbacks.put(requestCodeValue, loginCallback)
                    }
                }

                // The intent names FacebookActivity explicitly and uses the request's response
                // type as its action. It carries the Parcelable request inside a nested bundle
                // under the LoginFragment request key.
                val intent = Intent()
                intent.setClass(Sdk.getApplicationContext(), FacebookActivity::class.java)
                intent.setAction(loginRequest.responseType.toString())
                val bundle = Bundle()
                bundle.putParcelable("request", loginRequest)
                intent.putExtra("com.facebook.LoginFragment:Request", bundle)
                // resolveActivity checks that the activity is declared before launching. If it is
                // not, or launch throws ActivityNotFoundException, control falls through to the
                // failure path below.
                if (Sdk.getApplicationContext().getPackageManager().resolveActivity(intent, 0) != null) {
                    try {
                        requestCode.toRequestCode()
                        // The holder goes to the result callback before the launcher exists. It is
                        // filled right after register returns and before launch, under the key
                        // facebook-login.
                        val launcherHolder = PendingAction(8)
                        val launcher = (resultHost.p as FragmentActivity)
                            .activityResultRegistry
                            .register("facebook-login", androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), MultiCallback(10, resultHost, launcherHolder))
                        launcherHolder.value = launcher
                        launcher.launch(intent)
                        return
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                // The failure is first logged as a completed login with ResultCode.ERROR, then the
                // same exception is thrown to the click caller.
                val exception = AuthException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                LoginManager.logCompleteLogin(resultHost.p as FragmentActivity, ResultCode.ERROR, null, exception, false, loginRequest)
                throw exception
            }

            5 -> {
                val loginFragment = this.target as LoginFragment
                loginFragment.btnBack!!.setVisibility(View.VISIBLE)
                val filterItem: FilterItem
                // The first click sets active and builds the option with true. Every later click
                // builds it with false, and active stays true.
                if (!loginFragment.active) {
                    loginFragment.active = true
                    filterItem = FilterItem(true)
                } else {
                    filterItem = FilterItem(false)
                }
                val arrayList: ArrayList<FilterItem> = ArrayList()
                arrayList.add(filterItem)
                val getCredentialRequest = GetCredentialRequest(arrayList.toList())
                val cancellationSignal = CancellationSignal()
                val context: Context? = loginFragment.fragmentContext
                // fragmentContext must be non-null here. getMainExecutor makes the credential
                // result arrive on the main thread.
                val executor: Executor = ActivityHelper.getMainExecutor(context!!)
                val credentialManagerHelper: CredentialManagerHelper =
                    this.secondArg as CredentialManagerHelper
                // The monitor is the result callback. It is handed the fragment, the helper and
                // the cancellation signal before the async request starts.
                val connectivityMonitor = ConnectivityMonitor()
                connectivityMonitor.target = loginFragment
                connectivityMonitor.state = credentialManagerHelper
                connectivityMonitor.source = cancellationSignal
                connectivityMonitor.connected = true
                credentialManagerHelper.getCredentialAsync(
                    context,
                    getCredentialRequest,
                    cancellationSignal,
                    executor,
                    connectivityMonitor
                )
                return
            }

            6 -> {
                val scheduleFragment = this.target as ScheduleFragment
                // Page 6 opens only once ProfileFragment.transport is non-zero. Otherwise a prompt
                // toast is shown, with secondArg used as the Context.
                if (ProfileFragment.transport.toInt() != 0) {
                    scheduleFragment.requireActivity().findViewById<ViewPager2>(R.id.auth_pager)!!
                        .setCurrentItem(6)
                    return
                }
                val str: String = scheduleFragment.getString(R.string.schedule_transport_selection_prompt)
                Toast.makeText((this.secondArg as Context), str, Toast.LENGTH_SHORT).show()
                return
            }

            7 -> {
                // Commits the edited text unless the listener rejects it, then closes the sheet.
                val editText = (this.target as EditSheetClickListener).editor
                // The old text is saved first so it can be restored if the predicate rejects the
                // new value.
                val charSequence = editText.text
                editText.text = editText.inputField.getText()
                editText.textView.setText(editText.text)
                val indexPredicate: IndexPredicate? =
                    editText.onBottomSheetDismiss
                // selectionDisabled is cleared while the predicate runs and restored only on
                // rejection. On rejection, text and label go back to the saved value and the sheet
                // stays open.
                if (indexPredicate != null) {
                    val selectionEditText = editText.inputField
                    val disabled = selectionEditText.selectionDisabled
                    selectionEditText.selectionDisabled = false
                    if (!indexPredicate.test(2)) {
                        editText.inputField.selectionDisabled = disabled
                        editText.text = charSequence
                        editText.textView.setText(charSequence)
                        return
                    }
                }
                val bottomSheetView = this.secondArg as BottomSheetView
                // The keyboard is hidden using the sheet's root window token before the sheet
                // collapses.
                val systemService = bottomSheetView.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                systemService.hideSoftInputFromWindow(
                    bottomSheetView.rootView.windowToken,
                    0
                )
                // While the sheet is notifying, its listener list is not cleared at once; clearing
                // is deferred through a PendingAction instead.
                if (!bottomSheetView.notifying) {
                    bottomSheetView.listeners.clear()
                } else {
                    bottomSheetView.deferredAction = PendingAction(bottomSheetView, 3)
                }
                bottomSheetView.collapseVertically()
                // updateStyle receives the old hasText value, which is then inverted, and the
                // editor's inputField is dropped.
                val updateStyle: Boolean = editText.hasText
                editText.updateStyle(updateStyle)
                editText.hasText = !updateStyle
                editText.inputField = null
                return
            }

            else -> {
                // The clicked flag, the compound drawable and the value passed to googleMap all
                // switch together. The tint is then set to the warning color in both cases.
                val mapActivity = this.target as MapActivity
                val placesTab: CadenceButton = (this.secondArg) as CadenceButton
                val clicked: Boolean = placesTab.clicked
                if (clicked) {
                    placesTab.setClicked(false)
                    placesTab.setCompoundDrawableRes(2131165796)
                    mapActivity.googleMap.y(1)
                } else {
                    placesTab.setClicked(true)
                    placesTab.setCompoundDrawableRes(2131165797)
                    mapActivity.googleMap.y(4)
                }
                placesTab.setCompoundTintColor(0, AppColors.warningColor)
                return
            }

        }
    }
}
