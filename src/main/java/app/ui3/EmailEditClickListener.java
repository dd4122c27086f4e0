/*
 * Handles a click on a profile action inside a bottom sheet. The default mode passes the activity
 * and a ResponseCallback, holding this listener and the sheet, to c_2.loadNotice. Modes 0 and 1
 * each open an ActionDialog holding an email field and an "Изменить" (change) button, with the
 * sheet's root set as the root view of both the field and the dialog. The two layouts match; only
 * the button's click handler differs. Mode 0 uses a ClickHandler2 with code 15 and mode 1 uses a
 * ClickAction with code 3, each holding this listener and the field.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;

import app.cadence.ClickAction;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.ui.ClickHandler2;
import app.ui2.ActionDialog;
import app.ui2.AppColors;

import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

/**
 * Opens an email prompt, or in the default mode hands off with ResponseCallback. Modes 0 and 1 build
 * the same dialog.
 */
public final class EmailEditClickListener implements View.OnClickListener {

  /**
   * Any value other than 0 or 1 takes the default branch.
   */
  public final int mode;
  public final ProfileScreen owner;
  /**
   * Supplies, through getBottomSheetRoot, the root view that the field and the dialog are attached
   * to.
   */
  public final BottomSheetView sheet;

  public EmailEditClickListener(ProfileScreen profileScreen, BottomSheetView bottomSheetView, int n2) {
    this.mode = n2;
    this.owner = profileScreen;
    this.sheet = bottomSheetView;
  }

  @Override
  public void onClick(View view) {
    switch (this.mode) {
      default: {
        com.bumptech.glide.c_2.loadNotice(this.owner.mainActivity.activity, new ResponseCallback(0, this, this.sheet));
        return;
      }
      case 1: {
        ActionDialog actionDialog = new ActionDialog(this.owner.mainActivity.activity);
        CadenceLinearLayout cadenceLinearLayout3 = new CadenceLinearLayout(this.owner.mainActivity.activity);
        cadenceLinearLayout3.setBackgroundColorTint(AppColors.tintColor);
        cadenceLinearLayout3.setCornersRadius(UiUtils.dpToPx(8.0f));
        cadenceLinearLayout3.setOrientation(1);
        cadenceLinearLayout3.setDividerSize(0, (int)UiUtils.dpToPx(8.0f));
        cadenceLinearLayout3.setShowDividers(2);
        cadenceLinearLayout3.setPadding((int)UiUtils.dpToPx(8.0f), (int)UiUtils.dpToPx(8.0f), (int)UiUtils.dpToPx(8.0f), (int)UiUtils.dpToPx(8.0f));
        CadenceEditText2 cadenceEditText3 = new CadenceEditText2(this.owner.mainActivity.activity);
        // The hint reads "user email". The same Russian strings are repeated in the mode 0 branch,
        // so change both branches together.
        cadenceEditText3.setHint("Email пользователя");

        cadenceEditText3.setInputType(147457);

        cadenceEditText3.setRootView(this.sheet.getBottomSheetRoot());
        CadenceButton cadenceButton3 = new CadenceButton(this.owner.mainActivity.activity);
        cadenceButton3.setText("Изменить");
        cadenceButton3.setTypeface(FontLoader.getFont(this.owner.mainActivity.activity, R.font.noto_sans_en));
        cadenceButton3.setTextColor(AppColors.overlayColor);
        cadenceButton3.setTextSize(16.0f);
        cadenceButton3.setBackgroundColorTint(AppColors.accentColor);
        cadenceButton3.setCornersRadius(UiUtils.dpToPx(14.0f));
        cadenceButton3.setOnClickListener(new ClickAction(this, cadenceEditText3, 3));
        // Width -1 is ViewGroup.LayoutParams.MATCH_PARENT. Heights are fixed at 52dp for the field
        // and 50dp for the button, converted with UiUtils.dpToPx.
        cadenceLinearLayout3.addView((View)cadenceEditText3, new ViewGroup.LayoutParams(-1, (int)UiUtils.dpToPx(52.0f)));
        cadenceLinearLayout3.addView((View)cadenceButton3, new ViewGroup.LayoutParams(-1, (int)UiUtils.dpToPx(50.0f)));
        actionDialog.setContentView((View)cadenceLinearLayout3);
        actionDialog.setRootView(this.sheet.getBottomSheetRoot());
        // Called after setContentView and setRootView, so the dialog is built with both already in
        // place.
        actionDialog.buildLayout();
        return;
      }
      case 0: {
        ActionDialog actionDialog = new ActionDialog(this.owner.mainActivity.activity);
        CadenceLinearLayout cadenceLinearLayout2 = new CadenceLinearLayout(this.owner.mainActivity.activity);
        cadenceLinearLayout2.setBackgroundColorTint(AppColors.tintColor);
        cadenceLinearLayout2.setCornersRadius(UiUtils.dpToPx(8.0f));
        cadenceLinearLayout2.setOrientation(1);
        // The divider size and padding use the same 8dp as the corner radius. dpToPx returns a
        // float, so each value is truncated with (int) where an int is needed.
        cadenceLinearLayout2.setDividerSize(0, (int)UiUtils.dpToPx(8.0f));
        cadenceLinearLayout2.setShowDividers(2);
        cadenceLinearLayout2.setPadding((int)UiUtils.dpToPx(8.0f), (int)UiUtils.dpToPx(8.0f), (int)UiUtils.dpToPx(8.0f), (int)UiUtils.dpToPx(8.0f));
        CadenceEditText2 cadenceEditText2 = new CadenceEditText2(this.owner.mainActivity.activity);
        cadenceEditText2.setHint("Email пользователя");

        cadenceEditText2.setInputType(147457);

        cadenceEditText2.setRootView(this.sheet.getBottomSheetRoot());
        CadenceButton cadenceButton2 = new CadenceButton(this.owner.mainActivity.activity);
        cadenceButton2.setText("Изменить");
        cadenceButton2.setTypeface(FontLoader.getFont(this.owner.mainActivity.activity, R.font.noto_sans_en));
        cadenceButton2.setTextColor(AppColors.overlayColor);
        cadenceButton2.setTextSize(16.0f);
        cadenceButton2.setBackgroundColorTint(AppColors.accentColor);
        cadenceButton2.setCornersRadius(UiUtils.dpToPx(14.0f));
        // DateSetListener reads a ClickHandler2's target as an EmailEditClickListener and its
        // extra as the email field. Keep those types if this handler's arguments change.
        cadenceButton2.setOnClickListener(new ClickHandler2(15, this, cadenceEditText2));
        cadenceLinearLayout2.addView((View)cadenceEditText2, new ViewGroup.LayoutParams(-1, (int)UiUtils.dpToPx(52.0f)));
        cadenceLinearLayout2.addView((View)cadenceButton2, new ViewGroup.LayoutParams(-1, (int)UiUtils.dpToPx(50.0f)));
        actionDialog.setContentView((View)cadenceLinearLayout2);
        actionDialog.setRootView(this.sheet.getBottomSheetRoot());
        actionDialog.buildLayout();
      }
    }
  }
}
