package app.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Click handler of the repeat entries that the traffic-ban schedule menus offer but the app does
 * not carry out: 2 weekly (new ban menu), 3 weekly, 4 once this week, 5 once next week (ban
 * entry menu). It holds nothing but its kind, so a click only tells the user the choice is not
 * available; the menu itself shows the entry's check state. Kind 6 (a traffic-ban point's
 * button after its folder field was saved, app.ui4.ResultCallback kind 1) tells that the change
 * is saved.
 */
public final class ClickHandler3 implements View.OnClickListener {
    public final int kind;

    public ClickHandler3(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            Toast.makeText(view.getContext(), "Изменения сохранены", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(view.getContext(), "Этот вариант повтора недоступен", Toast.LENGTH_SHORT).show();
    }
}
