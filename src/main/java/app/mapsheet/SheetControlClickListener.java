/*
 * One click listener for two map controls, chosen by mode. Mode 0 turns following back on and
 * moves the camera to the user marker. Any other mode toggles a bottom sheet looked up by id,
 * after collapsing the other sheets.
 */
package app.mapsheet;

import android.view.View;

import app.admin.AdminApi;
import app.bottomsheet.SheetState;
import app.camera.CameraUpdates;
import app.dimens.UiUtils;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class SheetControlClickListener implements View.OnClickListener
{
	public final MapActivity map;
	public final int mode;

	public SheetControlClickListener(MapActivity map, int mode)
	{
		this.mode = mode;
		this.map = map;
	}

	@Override
	public void onClick(View v)
	{
		switch (mode)
		{
			case 0:
				// Nothing happens if following is already on, or if no fix has created the marker
				// yet.
				if (!this.map.locateButton.clicked && this.map.userMarker != null)
				{
					this.map.locateButton.setClicked(true);
					this.map.locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(map.activity, 2131165800), 0);
					this.map.locateButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27), (int) UiUtils.dpToPx(27));
					LatLng lastMarkerPos = map.userMarker.getPosition();
					// The marker's current rotation becomes the camera bearing, and the camera
					// zoom is 15.
					float angle = map.userMarker.getRotation();
					this.map.googleMap.j(CameraUpdates.newCameraPosition(new CameraPosition(lastMarkerPos, 15, this.map.googleMap.p().tilt, angle)));
				}
				break;
			default:
				BottomSheetView sheet = this.map.findViewById(2131296565);
				MapActivity.collapseOtherSheets(this.map.rootLayout, sheet);
				// An expanded sheet collapses. A sheet in any other state expands.
				sheet.setState(sheet.getBehaviour().state == SheetState.EXPANDED_Y ? SheetState.COLLAPSED_Y : SheetState.EXPANDED_Y);
		}
	}
}
