/*
 * A text change callback for the field; NoCopySpan keeps it from being copied with the text.
 */
package app.mapsheet;

import android.text.NoCopySpan;

public interface TextChangeWatcher extends NoCopySpan
{
	void onTextChanged(final SelectionEditText field, final CharSequence text, final int start, final int count, final int len);
}
