/*
 * Dispatches a tap on one of several service entries, chosen by action. Actions 0 and 3, and any
 * value above 3, open a fixed web page using host.primary as the Context. Actions 1 and 2 open
 * GoogleMapsMytoActivity or GoogleMapsCzechActivity directly when MainActivityOK.config.license is
 * set. Without the license, if the MainActivityOK in host.selected reports initialized, they cover
 * the root view with a progress bar and an overlay and start an ad load; the AdLoadCallback, with
 * mode 0 or 1, removes those views in its b path. If it is not initialized, they show the
 * adsNotReady toast.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.dimens.UiUtils;
import app.legacy.ObjectWrapper;
import app.ui.ActionClickListener;
import app.ui2.AppColors;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;

public final class ServiceClickListener implements View.OnClickListener
{
	/**
	 * Chooses the branch. Actions 1 and 2 pass the matching AdLoadCallback mode 0 or 1, which
	 * casts this listener back to reach host.owner.
	 */
	public final int action;
	public final ActionClickListener host;
	
	public ServiceClickListener(ActionClickListener host, int action)
	{
		this.action = action;
		this.host = host;
	}
	@Override
	public void onClick(View view)
	{
		switch (action)
		{
			case 0:
			{
				final android.content.Context context = (android.content.Context)(host.primary);
				UiUtils.openViewIntent(context, "https://www.eurovignettes.eu/portal/pl/booking/booking");
				return;
			}
			case 1:
			{
				// Purchased users go straight to the screen. host.owner must be a RouteMapFragment
				// here.
				if (MainActivityOK.config.license)
				{
					final Intent intent = new Intent(((RouteMapFragment)(host.owner)).getActivity(), GoogleMapsMytoActivity.class);
					((RouteMapFragment)(host.owner)).startActivity(intent);
				}
				else if (((MainActivityOK)(host.selected)).initialized.get())
				{
					// The progress bar is centred at its wrap-content size, and the overlay added
					// after it fills the whole root with AppColors.dividerColor.
					final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					final android.content.Context context = (((android.content.Context)(host.primary)));
					final ProgressBar progressBar = new ProgressBar(context);
					// Both views get freshly generated ids, but AdLoadCallback later removes them
					// by reference, not by id.
					progressBar.setId(View.generateViewId());
					
					final View backgroundOverlay = new View(context);
					backgroundOverlay.setId(View.generateViewId());
					backgroundOverlay.setBackground(new ColorDrawable(AppColors.dividerColor));
					
					// Both views are added to the root of host.secondary's hierarchy rather than
					// to host.secondary itself. host.secondary must be a View and that root must
					// be a ViewGroup, or the casts throw ClassCastException.
					final ViewGroup overlayRoot = (ViewGroup)(((View)(host.secondary)).getRootView());
					overlayRoot.addView(progressBar, params);
					overlayRoot.addView(backgroundOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					final ObjectWrapper state = new ObjectWrapper(7);
					final E2.d_2 config = new E2.d_2(state);
					// Mode 0 tells AdLoadCallback to treat this listener's host.owner as a
					// RouteMapFragment, for both the toast text and the activity.
					final P2.b_2 listener = new AdLoadCallback(this, overlayRoot, progressBar, backgroundOverlay, 0);
					P2.a_2.a(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", config, listener);
				}
				else
				{
					// Reached when the license flag is off and initialized is false, so nothing is
					// added to the view tree.
					final String message = ((RouteMapFragment)(host.owner)).getString(R.string.adsNotReady);
					Toast.makeText(((MainActivityOK)(host.selected)), message, Toast.LENGTH_SHORT).show();
				}
				return;
			}
			case 2:
			{
				// Same three-way choice as action 1, with GoogleMapsCzechActivity as the direct
				// target and mode 1 for AdLoadCallback; host.owner again has to be a
				// RouteMapFragment.
				if (MainActivityOK.config.license)
				{
					final Intent intent = new Intent(((RouteMapFragment)(host.owner)).getActivity(), GoogleMapsCzechActivity.class);
					((RouteMapFragment)(host.owner)).startActivity(intent);
				}
				else if (((MainActivityOK)(host.selected)).initialized.get())
				{
					final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					final android.content.Context context = (((android.content.Context)(host.primary)));
					final ProgressBar progressBar = new ProgressBar(context);
					progressBar.setId(View.generateViewId());
					
					final View backgroundOverlay = new View(context);
					backgroundOverlay.setId(View.generateViewId());
					backgroundOverlay.setBackground(new ColorDrawable(AppColors.dividerColor));
					
					final ViewGroup overlayRoot = (ViewGroup)(((View)(host.secondary)).getRootView());
					overlayRoot.addView(progressBar, params);
					overlayRoot.addView(backgroundOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					final ObjectWrapper state = new ObjectWrapper(7);
					final E2.d_2 config = new E2.d_2(state);
					final P2.b_2 listener = new AdLoadCallback(this, overlayRoot, progressBar, backgroundOverlay, 1);
					P2.a_2.a(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", config, listener);
				}
				else
				{
					final String message = ((RouteMapFragment)(host.owner)).getString(R.string.adsNotReady);
					Toast.makeText(((MainActivityOK)(host.selected)), message, Toast.LENGTH_SHORT).show();
				}
				return;
			}
			case 3:
			{
				final android.content.Context context = (android.content.Context)(host.primary);
				UiUtils.openViewIntent(context, "https://www.maut.toll-collect.de/ui/web/#/home");
				return;
			}
			// Any action above 3 lands here.
			default:
			{
				final android.content.Context context = (android.content.Context)(host.primary);
				UiUtils.openViewIntent(context, "https://www.hgvlevy.service.gov.uk/ords/pwslive/");
				return;
			}
		}
	}
}
