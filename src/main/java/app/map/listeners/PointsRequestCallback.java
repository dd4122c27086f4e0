package app.map.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;

import org.json.JSONArray;
import org.json.JSONException;

import app.auth.ResultListener;

/**
 * Point counts of the filter sheet's chips (tag 0 the parking type chips, 1 the device chips):
 * on 400 the answer, an array of {free, premium} counts in chip order, replaces the "(0)" of each
 * chip of that tag with free + premium.
 */
public final class PointsRequestCallback implements ResultListener {
    public final MapSheetClickListener owner;
    public final CadenceConstraintLayout chips;
    public final int tag;

    public PointsRequestCallback(MapSheetClickListener owner, CadenceConstraintLayout chips, int tag) {
        this.owner = owner;
        this.chips = chips;
        this.tag = tag;
    }

    @Override
    public void onResult(short code, String message) {
        if (code != 400) {
            return;
        }
        try {
            JSONArray counts = new JSONArray(message);
            int index = 0;
            for (int i = 0; i < chips.getChildCount() && index < counts.length(); i++) {
                View child = chips.getChildAt(i);
                if (!(child instanceof ViewGroup) || !(((ViewGroup) child).getChildAt(0) instanceof CadenceButton)) {
                    continue;
                }
                CadenceButton chip = (CadenceButton) ((ViewGroup) child).getChildAt(0);
                if (!String.valueOf(tag).equals(chip.getTag())) {
                    continue;
                }
                int total = counts.getJSONObject(index).optInt("free") + counts.getJSONObject(index).optInt("premium");
                String text = chip.getText().toString();
                int open = text.lastIndexOf(" (");
                chip.setText((open >= 0 ? text.substring(0, open) : text) + " (" + total + ")");
                index++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
