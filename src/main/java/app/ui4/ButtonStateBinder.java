/*
 * Switches a toggle button and the views tied to it between two looks, chosen by mode and by the
 * value passed to bindState. Only the value 2 selects the first look, and every other value
 * selects the second. Mode 0, which the TrafficBanScreen constructor always sets, flips the
 * button's clicked flag, moves the DrawerArrowDrawable to 0 or 1, and shows or hides view along
 * with every item in the screen's items list. The MapActivity constructor takes its mode from the
 * caller: mode 1 treats owner as a GoogleMapsCarTransporter and any other value as a GoogleMapsOK.
 * Both of those relabel the text, swap the button icon and attach a new ExpandToggleListener that
 * holds this binder.
 */
package app.ui4;

import android.view.View;
import android.widget.TextView;

import app.admin.AdminApi;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import app.mapsheet.MapActivity;
import app.mapsheet.SlidingPanelLayout;
import app.dimens.UiUtils;

import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.ArrayList;

public final class ButtonStateBinder
{
	public final int mode;
	public final Object owner;
	public final CadenceButton button;
	public final TextView view;
	public final Object state;
	
	/**
	 * Here view is a CadenceButton and state is a DrawerArrowDrawable, which the mode 0 casts
	 * depend on.
	 */
	public ButtonStateBinder(TrafficBanScreen owner, CadenceButton button, DrawerArrowDrawable state, CadenceButton view)
	{
		this.owner = owner;
		this.button = button;
		this.state = state;
		this.view = view;
		mode = 0;
	}
	
	/**
	 * The SlidingPanelLayout stored as state is not read by bindState in mode 1 or in the default
	 * branch.
	 */
	public ButtonStateBinder(MapActivity owner, CadenceTextView view, CadenceButton button, SlidingPanelLayout state, int mode)
	{
		this.mode = mode;
		this.owner = owner;
		this.view = view;
		this.button = button;
		this.state = state;
	}
	
	public void bindState(int targetState)
	{
		switch (mode)
		{
			case 0:
			{
				final CadenceButton button2 = ((CadenceButton)(button));
				final DrawerArrowDrawable progress = ((DrawerArrowDrawable)(state));
				final TrafficBanScreen screen = ((TrafficBanScreen)(owner));
				
				// With targetState 2, the button is marked clicked, the arrow drawable is set to
				// progress 1.0, and view and all items become GONE, so they also give up their
				// layout space. Any other value reverses all three steps.
				if (targetState == 2)
				{
					button2.setClicked(true);
					progress.setProgress(1.0F);
					view.setVisibility(View.GONE);
					for (final E2.f_2 item: (ArrayList<E2.f_2>)(screen.items))
					{
						item.setVisibility(View.GONE);
					}
				}
				else
				{
					button2.setClicked(false);
					progress.setProgress(0.0F);
					view.setVisibility(View.VISIBLE);
					for (final E2.f_2 item: (ArrayList<E2.f_2>)(screen.items))
					{
						item.setVisibility(View.VISIBLE);
					}
				}
				return;
			}
			case 1:
			{
				final CadenceTextView label = ((CadenceTextView)(view));
				final GoogleMapsCarTransporter screen = ((GoogleMapsCarTransporter)(owner));
				
				if (targetState == 2)
				{
					label.setText(screen.getString(R.string.dimensionsCollapseExpand));
					
					final int margin = GoogleMapsCarTransporter.INITIAL_VALUE;
					button.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.activity, R.drawable.collapse), 0);
					// The listener receives this binder and code 0 on the collapse side or 1 on
					// the expand side. Its class comes from app.maps here, while the default
					// branch uses the one in app.map.listeners.
					button.setOnClickListener(new app.maps.ExpandToggleListener(this, (0)));
				}
				else
				{
					label.setText(screen.getString(R.string.dimensionsExpandButton));
					
					final int margin = GoogleMapsCarTransporter.INITIAL_VALUE;
					button.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.activity, R.drawable.expand), 0);
					button.setOnClickListener(new app.maps.ExpandToggleListener(this, (1)));
				}
				// Both sides end by setting the bounds of compound drawable slot 0 to a 24 dp
				// square, converted with UiUtils.dpToPx and truncated to int, so the size does not
				// depend on the loaded drawable.
				final int drawableSize = (int)(UiUtils.dpToPx(24));
				button.setCompoundDrawableBounds(0, drawableSize, drawableSize);
				return;
			}
			default:
			{
				final CadenceTextView label = ((CadenceTextView)(view));
				final GoogleMapsOK screen = ((GoogleMapsOK)(owner));
				
				if (targetState == 2)
				{
					// Unlike mode 1, the collapse label is set straight from the resource id,
					// while the expand label goes through getString with a numeric id.
					label.setText(R.string.dimensionsCollapseExpand);
					
					final int margin = GoogleMapsOK.DEFAULT_STATE;
					button.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.activity, R.drawable.collapse), 0);
					button.setOnClickListener(new app.map.listeners.ExpandToggleListener(this, (0)));
				}
				else
				{
					label.setText(screen.getString(2131886773));
					
					final int margin = GoogleMapsOK.DEFAULT_STATE;
					button.setCompoundDrawableAt(AdminApi.loadDrawableResource(screen.activity, R.drawable.expand), 0);
					button.setOnClickListener(new app.map.listeners.ExpandToggleListener(this, (1)));
				}
				final int drawableSize = (int)(UiUtils.dpToPx(24));
				button.setCompoundDrawableBounds(0, drawableSize, drawableSize);
				return;
			}
		}
	}
}
