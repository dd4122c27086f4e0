/*
 * Handles the two entries of a DropdownMenu reached from a RouteItemLongClickListener, and both
 * entries dismiss the menu first. Mode 0 sends a chooser for any openable file, titled to ask for
 * a KML file, to the launcher held on the map screen. Every other mode creates a hidden
 * CadenceEditText2 with a name hint and clicks it in code.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.ipc.MessengerIpcClient;
import app.mapsheet.DropdownMenu;

import com.velvitor.customviews.CadenceEditText2;

public final class FilePickerClickListener implements View.OnClickListener
{
	public final int mode;
	public final RouteItemLongClickListener screen;
	public final DropdownMenu helper;
	
	public FilePickerClickListener(RouteItemLongClickListener screen, DropdownMenu helper, int mode)
	{
		this.mode = mode;
		this.screen = screen;
		this.helper = helper;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (mode)
		{
			case 0:
			{
				helper.dismiss();
				
				final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				final String title = "Выберите KML файл";
				final Intent chooser = Intent.createChooser(intent, title);
				screen.owner.parentListener.mapScreen.screen.filePickerLauncher.launch(chooser);
				return;
			}
			default:
			{
				helper.dismiss();
				final CadenceEditText2 inputEdit = new CadenceEditText2(screen.owner.parentListener.mapScreen.context);
				inputEdit.setHint("Название");
				// The MessengerIpcClient with code 4 receives this listener and the edit field. It
				// is registered as the dismiss callback before callOnClick, so it already exists
				// when the field's click handling runs.
				final MessengerIpcClient cb = new MessengerIpcClient(4, this, inputEdit);
				inputEdit.setOnBottomSheetDismiss(cb);
				inputEdit.setVisibility(View.GONE);
				inputEdit.setRootView((ViewGroup)(screen.owner.parentListener.mapScreen.rootLayout.getRootView()));
				inputEdit.callOnClick();
				return;
			}
		}
	}
}
