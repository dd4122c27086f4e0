/*
 * An EditText that can pin the cursor. While selectionDisabled is set, every selection change is
 * overridden with lastSelection, or with a position queued through setSelectionE, and suggestions
 * are turned off.
 */
package app.mapsheet;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public final class SelectionEditText extends AppCompatEditText
{
	public boolean selectionDisabled;
	public int lastSelection, pendingSelection;

	@Override
	public boolean isSuggestionsEnabled()
	{
		// Suggestions are enabled only when selection is not disabled and the superclass also
		// allows them.
		return !this.selectionDisabled && super.isSuggestionsEnabled();
	}

	// While selection is disabled the cursor stays at the last position set through setSelectionE
	@Override
	public void onSelectionChanged(int selStart, int selEnd)
	{
		final Editable text = getText();
		if (selectionDisabled && text != null)
		{
			if (pendingSelection == -1)
			{
				// The position is clamped to the text length. Example: lastSelection 10 with the
				// text cut to 4 characters puts the cursor at 4.
				lastSelection = Math.min(lastSelection, text.length());
				setSelection(lastSelection, lastSelection);
			}
			else
			{
				lastSelection = pendingSelection;
				setSelection(pendingSelection, pendingSelection);
				pendingSelection = -1;
			}
		}
		else super.onSelectionChanged(selStart, selEnd);
	}

	public void setDisableSelection(boolean flag)
	{
		selectionDisabled = flag;
	}

	/**
	 * The position is queued before setSelection, so onSelectionChanged applies it and records it
	 * as lastSelection.
	 */
	public void setSelectionE(int pos)
	{
		pendingSelection = pos;
		setSelection(pos);
	}

	public SelectionEditText(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
}
