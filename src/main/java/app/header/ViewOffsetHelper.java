/*
 * Holds a view with a recorded top and left and, as a window-insets listener, grows the view's
 * height and top padding by the system-bar top inset.
 */
package app.header;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ViewOffsetHelper implements OnApplyWindowInsetsListener {

  public final View view;
  public int layoutTop;
  public int layoutLeft;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view,WindowInsetsCompat insets){

    int topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
    View v = this.view;
    if(layoutTop >= 0){
      // Example: layoutTop 56 and a 24px top inset give a height of 80; a negative layoutTop
      // leaves the height alone.
      v.getLayoutParams().height = layoutTop+topInset;
      // Reassigning the params is what requests a new layout; changing the height field alone does
      // not.
      v.setLayoutParams(v.getLayoutParams());
    }
    v.setPadding(
        v.getPaddingLeft(),
        layoutLeft+topInset,
        v.getPaddingRight(),
        v.getPaddingBottom()
    );

    return insets;
  }

  public ViewOffsetHelper(View view, int layoutTop, int layoutLeft) {
    this.layoutTop = layoutTop;
    this.view = view;
    this.layoutLeft = layoutLeft;
  }
}
