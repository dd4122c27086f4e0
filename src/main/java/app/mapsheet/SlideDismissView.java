/*
 * Acts as an invisible edge strip that lets the user drag a panel's content horizontally and
 * settles it open or closed on release. handleTouch moves contentView between x = -width and 0,
 * fading scrimView and reporting progress to the owner's scroll-offset listeners; setOpen snaps or
 * animates to one end, resizes this strip and notifies the owner's state listeners.
 */
package app.mapsheet;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import clicks.ViewClickListener;
import app.ui4.ButtonStateBinder;
import app.ui4.ProgressHolder;
import app.dimens.UiUtils;

public final class SlideDismissView extends View {
    public final View scrimView;
    /**
     * Holds minus the content width, the x of the closed position.
     */
    public float buttonWidthDp;
    /**
     * Direction of the last move larger than 1 px; decides whether release opens or closes.
     */
    public boolean movingRight;
    /**
     * 2147483647 (Integer.MAX_VALUE as float) means no drag is in progress; setOpen restores it.
     */
    public float startX = 2147483647.0f;
    public final SlidingPanelLayout owner;
    public final View contentView;

    public SlideDismissView(Context context, SlidingPanelLayout host, View content, View scrim) {
        super(context);
        this.owner = host;
        this.contentView = content;
        this.scrimView = scrim;
    }

    public final boolean handleTouch(MotionEvent event, float baseX) {
        float rawX = event.getRawX();
        event.getRawY();
        int action = event.getAction();
        // MotionEvent actions: 1 is UP, 3 is CANCEL, 0 is DOWN and 2 is MOVE; only MOVE returns
        // true.
        if (action != 1 && action != 3) {
            if (action == 0) {
                return false;
            }
            if (action != 2) {
                return false;
            }

            float last = this.startX;
            View scrim = this.scrimView;
            View content = this.contentView;
            // First move of a drag: captures the closed x, sets startX (the expression reduces to
            // baseX), stops the parent intercepting and makes the scrim unclickable while
            // dragging.
            if (last == 2147483647F) {
                this.buttonWidthDp = -content.getWidth();
                this.startX = rawX - (rawX - baseX);
                getParent().requestDisallowInterceptTouchEvent(true);
                scrim.setClickable(false);
            }
            float diff = rawX - this.startX;
            float newPos = content.getX() + diff;
            // Bounds are exclusive, so a move reaching 0 or -width is dropped while startX still
            // advances; with width 400 and newPos -100, alpha is 0.75 if toPercent returns 25.
            if (newPos > this.buttonWidthDp && newPos < 0F) {
                content.setX(newPos);
                float alpha = UiUtils.toPercent(Math.abs(newPos), content.getWidth());
                float alphaValue = (100F - alpha) / 100F;
                for (ProgressHolder listener : this.owner.getOnScrollOffsetChangeListeners()) {
                    listener.progress.setProgress(alphaValue);
                }
                scrim.setAlpha(alphaValue);
            }
            if (diff > 1F) {
                movingRight = true;
            } else if (diff < -1F) {
                movingRight = false;
            }
            this.startX = rawX;
            return true;

        }

        // UP or CANCEL settles toward the last direction, animated.
        setOpen(movingRight, true);
        return false;
    }

    public final void setOpen(boolean open, boolean animate) {
        ArrayList<ButtonStateBinder> listeners = SlidingPanelLayout.stateListenersOf(this.owner);
        // Ends the drag so the parent may intercept again and the next move starts a new one.
        getParent().requestDisallowInterceptTouchEvent(false);
        startX = 2147483647.0f;
        ViewGroup.LayoutParams lp = getLayoutParams();
        View scrim = scrimView;
        View content = contentView;


        if (open) {

            if (animate) {
                content.animate().setDuration(250L).x(0F).setUpdateListener(new AlphaUpdateListener(this, 0));
            } else {
                content.setX(0F);
                scrim.setAlpha(1F);
            }

            // Open: the strip widens to the content width and the scrim click goes to
            // ViewClickListener mode 6; listeners get state 2.
            lp.width = content.getWidth();
            scrim.setOnClickListener(new ViewClickListener(this, 6));

            for (ButtonStateBinder listener : listeners) {

                listener.bindState(2);
            }
        } else {

            if (buttonWidthDp != -content.getWidth()) {
                buttonWidthDp = -content.getWidth();
            }

            if (animate) {
                content.animate().setDuration(250L).x(buttonWidthDp).setUpdateListener(new AlphaUpdateListener(this, 1));
            } else {
                content.setX(buttonWidthDp);
                scrim.setAlpha(0F);
            }

            // Closed: the strip shrinks to 30 dp and the scrim stops taking clicks; listeners get
            // state 1.
            lp.width = (int) UiUtils.dpToPx(30F);
            scrim.setOnClickListener(null);
            scrim.setClickable(false);


            for (ButtonStateBinder listener : listeners) {
                listener.bindState(1);
            }
        }

        // lp was changed in place, so setLayoutParams is needed to apply the new width.
        setLayoutParams(lp);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event, 0F);
    }
}
