/*
 * Reacts to the closing of a contact-editing popup by pushing only the contact fields the user
 * changed. On dismiss, each of the four fields (phone, telegram, viber, whatsapp) is compared with
 * the matching value in MainActivityOK.config. For each one that differs, the shared
 * updatingProgressBar is shown, and the key name and new text go to d_2.n together with a
 * ContactTintCallback. That callback's mode, 0 to 3, tells it which field and icon to handle. The
 * four checks are independent, so closing the popup can start anywhere from zero to four calls.
 */
package app.ui3;

import android.view.View;
import android.widget.PopupWindow;

import app.ui.ActionClickListener;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;

import java.util.Objects;

public final class ContactDismissListener implements PopupWindow.OnDismissListener {

  /**
   * Row holder whose owner must be a ProfileScreen, since every branch casts it. Its icon views
   * are the ones the callbacks retint.
   */
  public final ActionClickListener holder;
  public final CadenceEditText2 phoneField;
  public final CadenceEditText2 telegramField;
  public final CadenceEditText2 viberField;
  public final CadenceEditText2 whatsappField;

  public ContactDismissListener(ActionClickListener actionClickListener, CadenceEditText2 cadenceEditText2, CadenceEditText2 cadenceEditText22, CadenceEditText2 cadenceEditText23, CadenceEditText2 cadenceEditText24) {
    this.holder = actionClickListener;
    this.phoneField = cadenceEditText2;
    this.telegramField = cadenceEditText22;
    this.viberField = cadenceEditText23;
    this.whatsappField = cadenceEditText24;
  }

  @Override
  public void onDismiss() {
    // A null text skips the field. Otherwise Objects.equals treats a null config value as
    // different, so with config.phone null an empty field still sends "" under "phone".
    if (!(this.phoneField.getText() == null || Objects.equals(MainActivityOK.config.phone, this.phoneField.getText().toString()))) {
      ((ProfileScreen)this.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).setVisibility(View.VISIBLE);
      ((ProfileScreen)this.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).bringToFront();
      // Mode 0 makes the callback recheck phone and retint the primary icon; the blocks below use
      // 1, 2 and 3 for telegram, viber and whatsapp in that order.
      com.bumptech.glide.d_2.n(new ContactTintCallback(this, 0), ((ProfileScreen)this.holder.owner).mainActivity.activity, "phone", this.phoneField.getText().toString());
    }
    if (!(this.telegramField.getText() == null || Objects.equals(MainActivityOK.config.telegram, this.telegramField.getText().toString()))) {
      ((ProfileScreen)this.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).setVisibility(View.VISIBLE);
      ((ProfileScreen)this.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).bringToFront();
      com.bumptech.glide.d_2.n(new ContactTintCallback(this, 1), ((ProfileScreen)this.holder.owner).mainActivity.activity, "telegram", this.telegramField.getText().toString());
    }
    if (!(this.viberField.getText() == null || Objects.equals(MainActivityOK.config.viber, this.viberField.getText().toString()))) {
      ((ProfileScreen)this.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).setVisibility(View.VISIBLE);
      ((ProfileScreen)this.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).bringToFront();
      com.bumptech.glide.d_2.n(new ContactTintCallback(this, 2), ((ProfileScreen)this.holder.owner).mainActivity.activity, "viber", this.viberField.getText().toString());
    }
    if (!(this.whatsappField.getText() == null || Objects.equals(MainActivityOK.config.whatsapp, this.whatsappField.getText().toString()))) {
      ((ProfileScreen)this.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).setVisibility(View.VISIBLE);
      ((ProfileScreen)this.holder.owner).mainActivity.findViewById(R.id.updatingProgressBar).bringToFront();
      com.bumptech.glide.d_2.n(new ContactTintCallback(this, 3), ((ProfileScreen)this.holder.owner).mainActivity.activity, "whatsapp", this.whatsappField.getText().toString());
    }
  }
}
