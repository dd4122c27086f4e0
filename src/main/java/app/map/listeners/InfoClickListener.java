package app.map.listeners;

import android.view.View;

import app.dimens.UiUtils;
import app.ui4.ActionHandler;

import com.velvitor.paidversion.GoogleMapsOK;

/**
 * Opens Google Maps with a string built from the stored code. owner.target must be a map screen
 * (GoogleMapsOK, GoogleMapsCarTransporter) or the cast throws.
 */
public final class InfoClickListener implements View.OnClickListener {
	public final short code;
	public final ActionHandler owner;

	public InfoClickListener(ActionHandler owner, short code) {
		this.owner = owner;
		this.code = code;
	}

	@Override
	public final void onClick(View view) {
		String code = android.support.v4.media.session.PointsApi.suggestEditLink(this.code);
		app.mapsheet.MapActivity map = (app.mapsheet.MapActivity) owner.target;
		int defaultState = GoogleMapsOK.DEFAULT_STATE;
		UiUtils.openGoogleMaps(map.activity, code);
	}
}
