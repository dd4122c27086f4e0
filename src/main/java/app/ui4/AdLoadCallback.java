/*
 * Reacts to the two callbacks of an ad load started elsewhere, with the behaviour chosen by mode.
 * Modes 0 and 1 expect owner to be a ServiceClickListener whose host.owner is a RouteMapFragment,
 * mode 2 expects a TrafficBanLongClickListener, and mode 3 and any other value expect a
 * MapLaunchClickListener. ServiceClickListener builds this with mode 0 or 1 after adding
 * progressBar and overlay to rootView. Method b removes those two views and shows a toast, while
 * method d gives the received object a mediation callback and then calls c with the owner's
 * activity.
 */
package app.ui4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velvitor.R;

public final class AdLoadCallback extends P2.b_2
{
	/**
	 * Decides both the class that owner is cast to and the code handed to d_2; if mode does not
	 * match owner's real class, the first cast throws ClassCastException.
	 */
	public final int mode;
	public final Object owner;
	public final ViewGroup rootView;
	public final ProgressBar progressBar;
	public final View overlay;
	
	public AdLoadCallback(Object owner, ViewGroup rootView, ProgressBar progressBar, View overlay, int mode)
	{
		super();
		this.mode = mode;
		this.owner = owner;
		this.rootView = rootView;
		this.progressBar = progressBar;
		this.overlay = overlay;
	}
	
	/**
	 * Every branch removes progressBar and overlay from rootView before building the message. The
	 * toast text is the adsLoadingError string with message1 appended by string concatenation, so
	 * message1's toString() is shown, and a null argument appears as "null".
	 */
	@Override
	public void b(E2.i_2 message1)
	{
		switch (mode)
		{
			case 0:
			{
				rootView.removeView(progressBar);
				rootView.removeView(overlay);
				final String message2 = ((RouteMapFragment)(((ServiceClickListener)(owner)).host.owner)).getString(R.string.adsLoadingError) + message1;
				Toast.makeText(((RouteMapFragment)(((ServiceClickListener)(owner)).host.owner)).getContext(), message2, Toast.LENGTH_SHORT).show();
				return;
			}
			case 1:
			{
				rootView.removeView(progressBar);
				rootView.removeView(overlay);
				final String message2 = ((RouteMapFragment)(((ServiceClickListener)(owner)).host.owner)).getString(R.string.adsLoadingError) + message1;
				Toast.makeText(((RouteMapFragment)(((ServiceClickListener)(owner)).host.owner)).getContext(), message2, Toast.LENGTH_SHORT).show();
				return;
			}
			case 2:
			{
				rootView.removeView(progressBar);
				rootView.removeView(overlay);
				final String message2 = ((TrafficBanLongClickListener)(owner)).host.screen.getString(R.string.adsLoadingError) + message1;
				Toast.makeText(((TrafficBanLongClickListener)(owner)).host.screen.getContext(), message2, Toast.LENGTH_SHORT).show();
				return;
			}
			case 3:
			{
				rootView.removeView(progressBar);
				rootView.removeView(overlay);
				final String message2 = ((MapLaunchClickListener)(owner)).fragment.getString(R.string.adsLoadingError) + message1;
				Toast.makeText(((MapLaunchClickListener)(owner)).fragment.getContext(), message2, Toast.LENGTH_SHORT).show();
				return;
			}
			// Any mode above 3 or below 0 lands here and behaves exactly like mode 3.
			default:
			{
				rootView.removeView(progressBar);
				rootView.removeView(overlay);
				final String message2 = ((MapLaunchClickListener)(owner)).fragment.getString(R.string.adsLoadingError) + message1;
				Toast.makeText(((MapLaunchClickListener)(owner)).fragment.getContext(), message2, Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}
	
	/**
	 * The branches differ only in the code given to d_2 and in where the activity comes from:
	 * modes 0, 1, 2 and 3 pass 4, 5, 6 and 7, and any other mode passes 8. For example, mode 2
	 * passes 6 and the activity of the TrafficBanLongClickListener's host.screen.
	 */
	@Override
	public void d(Object ad)
	{
		switch (mode)
		{
			case 0:
			{
				final P2.a_2 interstitialAd = ((P2.a_2)(ad));
				// d_2 receives this callback, so it can reach the public rootView, progressBar and
				// overlay fields; d itself removes neither view.
				final com.google.ads.mediation.d_2 cb = new com.google.ads.mediation.d_2(this, 4);
				interstitialAd.b(cb);
				// requireActivity throws IllegalStateException if the fragment is not attached to
				// an activity when the ad arrives.
				interstitialAd.c(((RouteMapFragment)(((ServiceClickListener)(owner)).host.owner)).requireActivity());
				return;
			}
			case 1:
			{
				final P2.a_2 interstitialAd = ((P2.a_2)(ad));
				final com.google.ads.mediation.d_2 cb = new com.google.ads.mediation.d_2(this, 5);
				interstitialAd.b(cb);
				interstitialAd.c(((RouteMapFragment)(((ServiceClickListener)(owner)).host.owner)).requireActivity());
				return;
			}
			case 2:
			{
				final P2.a_2 interstitialAd = ((P2.a_2)(ad));
				final com.google.ads.mediation.d_2 cb = new com.google.ads.mediation.d_2(this, 6);
				interstitialAd.b(cb);
				interstitialAd.c(((TrafficBanLongClickListener)(owner)).host.screen.requireActivity());
				return;
			}
			case 3:
			{
				final P2.a_2 interstitialAd = ((P2.a_2)(ad));
				final com.google.ads.mediation.d_2 cb = new com.google.ads.mediation.d_2(this, 7);
				interstitialAd.b(cb);
				interstitialAd.c(((MapLaunchClickListener)(owner)).fragment.requireActivity());
				return;
			}
			default:
			{
				final P2.a_2 interstitialAd = ((P2.a_2)(ad));
				final com.google.ads.mediation.d_2 cb = new com.google.ads.mediation.d_2(this, 8);
				interstitialAd.b(cb);
				interstitialAd.c(((MapLaunchClickListener)(owner)).fragment.requireActivity());
				return;
			}
		}
	}
}
