package app.ui4;

import app.drawable.PaintDrawable;

/**
 * Holds one PaintDrawable, which is set only once in the constructor.
 */
public final class ProgressHolder
{
	public final PaintDrawable progress;
	
	public ProgressHolder(PaintDrawable progress)
	{
		this.progress = progress;
	}
}
