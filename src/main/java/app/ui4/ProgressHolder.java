package app.ui4;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * Holds one DrawerArrowDrawable, which is set only once in the constructor.
 */
public final class ProgressHolder
{
	public final DrawerArrowDrawable progress;
	
	public ProgressHolder(DrawerArrowDrawable progress)
	{
		this.progress = progress;
	}
}
