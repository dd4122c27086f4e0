/*
 * Opens a DropdownMenu anchored to the clicked view. It starts with a header showing the transport
 * string and the icon for the current config.transport. Then comes one checked entry per role code
 * 1 to 4, each with a ClickHandler2 (code 14) carrying that code. The entry equal to selected is
 * marked selected, and a DismissAction (code 6) is set for when the menu closes.
 */
package app.ui3;

import android.view.View;

import app.auth.UserProfile;
import app.cadence.DismissAction;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.ui.ClickHandler2;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;

public final class OptionMenuClickListener implements View.OnClickListener {

  public final CadenceButton button;
  public final ProfileScreen owner;
  /**
   * Set from config.transport when the listener is built. onClick only reads it, so the mark stays
   * where it was unless something else updates this field.
   */
  public byte selected;

  public OptionMenuClickListener(ProfileScreen profileScreen, CadenceButton cadenceButton) {
    this.owner = profileScreen;
    this.button = cadenceButton;
    this.selected = MainActivityOK.config.transport;
  }

  @Override
  public void onClick(View view) {
    DropdownMenu dropdownMenu = new DropdownMenu(((ProfileScreen)this.owner).mainActivity.activity, view);
    dropdownMenu.useLightIcons = true;
    // Первый элемент в меню - заголовок, далее идет перечисление действий
    var buttonStyle = new ButtonStyle();
    buttonStyle.text = ((ProfileScreen)this.owner).mainActivity.getString(R.string.transport);
    buttonStyle.icon = UserProfile.getTransportIcon(((ProfileScreen)this.owner).mainActivity.activity, MainActivityOK.config.transport);
    buttonStyle.pressed = true;
    dropdownMenu.addItem(buttonStyle);

    ArrayList<Byte> list0 = new ArrayList<>();
    list0.add((byte) 1);
    list0.add((byte) 2);
    list0.add((byte) 3);
    list0.add((byte) 4);
    for (Byte b0 : list0) {
      buttonStyle = new ButtonStyle();
      buttonStyle.text = UserProfile.getRoleName(((ProfileScreen)this.owner).mainActivity.activity, b0);
      buttonStyle.checked = true;
      var clickHandler = new ClickHandler2(14, this, b0);
      buttonStyle.clickListener = clickHandler;
      if (this.selected == b0) {
        buttonStyle.selected = true;
      }
      dropdownMenu.addItem(buttonStyle);
    }
    dropdownMenu.setOnDismissListener(new DismissAction(this, 6));
    dropdownMenu.show();
  }
}
