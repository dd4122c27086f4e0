/*
 * Receives a plain-text share intent, keeps its text as a map URL, closes this task and starts
 * MainActivityOK. The URL is passed as the "urlOfMyMap" extra, except when the launch came from
 * history into a new task.
 */
package com.velvitor;

import app.location.LocationPermissionActivity;

import android.content.Intent;
import android.os.Bundle;

public class SaveMaps extends LocationPermissionActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        String action = intent.getAction();
        String type = intent.getType();
        String urlOfMyMap = null;

        // Only an ACTION_SEND of type text/plain supplies a URL; any other intent leaves it null.
        if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)) {
            if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
                urlOfMyMap = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }

        // finishAffinity and finish only mark activities to close, so the code after them still
        // runs and starts the next activity.
        finishAffinity();
        finish();

        Intent newIntent = new Intent(this, MainActivityOK.class);

        // The URL extra is dropped only when both the launched-from-history flag and the new-task
        // flag are set; if either flag is missing, the extra is attached, even when it is null.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
                != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY ||
                (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK)
                        != Intent.FLAG_ACTIVITY_NEW_TASK) {

            startActivity(newIntent
                    .putExtra("urlOfMyMap", urlOfMyMap));

        } else {

            startActivity(newIntent);

        }
    }

}
