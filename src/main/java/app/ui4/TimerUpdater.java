/*
 * Refreshes a traffic-ban timer row on each tick, and the constructor used fixes the mode. The one
 * taking a CadenceTextView before minutes gives mode 0, and the one taking a CadenceButton after
 * it gives mode 1. Every path rewrites rootLayout's tag: the string records the start and end
 * times, the elapsed value, the country code, index, purchased flag, label and description, and
 * its prefix separates waiting from active timers. Mode 0 shows a countdown text, while mode 1
 * draws an arc icon through owner.createArcDrawable. elapsed is multiplied by 60 before it is
 * compared with startTime and endTime.
 */
package app.ui4;

import android.graphics.Color;
import android.widget.TextView;

import app.auth.Country;
import app.auth.EffectUtils;
import app.dimens.UiUtils;
import app.timer.Ticker;

import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceTextView;

public final class TimerUpdater implements Ticker
{
	/**
	 * Set only by the constructors: 0 for the CadenceTextView one and 1 for the CadenceButton one.
	 */
	public final int mode;
	public final TrafficBanScreen owner;
	public final CadenceConstraintLayout rootLayout;
	/**
	 * startTime and endTime are always compared with elapsed × 60, so they share that unit.
	 */
	public final int startTime;
	public final int endTime;
	public final Country timerData;
	public final int index;
	public final boolean purchased;
	public final String label;
	public final String description;
	public final int minutes;
	public final TextView timerView;
	
	public TimerUpdater(TrafficBanScreen owner, CadenceConstraintLayout rootLayout, int startTime, int endTime, Country timerData, int index, boolean purchased, String label, String description, int minutes, CadenceTextView timerView)
	{
		mode = 0;
		this.owner = owner;
		this.rootLayout = rootLayout;
		this.startTime = startTime;
		this.endTime = endTime;
		this.timerData = timerData;
		this.index = index;
		this.purchased = purchased;
		this.label = label;
		this.description = description;
		this.minutes = minutes;
		this.timerView = timerView;
	}
	
