/*
 * Turns a date picked in a DatePickerDialog into a timestamp string. It passes that string,
 * together with the trimmed email from the handler's field, to AdminApi.setUserSubscription.
 */
package app.ui3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.admin.AdminApi;
import app.cadence.ResultDispatcher;
import app.ui.ClickHandler2;

import com.velvitor.customviews.CadenceEditText2;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

  public final ClickHandler2 handler;

  public DateSetListener(ClickHandler2 clickHandler2) {
    this.handler = clickHandler2;
  }

  @Override
  public void onDateSet(DatePicker datePicker, int n2, int n3, int n4) {
    // DatePicker months start at 0, hence the +1. Parts are not zero-padded, so month index 0 with
    // day 5 gives "-1-5".
    String string = n2 + "-" + (n3 + 1) + "-" + n4 + " 00:00:00";
    var clickHandler2 = this.handler;
    AdminApi.setUserSubscription(((EmailEditClickListener)((ClickHandler2)clickHandler2).target).owner.mainActivity.activity, ((CadenceEditText2)((ClickHandler2)clickHandler2).extra).getText().toString().trim(), string, new ResultDispatcher(3, this, string));
  }
}
