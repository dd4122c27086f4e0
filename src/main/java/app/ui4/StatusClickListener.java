/*
 * Writes a fixed index into the shared ClickAction state on each click. Modes 0, 1 and 2 store
 * their own value, and every other mode, negative ones included, stores 3.
 */
package app.ui4;

import android.view.View;

import app.cadence.ClickAction;

public final class StatusClickListener implements View.OnClickListener
{
	public final int mode;
	public final ClickAction state;
	
	public StatusClickListener(ClickAction state, int mode)
	{
		this.mode = mode;
		this.state = state;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (mode)
		{
			case 0:
				state.selectedIndex = 0;
				return;
			case 1:
				state.selectedIndex = 1;
				return;
			case 2:
				state.selectedIndex = 2;
				return;
			default:
				state.selectedIndex = 3;
				return;
		}
	}
}