	@Override
	public void tick(int elapsed)
	{
		switch (mode)
		{
			case 0:
			{
				// getTag() must not be null, since toString is called on it without a check. Any
				// tag beginning with "timerActive" counts as active.
				if (rootLayout.getTag().toString().startsWith("timerActive"))
				{
					final StringBuilder tag = EffectUtils.buildIndexedBuilder(startTime, endTime, "timerActivesT", "eT", "cT");
					tag.append(elapsed);
					tag.append("cO");
					tag.append(timerData.code);
					tag.append("cI");
					tag.append(index);
					tag.append("iL");
					tag.append(purchased);
					tag.append("pL");
					tag.append(label);
					tag.append("des");
					tag.append(description);
					final String newTag = tag.toString();
					rootLayout.setTag(newTag);
					
					// The colour depends on endTime and the fixed minutes field, not on elapsed.
					// Above 14400 (4 h) it uses #CE494A, above 7200 (2 h) #F3C04B, and otherwise
					// #47A938. For example, endTime 18000 and minutes 30 give 16200, so #CE494A.
					final int criticalSeconds = (endTime - (minutes * 60));
					final int timerColor;
					
					if (criticalSeconds > (60 * 60 * 4))
					{
						timerColor = Color.parseColor("#CE494A");
					}
					else if (criticalSeconds > (60 * 60 * 2))
					{
						timerColor = Color.parseColor("#F3C04B");
					}
					else
					{
						timerColor = Color.parseColor("#47A938");
					}
					
					// For example, endTime 3600 and elapsed 50 leave 600, which owner.formatClock
					// renders; 0 or less shows the finished text instead.
					final int remainingSeconds = (endTime - (elapsed * 60));
					if (remainingSeconds > 0)
					{
						final String remainingFormatted = owner.formatClock(remainingSeconds);
						timerView.setText(remainingFormatted);
						timerView.setTextColor(timerColor);
					}
					else
					{
						// When the timer has finished, the text turns #47A938, marquee scrolling
						// is enabled and 8 dp of side padding is added. The casts to
						// CadenceTextView rely on the mode 0 constructor's view type.
						timerView.setText(owner.screen.getString(R.string.timerFinished));
						timerView.setTextColor(Color.parseColor("#47A938"));
						
						((CadenceTextView)timerView).setMarqueeEnabled(true);
						
						final int sidePaddingDp = (int)(UiUtils.dpToPx(8));
						((CadenceTextView)timerView).setPaddingHorizontal(sidePaddingDp);
					}
				}
				else
				{
					// While waiting, the countdown targets startTime instead; for example,
					// startTime 1200 and elapsed 15 leave 300.
					final int remainingSeconds = (startTime - (elapsed * 60));
					if (remainingSeconds > 0)
					{
						final StringBuilder tag = EffectUtils.buildIndexedBuilder(startTime, endTime, "timersT", "eT", "cT");
						tag.append(elapsed);
						tag.append("cO");
						tag.append(timerData.code);
						tag.append("cI");
						tag.append(index);
						tag.append("iL");
						tag.append(purchased);
						tag.append("pL");
						tag.append(label);
						tag.append("des");
						tag.append(description);
						final String newTag = tag.toString();
						rootLayout.setTag(newTag);
						
						final String remainingFormatted = owner.formatClock(remainingSeconds);
						timerView.setText(remainingFormatted);
					}
					else
					{
						// When startTime has passed, the tag is rewritten with the active prefix
						// before the recursive call below.
						final StringBuilder tag = EffectUtils.buildIndexedBuilder(startTime, endTime, "timerActivesT", "eT", "cT");
						tag.append(elapsed);
						tag.append("cO");
						tag.append(timerData.code);
						tag.append("cI");
						tag.append(index);
						tag.append("iL");
						tag.append(purchased);
						tag.append("pL");
						tag.append(label);
						tag.append("des");
						tag.append(description);
						final String newTag = tag.toString();
						rootLayout.setTag(newTag);
						
						owner.screen.prefs.getInt("trafficban_timerStatus", 3);
						
						// The tag now marks the timer as active, so this call takes the active branch
						tick(elapsed);
					}
				}
				return;
			}
			default:
			{
				// Mode 1 always writes the active prefix and builds the tag by hand with the same
				// markers in the same order.
				final StringBuilder tag = new StringBuilder("timerActivesT");
				tag.append(startTime);
				tag.append("eT");
				tag.append(endTime);
				tag.append("cT");
				tag.append(elapsed);
				tag.append("cO");
				tag.append(timerData.code);
				tag.append("cI");
				tag.append(index);
				tag.append("iL");
				tag.append(purchased);
				tag.append("pL");
				tag.append(label);
				tag.append("des");
				tag.append(description);
				final String newTag = tag.toString();
				rootLayout.setTag(newTag);
				
				// The angle comes from startTime, elapsedSeconds and endTime through
				// UiUtils.toPercentInRange and percentOf on a 360 scale, and endTime minus
				// elapsedSeconds is passed as the remaining time. For example, elapsed 10 gives
				// elapsedSeconds 600.
				final int elapsedSeconds = (elapsed * 60);
				final float angle = UiUtils.percentOf(100.0F - UiUtils.toPercentInRange(startTime, elapsedSeconds, endTime), 360.0F);
				final CadenceButton timerButton = (CadenceButton)(timerView);
				timerButton.setCompoundDrawableAt(owner.createArcDrawable(timerButton, timerData, angle, (endTime - elapsedSeconds)), 1);
				// In this mode, minutes is used as both the width and the height bound of compound
				// slot 1, where the arc drawable sits. The cast to CadenceButton relies on the
				// mode 1 constructor.
				timerButton.setCompoundDrawableBounds(1, minutes, minutes);
				return;
			}
		}
	}
	
	/**
	 * Differs from the mode 0 constructor only in parameter order and view type, and that
	 * signature is what selects mode 1.
	 */
	public TimerUpdater(TrafficBanScreen owner, CadenceConstraintLayout rootLayout, int startTime, int endTime, Country timerData, int index, boolean purchased, String label, String description, CadenceButton timerView, int minutes)
	{
		mode = 1;
		this.owner = owner;
		this.rootLayout = rootLayout;
		this.startTime = startTime;
		this.endTime = endTime;
		this.timerData = timerData;
		this.index = index;
		this.purchased = purchased;
		this.label = label;
		this.description = description;
		this.timerView = timerView;
		this.minutes = minutes;
	}
}
