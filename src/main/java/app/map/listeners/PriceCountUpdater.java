/*
 * Fills per-category counts into card views in container when a result with code 400 arrives.
 * onResult parses the message as a JSON array with one object per card, in order. findCardView
 * maps each array index to a child of container, skipping children that contain a view tagged
 * selectAllButton. offset keeps the number of skipped children across calls.
 */
package app.map.listeners;

import app.auth.CurrentUser;
import app.auth.ResultListener;
import app.dispatch2.MultiDispatcher;

import android.view.ViewGroup;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.paidversion.GoogleMapsOK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PriceCountUpdater implements ResultListener {

    public final MultiDispatcher host;
    public final ViewGroup container;
    /**
     * Grows by one for each skipped child and is never reset, so later results reuse the shift.
     */
    public int offset;

    public PriceCountUpdater(MultiDispatcher host, ViewGroup container) {
        this.host = host;
        this.container = container;
        offset =0;
    }

    @Override
    public final void onResult(short rustCode, String message) {
        // Any code other than 400 is ignored.
        if (rustCode==400) {
            try {
                JSONArray jsonArray=new JSONArray(message);
                for (int i=0;i<jsonArray.length();++i) {
                    JSONObject innerObject=jsonArray.getJSONObject(i);
                    int free=innerObject.getInt("free");
                    // Example: free 3 and premium 5 give total 8. Child 1 shows 8 for a licensed
                    // user or 3 otherwise, and child 3 shows 8 either way.
                    int total=innerObject.getInt("premium")+free;
                    CadenceConstraintLayout constraintLayout1=findCardView(i);
                    GoogleMapsOK googleMapsOK=(GoogleMapsOK) host.getTarget();
                    if (
                            CurrentUser.loadCurrentUser(
                            googleMapsOK.activity).license)
                        ((CadenceButton)constraintLayout1
                                .getChildAt(1)).setText(total+"");
                    else ((CadenceButton)constraintLayout1
                            .getChildAt(1)).setText(free+"");
                    ((CadenceButton)constraintLayout1
                            .getChildAt(3)).setText(total+"");

                }
            } catch (JSONException e) {
                // Cards filled before the failing element keep their new text.
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: for children [bar with selectAllButton, cardA, cardB], index 0 skips child 0, sets
     * offset to 1 and returns cardA. Index 1 then returns child 2, cardB.
     */
    public final CadenceConstraintLayout findCardView(int index) {
        CadenceConstraintLayout constraintLayout=(CadenceConstraintLayout)
                container.getChildAt(offset +index);
        if (constraintLayout.findViewWithTag("selectAllButton")!=null) {
            offset++;
            return findCardView(index);
        }
        return constraintLayout;
    }
}
