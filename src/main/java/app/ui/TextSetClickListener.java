/*
 * Sets a fixed text on a stored button when a click arrives, without using the clicked view.
 */
package app.ui;

import android.view.View;

import com.velvitor.customviews.CadenceButton;

public final class TextSetClickListener implements View.OnClickListener {

    public final CadenceButton button;
    public final String text;
    public final int mode;

    public TextSetClickListener(final CadenceButton button, final String text, int mode) {
        this.mode = mode;
        this.button = button;
        this.text = text;
    }

    @Override
    public void onClick(final View view) {
        // Modes 0 to 4 and every other value run identical branches, so each mode produces the
        // same text change.
        switch (this.mode) {
            default: {
                // The text goes to the stored button, which may be a different view from the one
                // that was clicked.
                this.button.setText(this.text);
                return;
            }
            case 0: {
                this.button.setText(this.text);
                return;
            }
            case 1: {
                this.button.setText(this.text);
                return;
            }
            case 2: {
                this.button.setText(this.text);
                return;
            }
            case 3: {
                this.button.setText(this.text);
                return;
            }
            case 4: {
                this.button.setText(this.text);
                return;
            }
        }
    }
}
