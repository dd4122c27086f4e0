/*
 * Ticker that drains an arc countdown for one traffic ban and then swaps in a stop button. Each
 * tick is multiplied by 60 to get elapsed seconds. While that value is below durationSeconds, the
 * arc's sweep angle is recomputed against banInfo.duration. Once it reaches durationSeconds, the
 * arc is removed and setupStopButton is called with an offset chosen from the saved timer status.
 * The ticker then unregisters itself from the fragment state's tickers, deferred through
 * pendingRemovals while notifying is set.
 */
package app.ui4;

import app.auth.Country;
import app.dimens.UiUtils;
import app.mapsheet.ArcPathView;
import app.route.ui.TrafficBan;
import app.state.FragmentState;
import app.timer.Ticker;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;

public final class TrafficBanAnimationListener implements Ticker {
    public final TrafficBanScreen host;
    public final int durationSeconds;
    public final CadenceConstraintLayout layout;
    public final ArcPathView arcView;
    public final TrafficBan banInfo;
    public final Country country;
    public final int slotIndex;
    public final CadenceButton button;


    public TrafficBanAnimationListener(TrafficBanScreen host, int durationSeconds, CadenceConstraintLayout layout, ArcPathView arcView, TrafficBan banInfo, Country country, int slotIndex, CadenceButton button)
    {
        this.host = host;
        this.durationSeconds = durationSeconds;
        this.layout = layout;
        this.arcView = arcView;
        this.banInfo = banInfo;
        this.country = country;
        this.slotIndex = slotIndex;
        this.button = button;
    }

    @Override
    public final void onTick(int tick)
    {
        ArcPathView arcView;
        // Each tick counts as 60 seconds: tick 3 gives 180, so with durationSeconds 180 the finish
        // branch runs on that tick.
        int elapsedSeconds = tick * 60;
        if(elapsedSeconds >= this.durationSeconds)
        {
            CadenceConstraintLayout layout = this.layout;
            layout.removeView(this.arcView);

            final TrafficBanScreen holders = this.host;
            final RouteMapFragment screen = holders.screen;
            // A missing trafficban_timerStatus defaults to 3. Status 3 places the stop button with
            // a 56 dp offset and status 2 with 64 dp. Any other status skips setupStopButton,
            // though the arc is still removed and the ticker still unregistered.
            int timerStatus = screen.prefs.getInt(
                    "trafficban_timerStatus",
                    3
            );
            TrafficBan banInfo = this.banInfo;
            Country country = this.country;
            int slot = this.slotIndex;
            CadenceButton button = this.button;
            CadenceConstraintLayout constraintLayout1 = this.layout;
            if(timerStatus == 3)
            {
                int offset2 = (int) UiUtils.dpToPx(56F);
                this.host.setupStopButton(banInfo, country, slot, button, constraintLayout1, offset2);
            }
            else if(timerStatus == 2)
            {
                int offset3 = (int) UiUtils.dpToPx(64F);
                this.host.setupStopButton(banInfo, country, slot, button, constraintLayout1, offset3);
            }

            // Unregister this ticker; while tickers are being notified the removal is deferred
            final TrafficBanScreen holders4 = this.host;
            final RouteMapFragment screens = holders4.screen;
            final FragmentState pauseHandlers = screens.adManager;
            boolean doubleFlag = pauseHandlers.notifying;
            if(doubleFlag)
            {
                pauseHandlers.pendingRemovals.add(this);
            }
            else
            {
                pauseHandlers.tickers.remove(this);
            }
        }
        else

        {
            arcView = this.arcView;
            // The finish test uses durationSeconds, while the arc uses banInfo.duration; these are
            // separate values. If toPercentInRange returns 25 for the elapsed time, percentOf
            // receives 75 and 360.
            float fill = elapsedSeconds;
            float startAt = 0F;
            float angle2 = UiUtils.percentOf(100F - UiUtils.toPercentInRange(startAt, fill, this.banInfo.duration), 360F);
            arcView.setSweepAngle(angle2);
        }
    }
}
