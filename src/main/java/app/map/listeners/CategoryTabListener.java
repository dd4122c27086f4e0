/*
 * Handles a click on one day tab in a scrolling strip. It marks this tab's button as the only
 * clicked one, scrolls the strip to it, then resizes and slides an indicator under it. It also
 * rebinds another button to a ClickActionListener with action 0, so toggling that button later
 * calls back into applyFilter for the tab chosen last. applyFilter builds a new TrafficBanSheet
 * from the tab's bans that KindFilter keeps.
 */
package app.map.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.rx;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceView;
import com.velvitor.paidversion.GoogleMapsOK;

import java.time.LocalDateTime;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import app.bans.BanRegistry;
import app.cadence.KindFilter;
import app.dimens.UiUtils;
import app.route.ui.DayInfo;
import app.route.ui.TrafficBanSheet;
import app.ui2.AppColors;

public final class CategoryTabListener implements View.OnClickListener {
    public final rx map;
    public final CadenceButton button;
    public final DayInfo tab;
    /**
     * Passed through to the TrafficBanSheet constructor.
     */
    public final boolean animate;
    public final int index;
    public final LocalDateTime timestamp;

    public CategoryTabListener(rx map, CadenceButton button, DayInfo tab,
                               boolean animate, int index, LocalDateTime timestamp) {
        this.map = map;
        this.button = button;
        this.tab = tab;
        this.animate = animate;
        this.index = index;
        this.timestamp = timestamp;
    }

    public final void applyFilter() {
        // The ArrayList copy lets removeIf below drop entries without touching tab.bans itself.
        ArrayList list = new ArrayList<>(this.tab.bans);
        list.removeIf(new KindFilter(this, 2));

        try {
            GoogleMapsOK activity = (GoogleMapsOK) map.t;
            // Any previous sheet has clearCollections called before it is replaced. If the
            // constructor then throws, mapStatus still holds that cleared sheet.
            if (activity.mapStatus != null) {
                activity.mapStatus.clearCollections();
            }
            activity.mapStatus = new TrafficBanSheet(activity.activity, this.animate,
                    map.o, activity.googleMap, activity.rootLayout, this.timestamp, activity.findViewById(R.id.path_info_test),
                    list, (BanRegistry) activity.cache.host);
        } catch (Exception exception) {
            // The sheet's constructor throws the JSON, XML and I/O failures unchecked.
            exception.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        // Unmarks every clicked CadenceButton in the strip and skips other child views. Once this
        // button is set below, at most one tab is marked clicked.
        for (int index = 0; index < ((CadenceLinearLayout) this.map.p).getChildCount(); ++index) {
            View el = ((CadenceLinearLayout) this.map.p).getChildAt(index);
            if (el instanceof CadenceButton) {
                if (((CadenceButton) el).clicked) {
                    ((CadenceButton) el).setClicked(false);
                    ((CadenceButton) el).setTextColor(AppColors.iconColor);
                }
            }
        }

        ((CadenceButton) this.map.q).setOnClickListener(new ClickActionListener(this, 0));

        this.button.setClicked(true);
        this.button.setTextColor(AppColors.overlayColor);

        ((CadenceHorizontalScrollView) this.map.r).smoothScrollTo((int) this.button.getX(),
                ((CadenceHorizontalScrollView) this.map.r).getScrollY());

        ViewGroup.LayoutParams params = ((CadenceView) this.map.s).getLayoutParams();
        // The indicator is 36 dp narrower than the button, 18 dp per side. For example, if
        // dpToPx(36) gives 72 and the button is 200 px wide, the width is 128 px. Its x adds 18 dp
        // to the button's position, the other button's position and that button's width.
        params.width = (int) (this.button.getWidth() - UiUtils.dpToPx(36));
        ((CadenceView) this.map.s).setLayoutParams(params);
        ((CadenceView) this.map.s).animate()
                .x(UiUtils.dpToPx(18) + this.button.getX() + ((CadenceButton) this.map.q).getX() +
                        ((CadenceButton) this.map.q).getWidth());
        // Runs last, after the selection state is updated.
        this.applyFilter();
    }
}
