package app.ui;

import app.auth.Country;
import app.auth.ResultListener;
import app.cadence.DismissAction;
import app.mapsheet.MapActivity;

import com.velvitor.customviews.CadenceButton;

/**
 * On a successful result (status 400, what UpdateCallback hands on), writes the selected country's name onto the selector's primary
 * button. Both kinds do the same; any other code leaves the button unchanged.
 */
public final class TextUpdateListener implements ResultListener
{
    public final DismissAction owner;
    public final int kind;

    public TextUpdateListener(DismissAction owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(short code, String body)
    {
        switch (kind) {
            case 0:
                if (code == 400) {
                    ActionClickListener selector = (ActionClickListener)owner.data;

                    CadenceButton button = (CadenceButton)selector.primary;
                    button.setText(Country.getName((MapActivity)selector.owner, (Country)selector.selected));
                }
                return;
            default:
                if (code == 400) {
                    ActionClickListener selector = (ActionClickListener)owner.data;

                    CadenceButton button = (CadenceButton)selector.primary;
                    button.setText(Country.getName((MapActivity)selector.owner, (Country)selector.selected));
                }
                return;
        }
    }
}
