/*
 * Turns the first location reported into the country shown on a TrafficBanScreen. It stops further
 * updates, reverse-geocodes the location to a country code, and shows the country name and a round
 * flag icon. It then stores a value derived from the country on owner.lastMinute and requests
 * reports through a NotificationHandler with code 28 that receives this object. Most constructor
 * fields are not read in onLocation, but the handler can reach them through this.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.tasks.AsyncTasks;
import app.auth.Country;
import app.dimens.UiUtils;
import app.drawable.ArcDrawable;
import app.mapsheet.SnapPagerView;
import app.notify.NotificationHandler;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import location.LocationListener;

public final class LocationFlagUpdater implements LocationListener
{
	public final TrafficBanScreen owner;
	public final CadenceTextView countryView;
	public final ImageView flagView;
	public final CadenceTextView titleView;
	public final SnapPagerView provider;
	public final CadenceScrollView topScroll;
	public final CadenceScrollView bottomScroll;
	public final BottomSheetView sheet;
	public final int sheetHeight;
	public final CadenceButton primaryButton;
	public final CadenceButton secondaryButton;
	
	public LocationFlagUpdater(TrafficBanScreen owner, CadenceTextView countryView, ImageView flagView, CadenceTextView titleView, SnapPagerView provider, CadenceScrollView topScroll, CadenceScrollView bottomScroll, BottomSheetView sheet, int sheetHeight, CadenceButton primaryButton, CadenceButton secondaryButton)
	{
		this.owner = owner;
		this.countryView = countryView;
		this.flagView = flagView;
		this.titleView = titleView;
		this.provider = provider;
		this.topScroll = topScroll;
		this.bottomScroll = bottomScroll;
		this.sheet = sheet;
		this.sheetHeight = sheetHeight;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
	}
	
	@Override
	public void onLocation(Location location)
	{
		// One fix is enough: the updates stop first, so they stop even when geocoding fails below.
		owner.screen.helper.stopLocationUpdates();
		
		final android.content.Context context = owner.context;
		final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		List<Address> addresses;
		
		try
		{
			// At most one address is requested. On IOException the stack trace is printed and
			// addresses becomes null, which has the same effect as an empty list: countryCode
			// keeps its initial empty string, and that is what Country.fromIsoCode receives.
			addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		}
		catch (IOException exception)
		{
			exception.printStackTrace();
			addresses = null;
		}
		
		String countryCode = "";
		if ((addresses != null) && (addresses.size() > 0))
		{
			countryCode = addresses.get(0).getCountryCode();
		}
		
		final Country country = Country.fromIsoCode(countryCode);
		final String countryName = Country.getName(context, country);
		countryView.setText(countryName);
		
		// New plain LayoutParams of 23 dp square replace the flag view's current ones, which drops
		// any margins or rules that the parent's own LayoutParams type carried.
		final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)(UiUtils.dpToPx(23)), (int)(UiUtils.dpToPx(23)));
		flagView.setLayoutParams(layoutParams);
		
		final GradientDrawable backgroundDrawable = new GradientDrawable();
		// An 80 dp corner radius is far more than half of the 23 dp side, so the grey background
		// draws as a full circle.
		backgroundDrawable.setCornerRadius(UiUtils.dpToPx(80));
		backgroundDrawable.setColor(Color.parseColor("#A2A6B3"));
		
		final ArcDrawable arcDrawable = new ArcDrawable();
		arcDrawable.setFlag(Country.getFlag(context, country));
		arcDrawable.radius = (int)(UiUtils.dpToPx(80));
		arcDrawable.clipped = true;
		arcDrawable.invalidateSelf();
		final LayerDrawable layeredDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, arcDrawable});
		final int padding = (int)(UiUtils.dpToPx(2));
		// Layer 1, the flag arc, is inset 2 dp on each side. On the 23 dp view it therefore covers
		// about 19 dp, leaving a 2 dp grey ring around it.
		layeredDrawable.setLayerInset(1, padding, padding, padding, padding);
		
		flagView.setImageDrawable(layeredDrawable);
		
		// The stored value is the code length minus one; for example, a length of 3 sets
		// owner.lastMinute to 2.
		final int countryCodeLengthLimit = Country.getCodeLength(country);
		// The country's UTC offset (hours) is set before the async call, which takes it as its
		// first argument; the clock and the ban map read it back.
		owner.lastMinute = (countryCodeLengthLimit - 1);
		// The handler is given this updater, so its code 28 handling can reach every view passed
		// to the constructor.
		AsyncTasks.requestReports(owner.lastMinute, new NotificationHandler(this, 28), context, false);
	}
}
