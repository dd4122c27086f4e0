/*
 * A callback that receives a bottom sheet once it is ready.
 */
package app.mapsheet;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

public interface SheetOpenedCallback
{
	void onSheetReady(BottomSheetView sheet);
}
