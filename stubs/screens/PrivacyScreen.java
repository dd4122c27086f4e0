package screens;

import android.app.Activity;
import android.content.Context;

/** Stands in for the consent SDK's privacy-options screen (consent forms don't load here). */
public class PrivacyScreen {
    public Context context;
    public Activity activity;
}
