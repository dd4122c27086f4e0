/*
 * Handles the reply to one contact update started by ContactDismissListener and refreshes that
 * contact's icon. Every reply hides the shared updatingProgressBar, and only a status of 400 goes
 * on to retint. The icon is tinted with AppColors.iconColor when its field is null or empty, and
 * has its tint cleared otherwise. The mode picks the field and icon: 0 is phone/primary, 1 is
 * telegram/selected, 2 is viber/secondary, and anything else is whatsapp/extra.
 */
package app.ui3;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import app.auth.ResultListener;
import app.ui2.AppColors;

import com.velvitor.R;

public final class ContactTintCallback implements ResultListener {

  public final int mode;
  public final ContactDismissListener owner;

  public ContactTintCallback(ContactDismissListener o2, int n2) {
    this.mode = n2;
    this.owner = o2;
  }

  @Override
  public void onResult(short s2, String string) {
    switch (this.mode) {
      // Reached for mode 3, the value ContactDismissListener uses for whatsapp, and for any other
      // unmatched mode.
      default: {
        var holder = (ContactDismissListener) this.owner;
        ((ProfileScreen)holder.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).setVisibility(View.GONE);
        if (s2 != 400) return;
        // Reads the field as it is now, not the text that was sent, so an edit made after the
        // dismissal decides the tint.
        if (holder.whatsappField.getText() == null || holder.whatsappField.getText().toString().equals("")) {
          ((ImageView)holder.holder.extra).setImageTintList(ColorStateList.valueOf(AppColors.iconColor));
          return;
        }
        ((ImageView)holder.holder.extra).setImageTintList(null);
        return;
      }
      case 0: {
        var holder = (ContactDismissListener) this.owner;
        ((ProfileScreen)holder.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).setVisibility(View.GONE);
        // Any status other than 400 leaves the icon as it was; the bar has still been hidden just
        // above.
        if (s2 != 400) return;
        if (holder.phoneField.getText() == null || holder.phoneField.getText().toString().equals("")) {
          ((ImageView)holder.holder.primary).setImageTintList(ColorStateList.valueOf(AppColors.iconColor));
          return;
        }
        ((ImageView)holder.holder.primary).setImageTintList(null);
        return;
      }
      case 1: {
        var holder = (ContactDismissListener) this.owner;
        ((ProfileScreen)holder.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).setVisibility(View.GONE);
        if (s2 != 400) return;
        if (holder.telegramField.getText() == null || holder.telegramField.getText().toString().equals("")) {
          ((ImageView)holder.holder.selected).setImageTintList(ColorStateList.valueOf(AppColors.iconColor));
          return;
        }
        ((ImageView)holder.holder.selected).setImageTintList(null);
        return;
      }
      case 2: {
        var holder = (ContactDismissListener) this.owner;
        ((ProfileScreen)holder.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).setVisibility(View.GONE);
        if (s2 != 400) return;
        if (holder.viberField.getText() == null || holder.viberField.getText().toString().equals("")) {
          ((ImageView)holder.holder.secondary).setImageTintList(ColorStateList.valueOf(AppColors.iconColor));
          return;
        }
        ((ImageView)holder.holder.secondary).setImageTintList(null);
      }
    }
  }
}
