/*
 * Handles a tap on one row of the plan list and redraws that row's details. It resets every row in
 * the container to unselected with grey text and marks the tapped button selected. It then fills
 * the toggle button, the time range and the description from the route. The toggle button's icon,
 * countdown text and arc depend on three things: whether the route is current, whether the clock
 * lies inside its range, and iconMode. Times are compared as seconds of the day taken from the
 * host's clock.
 */
package app.route.ui;

import app.auth.Country;
import app.mapsheet.ArcPathView;
import app.mapsheet.ColorAnimatorListener;
import app.mapsheet.TextViewColorSetter;
import app.ui2.AppColors;
import app.dimens.UiUtils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

public final class PlanItemClickListener implements View.OnClickListener {

    public final CadenceTextView descriptionLabel;
    public final TrafficBan route;
    public final CadenceConstraintLayout iconLayout;
    public final CadenceButton button;
    public final CadenceLinearLayout container;
    public final boolean isCurrent;
    public final CadenceTextView timeLabel;
    public final CadenceButton toggleButton;
    public final CadenceTextView rangeLabel;
    public final int iconMode;
    public final TrafficBanSheet host;

    public PlanItemClickListener(TrafficBanSheet host,
                                 CadenceButton button,
                                 CadenceLinearLayout container,
                                 CadenceTextView timeLabel,
                                 TrafficBan route,
                                 CadenceButton toggleButton,
                                 CadenceTextView rangeLabel,
                                 CadenceTextView descriptionLabel,
                                 CadenceConstraintLayout iconLayout,
                                 boolean isCurrent,
                                 int iconMode) {
        this.host = host;
        this.button = button;
        this.container = container;
        this.timeLabel = timeLabel;
        this.route = route;
        this.toggleButton = toggleButton;
        this.rangeLabel = rangeLabel;
        this.descriptionLabel = descriptionLabel;
        this.iconLayout = iconLayout;
        this.isCurrent = isCurrent;
        this.iconMode = iconMode;
    }

