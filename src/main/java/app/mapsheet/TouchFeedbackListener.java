/*
 * Gives press feedback on a touch: the target view becomes fully opaque on press, and a hide
 * action is scheduled 500 ms after release. A press held for 500 ms runs longPressAction. A click
 * is performed only when the finger is lifted after a press. Mode 1 uses callback code 22, and
 * every other mode uses 21. Both touch branches handle events the same way.
 */
package app.mapsheet;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.ui.DelayedAction;
import app.network.response.DelayedCallback;

public final class TouchFeedbackListener implements View.OnTouchListener
{
	public final MapActivity map;
	public final View targetView;
	public final Handler handler, delayHandler;
	public final DelayedAction hideAction;
	public final Runnable longPressAction;
	public final int mode;
	/**
	 * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL. It guards performClick.
	 */
	public boolean pressed;

	public TouchFeedbackListener(MapActivity map, View v, Handler h, DelayedAction d, int mode)
	{
		this.mode = mode;
		switch (mode)
		{
			default:
				this.map = map;
				targetView = v;
				handler = h;
				hideAction = d;
				// A no-argument Handler posts to the looper of the thread that builds this
				// listener.
				delayHandler = new Handler();
				longPressAction = new DelayedCallback(this, 21);
				break;
			case 1:
				this.map = map;
				targetView = v;
				handler = h;
				hideAction = d;
				delayHandler = new Handler();
				longPressAction = new DelayedCallback(this, 22);
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (mode)
		{
			case 0:
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						// The long-press action runs only if no up or cancel event removes it
						// within 500 ms.
						delayHandler.postDelayed(longPressAction, 500);
						this.targetView.animate().alpha(1f).setDuration(250);
						// Removing the pending hide keeps the view visible for as long as it is
						// held.
						this.handler.removeCallbacks(hideAction);
						pressed = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						delayHandler.removeCallbacks(longPressAction);
						this.handler.postDelayed(hideAction, 500);
						// A cancelled gesture only resets state. Only a real lift performs the
						// click.
						if (pressed && event.getAction() == MotionEvent.ACTION_UP)
						{
							v.performClick();
						}
						pressed = false;
						break;
				}
				break;
			default:
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						delayHandler.postDelayed(longPressAction, 500);
						this.targetView.animate().alpha(1f).setDuration(250);
						this.handler.removeCallbacks(hideAction);
						pressed = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						delayHandler.removeCallbacks(longPressAction);
						this.handler.postDelayed(hideAction, 500);
						if (pressed && event.getAction() == MotionEvent.ACTION_UP)
						{
							v.performClick();
						}
						pressed = false;
						break;
				}
				break;
		}
		// Returning true consumes every event, so performClick above is the only way this view
		// receives a click.
		return true;
	}
}
