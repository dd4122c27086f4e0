/*
 * Receives a status and text for one of several follow-up actions chosen by mode, with the target
 * cast differently per mode. Depending on the mode it starts the GoogleMapsOK activity from a
 * trial fragment, dims a button, shows a Russian toast, or forwards the result to a
 * CallbackDispatcher.
 */
package app.ui3;

import android.content.Intent;
import android.widget.Toast;

import app.auth.ResultListener;
import app.ui2.AppColors;
import app.ui4.AdRequestHandler;
import app.ui4.TrialClickListener;
import app.ui4.TrialStartClickListener;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.paidversion.GoogleMapsOK;

public final class ResultActionCallback implements ResultListener {

  public final int mode;
  public final Object target;

  public ResultActionCallback(Object object, int n2) {
    this.mode = n2;
    this.target = object;
  }

  @Override
  public void onResult(short s2, String string) {
    switch (this.mode) {
      // The default branch and mode 5 ignore the status and open GoogleMapsOK whatever the result.
      // They differ only in how the fragment is reached.
      default: {
        var holder = (com.google.ads.mediation.d_2)((CallbackDispatcher)this.target).data;
        var ok = holder.d;
        ((TrialClickListener)((AdRequestHandler)ok).listener).fragment.startActivity(new Intent(((TrialClickListener)((AdRequestHandler)ok).listener).fragment.getActivity(), GoogleMapsOK.class));
        return;
      }
      case 0: {
        if (s2 != 400) return;
        // parseBoolean returns true only for "true" in any letter case. Any other text, or null,
        // turns the button text to shadowColor.
        if (!Boolean.parseBoolean(string)) {
          int n2 = AppColors.shadowColor;
          ((CadenceButton) this.target).setTextColor(n2);
        }
        return;
      }
      // Modes 1 and 2 behave the same: on status 400 they show a "changed successfully" toast
      // using the ProfileScreen's activity.
      case 1: {
        var holder = (ToggleClickListener) this.target;
        if (s2 != 400) {
          return;
        }
        Toast.makeText(((ProfileScreen)((ToggleClickListener)holder).owner.target).mainActivity.activity, "Изменено успешно", Toast.LENGTH_SHORT).show();
        return;
      }
      case 2: {
        var holder = (ToggleClickListener) this.target;
        if (s2 != 400) {
          return;
        }
        Toast.makeText(((ProfileScreen)((ToggleClickListener)holder).owner.target).mainActivity.activity, "Изменено успешно", Toast.LENGTH_SHORT).show();
        return;
      }
      case 3: {
        // This mode checks for status 1 rather than 400. The toast asks the user to sign in again.
        if (s2 != 1) return;
        Toast.makeText(((androidx.fragment.app.FragmentActivity)this.target), "Теперь попробуйте войти заново", Toast.LENGTH_SHORT).show();
        return;
      }
      case 4: {
        ((CallbackDispatcher) this.target).onResult(s2, string);
        return;
      }
      case 5: {
        var holder = (com.google.ads.mediation.d_2)this.target;
        var ok = holder.d;
        ((TrialStartClickListener)((AdRequestHandler)ok).listener).host.fragment.startActivity(new Intent(((TrialStartClickListener)((AdRequestHandler)ok).listener).host.fragment.getActivity(), GoogleMapsOK.class));
      }
    }
  }
}
