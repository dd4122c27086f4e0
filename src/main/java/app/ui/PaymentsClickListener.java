/*
 * Keeps one mutable copy of the parking's payment codes for each listener, so toggles from earlier
 * openings of the menu carry over to the next one. Each pick saves the whole list at once through
 * AdminApi.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import app.admin.AdminApi;
import app.auth.EffectUtils;
import app.auth.PlaceDetails;
import app.auth.ResultListener;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;

/**
 * "Change parking payment" on the parking sheet. Kind 10: a menu of the 11 payment codes, the ones
 * the parking already lists checked; a pick adds or removes that code and sends the new list as the
 * point's "payments" value.
 */
public final class PaymentsClickListener implements View.OnClickListener {
    public final MapActivity activity;
    public final ArrayList<String> selected;
    public final PlaceDetails place;
    public final int kind;

    public PaymentsClickListener(MapActivity activity, String[] selected, PlaceDetails place, int kind) {
        this.activity = activity;
        // Copied into an ArrayList because the Arrays.asList view is fixed-size, and picks add and
        // remove codes.
        this.selected = new ArrayList<>(Arrays.asList(selected));
        this.place = place;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DropdownMenu menu = new DropdownMenu(activity, view);
        for (int code = 1; code <= 11; code++) {
            String value = String.valueOf(code);
            ButtonStyle item = new ButtonStyle();
            item.text = EffectUtils.getStateDescription(EffectUtils.findEffectCode((short) code));
            item.icon = EffectUtils.getIconForState(activity, EffectUtils.findEffectCode((short) code));
            item.checked = true;
            item.selected = selected.contains(value);
            item.clickListener = v -> {
                menu.dismiss();
                // remove returns false when the code was absent, so one pick toggles it: with [2,
                // 5], picking 5 leaves [2], and picking 7 then gives [2, 7].
                if (!selected.remove(value)) {
                    selected.add(value);
                }
                // An empty list is sent as "0"; otherwise the codes are joined in list order, e.g.
                // "2,7". The local list stays toggled whatever the reply is.
                String payments = selected.isEmpty() ? "0" : String.join(",", selected);
                AdminApi.updatePointInPoints(activity, String.valueOf(place.id), "payments", payments, (ResultListener) (status, message) ->
                        Toast.makeText(activity, status == 400 ? "Сохранено" : "Ошибка: " + status, Toast.LENGTH_SHORT).show());
            };
            menu.addItem(item);
        }
        menu.show();
    }
}
