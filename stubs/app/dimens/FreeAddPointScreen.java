package app.dimens;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stands in for the Facebook SDK's persisted app events (not served here): the events kept per
 * application key, saved to and read back from a private file by UiUtils. Not the add-point
 * screen of app.ui2, which shares the name.
 */
public final class FreeAddPointScreen extends HashMap<String, ArrayList<Object>> implements Serializable {

    private static final long serialVersionUID = 20160629001L;
}
