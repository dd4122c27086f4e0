/*
 * Scroll callback that waits for an anchor view to reach the screen and then inserts one banner
 * view directly above it in a linear container. Each invoke compares the anchor's global visible
 * rectangle with a rectangle the size of the host activity's screen. The first time they overlap,
 * the listener unregisters itself from the scroll view and builds the banner from the host's
 * context. Removal is queued in pendingRemovals while the scroll view's notifying flag is set, so
 * the live listener list is left alone during notification. The new view is also appended to the
 * host's items list.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import app.host.HostActivity;
import app.dimens.UiUtils;
import app.legacy.ObjectWrapper;
import app.mapsheet.IntCallback;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceView;

public final class AdInsertionScrollListener implements IntCallback {
    public final TrafficBanScreen host;
    public final CadenceView anchorView;
    public final CadenceScrollView scrollView;
    public final CadenceLinearLayout container;


    public AdInsertionScrollListener(TrafficBanScreen routeDetailsHolder, CadenceView anchorView, CadenceScrollView scrollView, CadenceLinearLayout container)
    {
        this.host = routeDetailsHolder;
        this.anchorView = anchorView;
        this.scrollView = scrollView;
        this.container = container;
    }

    /**
     * The scroll value passed in is never read. Each call re-checks the anchor's position instead,
     * so the result does not depend on how far the view scrolled.
     */
    @Override
    public final void invoke(int value)
    {
        Rect rect;
        final View anchorView = this.anchorView;
        // isShown is false when the anchor or any ancestor is not visible. In that case result
        // stays false and nothing else happens on this call.
        final boolean shown = anchorView.isShown();
        boolean result = false;
        if(shown)
        {
            rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);

            Context context = anchorView.getContext();
            // The anchor's context is cast to HostActivity, so the anchor must live in that
            // activity or this throws ClassCastException. sizes[0] is used as the width and
            // sizes[1] as the height of the screen rectangle.
            int[] sizes = UiUtils.getScreenSizeOfActivity((HostActivity)context);
            Rect visibleRect = new Rect(
                    0,
                    0,
                    sizes[0],
                    sizes[1]
            );
            // intersect returns true when the two rectangles overlap. For example, an anchor at
            // (0,1800,1080,1900) against a screen of (0,0,1080,2000) gives true, and rect is
            // clipped to the overlap.
            result = rect.intersect(visibleRect);
        }

        // Once the anchor scrolls on screen, stop listening and insert a banner ad before it
        if(result)
        {
            CadenceScrollView scrollView = this.scrollView;

            boolean notifying = scrollView.notifyingListeners;

            if(notifying)
            {
                scrollView.pendingRemovals.add(this);
            }
            else

            {
                scrollView.scrollListeners.remove(this);
            }

            final TrafficBanScreen holders1 = this.host;
            final Context context = holders1.context;
            E2.h_2 adView = new E2.f_2(context);
            String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
            adView.setAdUnitId(adUnitId);
            E2.e_2 adSize = E2.e_2.h;
            adView.setAdSize(adSize);

            ObjectWrapper requestBuilder = new ObjectWrapper(7);
            E2.d_2 adRequest = new E2.d_2(requestBuilder);
            adView.a(adRequest);

            // Full width (MATCH_PARENT, -1) and wrap-content height (-2), centered by gravity 17,
            // which is Gravity.CENTER.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    -1,
                    -2
            );
            layoutParams.gravity = 17;

            CadenceLinearLayout linearLayout = this.container;
            // indexOfChild gives the anchor's current position, and inserting at that index pushes
            // the anchor down by one, so the banner sits just above it. If the anchor is not a
            // direct child, the index is -1 and addView appends at the end.
            int index = linearLayout.indexOfChild(anchorView);

            linearLayout.addView(adView, index, layoutParams);
            holders1.items.add(adView);
        }
    }
}
