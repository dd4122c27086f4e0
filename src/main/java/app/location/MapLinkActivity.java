/*
 * Turns an incoming intent into a coordinate pair passed to onLocation. Shared plain text is
 * searched for an https link: links matching one host pattern have both numbers cut from the
 * query, while other links are loaded into a hidden WebView behind a progress card. A geo: view
 * intent is parsed directly as "lat,long". Unsupported or unparsable input only shows a short
 * toast and returns.
 */
package app.location;

import app.network.response.CounterTextWatcher;

import app.ui2.AppColors;
import app.ui2.CoordinatesCallback;

import app.dimens.UiUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitor.customviews.CadenceLinearLayout;

import app.constraint.ConstraintSetBuilder;

public abstract class MapLinkActivity extends Activity implements CoordinatesCallback {
  public String prefixText = null;

  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();
    String scheme = intent.getScheme();
    String url = null;

    int lat_pos = 0;
    int long_pos;
    int long_end;
    if(Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)){
      if(intent.getStringExtra(Intent.EXTRA_TEXT)!=null){
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        int urlStart = text.indexOf("https://");
        if(urlStart < 0){
          Toast.makeText(this,"Формат не поддерживается",Toast.LENGTH_SHORT).show();
          return;
        }
        prefixText = text.substring(0,urlStart);
        url = text.substring(urlStart);

        if(url.contains("yandex")){
          int v = url.indexOf("point%5D=");
          int v1 = url.indexOf("&whatshere");
          // "point%5D=" is 9 characters long, so v+9 is where the numbers start; rejecting v1 <
          // v+9 also covers a missing "&whatshere" (v1 = -1) and an end marker found before the
          // start.
          if(v < 0 || v1 < v+9){
            Toast.makeText(this,"Формат не поддерживается",Toast.LENGTH_SHORT).show();
            return;
          }

          String coordinates = url.substring(v+9,v1);

          // второй элемент
          int lastC = coordinates.indexOf("%2C");
          // The two numbers are separated by "%2C", the URL-encoded comma, which is why 3 is added
          // to reach the second one.
          if(lastC < 0){
            Toast.makeText(this,"Формат не поддерживается",Toast.LENGTH_SHORT).show();
            return;
          }
          double lastC1;
          double lastC2;
          try{
            lastC1 = Double.parseDouble(coordinates.substring(lastC+3));

            // первый элемент
            lastC2 = Double.parseDouble(coordinates.substring(0,lastC));
          }catch(NumberFormatException e){
            Toast.makeText(this,"Формат не поддерживается",Toast.LENGTH_SHORT).show();
            return;
          }

          // Example: "point%5D=37.62%2C55.75&whatshere" yields coordinates "37.62%2C55.75" and
          // lastC 5, so onLocation(55.75, 37.62) is called: the number after the comma is passed
          // first.
          onLocation(lastC1,lastC2);
          return;
        }
      }

      // Reached for shared links that do not match the host pattern; the page loads in a WebView
      // whose client is a CounterTextWatcher of kind 3.
      WebView view = new WebView(this);

      view.loadUrl(url);
      // GONE keeps the page invisible, so only the progress card is seen while it loads.
      view.setVisibility(View.GONE);
      view.setWebViewClient(new CounterTextWatcher(this,3));

      ConstraintLayout layout = new ConstraintLayout(this);
      layout.setBackground(new ColorDrawable(AppColors.dividerColor));
      CadenceLinearLayout cadenceLinearLayout = new CadenceLinearLayout(this);
      // A generated id is needed because the constraint calls below address the card only through
      // getId().
      cadenceLinearLayout.setId(View.generateViewId());
      cadenceLinearLayout.setBackgroundColorTint(AppColors.tintColor);
      cadenceLinearLayout.setCornersRadius(UiUtils.dpToPx(13.0F));
      cadenceLinearLayout.setPadding((int) UiUtils.dpToPx(16.0F));

      LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams((int) UiUtils.dpToPx(40.0F),(int) UiUtils.dpToPx(40.0F));
      progressParams.setMarginStart((int) UiUtils.dpToPx(8.0F));
      progressParams.gravity = Gravity.CENTER;
      cadenceLinearLayout.addView(new ProgressBar(this),progressParams);
      cadenceLinearLayout.addView(view);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2,-2);
      params.gravity = Gravity.CENTER;
      params.setMarginStart((int) UiUtils.dpToPx(8.0F));
      params.setMarginEnd((int) UiUtils.dpToPx(8.0F));
      TextView textView = new TextView(this);
      textView.setText("Получаем координаты подождите пожалуйста");
      textView.setTextColor(AppColors.overlayColor);
      cadenceLinearLayout.addView(textView,params);

      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the card spans the width and wraps its
      // height, while the root fills the window.
      layout.addView(cadenceLinearLayout,new ViewGroup.LayoutParams(-1,-2));

      setContentView(layout,new ViewGroup.LayoutParams(-1,-1));

      ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();

      constraintSetBuilder.clone(layout);

      // Two of the four connections carry a 16dp margin; the other two use the builder's default.
      constraintSetBuilder.connect(cadenceLinearLayout.getId(),6,0,6, (int) UiUtils.dpToPx(16.0F));
      constraintSetBuilder.connect(cadenceLinearLayout.getId(),3,0,3);
      constraintSetBuilder.connect(cadenceLinearLayout.getId(),7,0,7, (int) UiUtils.dpToPx(16.0F));
      constraintSetBuilder.connect(cadenceLinearLayout.getId(),4,0,4);
      constraintSetBuilder.applyTo(layout);

    }else if(Intent.ACTION_VIEW.equals(action) && "geo".equals(scheme)){
      // skip the "geo:" prefix
      String data = intent.getDataString().substring(4);
      // Example: "geo:55.75,37.62" leaves data "55.75,37.62", comma_pos 5, latitude parsed from
      // "55.75", and the longitude scan starting at index 6.
      int comma_pos = data.indexOf(",");
      if(comma_pos < 0){
        Toast.makeText(this,"Формат не поддерживается",Toast.LENGTH_SHORT).show();
        return;
      }
      long_pos = comma_pos + 1;
      // long_end starts equal to long_pos, so text without a number after the comma
      // ("geo:55.75,abc") gives an empty substring, parseDouble throws, and the toast is shown.
      long_end = long_pos;
      // The scan stops at the first char that is not a digit or '.' (a leading '-' is kept), so
      // "geo:55.7,37.6?z=10" yields 37.6.
      while(long_end < data.length() && (Character.isDigit(data.charAt(long_end))
          || data.charAt(long_end) == '.' || (long_end == long_pos && data.charAt(long_end) == '-'))){
        long_end++;
      }

      double latitude;
      double longtitude;
      try{
        // The latitude text is not scanned, so anything but a plain number before the comma fails
        // parsing.
        latitude = Double.parseDouble(data.substring(lat_pos,comma_pos));
        longtitude = Double.parseDouble(data.substring(long_pos,long_end));
      }catch(NumberFormatException e){
        Toast.makeText(this,"Формат не поддерживается",Toast.LENGTH_SHORT).show();
        return;
      }
      onLocation(latitude,longtitude);
    }else{
      Toast.makeText(this,"Формат не поддерживается",Toast.LENGTH_SHORT).show();
    }
  }
}
