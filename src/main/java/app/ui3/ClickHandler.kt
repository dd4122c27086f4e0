/*
 * Routes every click to one of twelve actions chosen by kind, and each action casts target to the
 * screen, dialog or widget it acts on. If kind and the type of target don't match, the click fails
 * with a ClassCastException. Most branches navigate, dismiss or toggle. The location branch
 * rebuilds the map's location overlay, and the last branch switches password masking while keeping
 * the cursor in place.
 */
package app.ui3

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.velvitor.ErrorActivity
import com.velvitor.MainActivityOK
import com.velvitor.OpenStreetMap
import com.velvitor.R
import com.velvitor.paidversion.GoogleMapsOK
import androidx.core.content.ContextCompat as ResourceAccess
import androidx.core.graphics.drawable.DrawableCompat as DrawableTools
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider as DeviceLocationSource
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay as LocationOverlay
import app.ui4.RouteMapFragment as MapsPage
import popup.PopupFragment
import app.notify.ContactFormFragment as GuestPage
import app.notify.LoginFragment as MainScreen
import app.notify.OptionGridFragment as ShortcutPage
import android.app.Dialog as CancelableSheet
import textfield.ClearTextIcon
import textfield.DropdownIcon
import textfield.PasswordToggleIcon
import widgets.ResultSheet

class ClickHandler : View.OnClickListener {
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onClick(view: View) {
        val target = target

        when (kind) {
            // Opens the main screen and finishes the error screen, so Back does not return to it.
            0 -> {(target as ErrorActivity)
                .startActivity(
                    Intent (target, MainActivityOK::class.java))
                target.finish()}
            1 -> {
                val map = target as OpenStreetMap
                // Earlier location overlays are turned off and removed first, so repeated clicks
                // do not stack overlays. The filtered copy lets removal happen while iterating.
                map.mapView.overlays.filterIsInstance<LocationOverlay>().forEach {
                    it.disableMyLocation()
                    map.mapView.overlays.remove(it)
                }
                val provider = DeviceLocationSource(map)
                val locationOverlay = LocationOverlay(provider, map.mapView)

                locationOverlay.enableMyLocation()


                // Renders the drawable into a bitmap at its intrinsic size, which is then used as
                // both the person icon and the direction arrow.
                val drawable = (DrawableTools
                    .wrap(ResourceAccess.getDrawable(map, R.drawable.ic_android_black_24dp)!!).mutate())
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                locationOverlay.setDirectionArrow(bitmap, bitmap)
                locationOverlay.enableFollowLocation()

                // Pushes the last known fix straight to the overlay so the position shows before
                // the provider's next update; a null fix is skipped.
                if (locationOverlay.isMyLocationEnabled) {
                    locationOverlay.myLocationProvider.lastKnownLocation?.let { locationOverlay.onLocationChanged(it, locationOverlay.myLocationProvider) }
                }

                // The overlay is added after the invalidate is posted; the redraw runs later on
                // the UI thread and so includes it.
                map.mapView.postInvalidate()

                map.mapView.overlays.add(locationOverlay)
            }
            // Moves the activity's auth pager to page index 5; the !! throws if the activity has
            // no auth_pager view.
            2 -> {((target as ShortcutPage).requireActivity())
                .findViewById<ViewPager2>(R.id.auth_pager)!!
                .setCurrentItem(5)}
            3 -> Toast.makeText ((target as GuestPage).context, "Вернитесь на главную страницу и зарегестрируйтесь", Toast.LENGTH_SHORT).show ()
            // Moves the screen's own pager to page index 1.
            4 -> (target as MainScreen)
                .viewPager.setCurrentItem(1)
            5 -> (target as CancelableSheet)
                .cancel()
            6 -> (target as PopupFragment).dismiss(false, true)
            7 -> (target as ResultSheet).close()
            8 -> {
                val fragment: Fragment = target as MapsPage
                fragment.startActivity(Intent(fragment
                    .requireActivity(), GoogleMapsOK::class.java))
            }
            9 -> {
                val clearIcon = target as ClearTextIcon
                val editText = clearIcon.editText
                // Without an attached EditText, the click does nothing.
                if (editText != null) {
                    editText.text?.clear()
                    clearIcon.refreshState()
                }
            }
            10 -> (target as DropdownIcon).toggle()
            else -> {
                val toggle = target as PasswordToggleIcon
                if (toggle.editText != null) {
                    // Saved so the cursor can be put back after the masking switch; a negative
                    // value means there is no selection, and it is skipped.
                    val selectionStart = toggle.editText.selectionEnd

                    // Masked text becomes plain; anything else, including no transformation
                    // method, becomes masked.
                    if (toggle.editText != null
                        && toggle.editText.transformationMethod is PasswordTransformationMethod) {
                        toggle.editText.transformationMethod = null
                    } else {
                        toggle.editText.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }

                    if (selectionStart >= 0) {
                        toggle.editText.setSelection (selectionStart)
                    }

                    // refreshState runs after the switch, so it sees the new masking state.
                    toggle.refreshState()
                }
            }
        }
    }
}