    @Override
    public void onClick(View view) {

        CadenceButton button = this.button;
        // Tapping the row that is already selected does nothing.
        if (button.clicked) return;

        ViewGroup container = this.container;
        // Each child of the container must be a ViewGroup with a CadenceButton at index 0 and a
        // CadenceTextView at index 1, or the casts fail.
        for (int j = 0; j < container.getChildCount(); j++) {

            CadenceButton b = (CadenceButton) ((ViewGroup) container.getChildAt(j)).getChildAt(0);
            b.setClicked(false);
            b.setStrokeColor(Color.parseColor("#1A117E85"));
            ValueAnimator labelAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            labelAnimator.setDuration(250L);
            labelAnimator.addUpdateListener(new ColorAnimatorListener(new TextViewColorSetter(timeLabel, 1), timeLabel.tintList.getDefaultColor(), Color.parseColor("#70748F"), 1));
            labelAnimator.start();

            CadenceTextView tv = (CadenceTextView) ((ViewGroup) container.getChildAt(j)).getChildAt(1);
            ValueAnimator childAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            childAnimator.setDuration(250L);
            // The row's label fades from its current default tint to grey over 250 ms.
            childAnimator.addUpdateListener(new ColorAnimatorListener(new TextViewColorSetter(tv, 1), tv.tintList.getDefaultColor(), Color.parseColor("#70748F"), 1));
            childAnimator.start();
        }

        button.setStrokeColor(AppColors.strokeColor);
        ValueAnimator selectedAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        selectedAnimator.setDuration(250L);
        selectedAnimator.addUpdateListener(new ColorAnimatorListener(new TextViewColorSetter(timeLabel, 1), timeLabel.tintList.getDefaultColor(), Color.parseColor("#262837"), 1));
        selectedAnimator.start();

        // This is set after the loop, which unselects every row including this one, so the tapped
        // button ends as the only clicked one.
        button.setClicked(true);

        TrafficBan route = this.route;
        TrafficBanSheet host = this.host;
        int rangeStart = route.startTime;
        int rangeEnd = route.endTime;

        // minuteOfDay counts minutes, while route times are in seconds. For example, 14:30 gives
        // 870 × 60 = 52200.
        int currentTime = host.clock.minuteOfDay * 60;

        int remaining = rangeEnd - currentTime;

        int color;
        // More than four hours left picks the first colour, more than two hours the second, and
        // anything else the third, including a range that has already ended. Example: an end of
        // 18:00 (64800) at 14:30 (52200) leaves 12600 s, which is 3.5 h, so the second colour.
        if (remaining > (60 * 60 * 4))
            color = Color.parseColor("#CE494A");
        else if (remaining > (60 * 60 * 2)){
            color = Color.parseColor("#F3C04B");
        } else {
            color = Color.parseColor("#47A938");
        }

        CadenceButton toggleButton = this.toggleButton;
        toggleButton.setTextColor(color);

        String timeRange = TrafficBanSheet.formatTimeOfDay(rangeStart) + "-" + TrafficBanSheet.formatTimeOfDay(rangeEnd);
        rangeLabel.setText(timeRange);

        String description = route.description;
        TextView descriptionLabel = this.descriptionLabel;
        // A null, empty or whitespace-only description shows a fixed placeholder.
        if (description == null || description.trim().equals("")) {

            descriptionLabel.setText("Описание отсутствует");
        } else {
            descriptionLabel.setText(description);
        }

        ViewGroup layout = iconLayout;
        // Index 1 holds the arc added by an earlier click. Removing it first keeps at most one arc
        // in the icon layout.
        if (layout.getChildCount() > 1) {
            layout.removeViewAt(1);
        }

        Country country = route.country;

        Activity activity = host.activity;

        if (isCurrent) {
            int now = host.clock.minuteOfDay * 60;
            // Both ends of the range count as active.
            if (now >= rangeStart && now <= rangeEnd) {

                // Modes 0 and 2 show only a drawable and use 12 dp top padding. Modes 1 and 3 also
                // show the time left as text and use 4 dp.
                if (iconMode == 0) {

                    toggleButton.setPaddingTop((int) UiUtils.dpToPx(12));
                    Drawable drawable = TrafficBanSheet.buildIconDrawable(activity, country);
                    toggleButton.setCompoundDrawableAt(drawable, 1);
                } else if (iconMode == 1) {
                    // The countdown is the number of seconds from now to the end, formatted like a
                    // time of day.
                    toggleButton.setText(TrafficBanSheet.formatTimeOfDay(rangeEnd - now));
                    toggleButton.setPaddingTop((int) UiUtils.dpToPx(4));

                    Drawable drawable = TrafficBanSheet.buildIconDrawable(activity, country);
                    toggleButton.setCompoundDrawableAt(drawable, 1);
                } else if (iconMode == 2) {

                    // The remaining share of the range becomes the sweep in degrees. Example: at
                    // 10:30 in a 10:00–12:00 range, 25% has passed, 75% remains, and percentOf
                    // maps that to 270°.
                    float start = UiUtils.toPercentInRange(rangeStart, now, rangeEnd);
                    float percent = 100 - start;
                    float angle = UiUtils.percentOf(percent, 360);
                    int color2 = Color.parseColor("#FFFFFF");
                    toggleButton.setPaddingTop((int) UiUtils.dpToPx(12));


                    // The progress drawable gets color2, the sweep angle and the seconds left
                    // until the end.
                    Drawable drawable = TrafficBanSheet.buildProgressDrawable(host.activity, country, color2, angle, rangeEnd - (host.clock.minuteOfDay * 60));
                    toggleButton.setCompoundDrawableAt(drawable, 1);
                } else if (iconMode == 3) {

                    toggleButton.setPaddingTop((int) UiUtils.dpToPx(4));
                    int color2 = Color.parseColor("#FFFFFF");

                    // Mode 3 uses the same sweep as mode 2, plus the countdown text.
                    toggleButton.setText(TrafficBanSheet.formatTimeOfDay(rangeEnd - (host.clock.minuteOfDay * 60)));
                    float start = UiUtils.toPercentInRange(rangeStart, host.clock.minuteOfDay * 60, rangeEnd);
                    float percent = 100 - start;
                    float angle = UiUtils.percentOf(percent, 360);
                    Drawable drawable = TrafficBanSheet.buildProgressDrawable(host.activity, country, color2, angle, rangeEnd - (host.clock.minuteOfDay * 60));
                    toggleButton.setCompoundDrawableAt(drawable, 1);
                }
            } else {
                // Not active yet: an arc shows how much of the time until the start has passed.
                float start = UiUtils.toPercentInRange(0f, now, rangeStart);
                float percent = 100 - start;
                float angle = UiUtils.percentOf(percent, 360);
                // The arc is mirrored with scaleX -1 and fills the icon layout at index 1, which
                // the removal above clears on the next click.
                ArcPathView header = new ArcPathView(activity, 0);
                header.setId(View.generateViewId());
                header.setRadius(UiUtils.dpToPx(8));
                header.setColor(AppColors.dividerColor);
                header.setStartAngle(0);
                header.setSweepAngle(angle);
                header.setScaleX(-1);
                header.setScaleY(1);
                layout.addView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                toggleButton.setPaddingTop((int) UiUtils.dpToPx(12));

                toggleButton.setCompoundDrawableAt(TrafficBanSheet.buildIconDrawable(activity, country), 1);
                // The text is cleared so that a countdown from an earlier state does not remain.
                toggleButton.setText(null);
            }
        } else {
            // A route that is not current gets the static country icon and no text.
            toggleButton.setPaddingTop((int) UiUtils.dpToPx(12));

            toggleButton.setCompoundDrawableAt(TrafficBanSheet.buildIconDrawable(activity, country), 1);
            toggleButton.setText(null);
        }

        // Every branch ends with drawable slot 1 sized to a 56 dp square.
        toggleButton.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(56), (int) UiUtils.dpToPx(56));
    }

}
