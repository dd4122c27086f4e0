package app.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Click handler of the repeat entries that the traffic-ban schedule menus offer but the app does
 * not carry out: 2 weekly (new ban menu), 3 weekly, 4 once this week, 5 once next week (ban
 * entry menu). It holds nothing but its kind, so a click only tells the user the choice is not
 * available; the menu itself shows the entry's check state.
 */
public final class ClickHandler3 implements View.OnClickListener {
    public final int kind;

    public ClickHandler3(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(view.getContext(), "Этот вариант повтора недоступен", Toast.LENGTH_SHORT).show();
    }
}
