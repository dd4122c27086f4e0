/*
 * Handles the back button for the main pager, based on an index that PageChangeListener sets for
 * each page. Index 0 asks for confirmation before leaving the app. Every other index moves the
 * pager to a fixed page.
 */
package app.ui3;

import androidx.activity.OnBackPressedCallback;

import app.ui2.OptionDialog;
import app.callbacks.MultiCallback;

public final class BackPressHandler extends OnBackPressedCallback {
    public final int index;
    public final PageChangeListener pagerOwner;

    public BackPressHandler(PageChangeListener pagerOwner, int index) {
        super(true);
        this.index = index;
        this.pagerOwner = pagerOwner;
    }

    @Override
    public final void handleOnBackPressed() {
        // Index 1 sends the pager to page 0. Indices 2 to 5 send it to the page with the same
        // number. Any other value goes to page 6.
        switch(this.index) {
            case 0: {
                break;
            }
            case 1: {
                this.pagerOwner.pager.setCurrentItem(0);
                return;
            }
            case 2: {
                this.pagerOwner.pager.setCurrentItem(2);
                return;
            }
            case 3: {
                this.pagerOwner.pager.setCurrentItem(3);
                return;
            }
            case 4: {
                this.pagerOwner.pager.setCurrentItem(4);
                return;
            }
            case 5: {
                this.pagerOwner.pager.setCurrentItem(5);
                return;
            }
            default: {
                this.pagerOwner.pager.setCurrentItem(6);
                return;
            }
        }

        // On the first page, ask before leaving the app
        OptionDialog optionDialog = new OptionDialog(this.pagerOwner.activity.activity);
        optionDialog.title = "Выйти из приложения?";
        // The positive button gets a MultiCallback built with this handler and the dialog. The
        // negative button gets a DialogCancelListener of index 0, which only dismisses the dialog.
        optionDialog.setPositiveButton("Выйти", new MultiCallback(4, this, optionDialog));
        optionDialog.setNegativeButton("Остаться", new DialogCancelListener(optionDialog, 0));
        optionDialog.show();
    }
}
