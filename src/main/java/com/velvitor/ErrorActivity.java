/*
 * Shows the error_text string from the launching intent's extras in a text view and wires two
 * buttons: exit_app with a handler given this activity, and copy_text with a handler given the
 * same text.
 */
package com.velvitor;

import app.ui.ClickHandler2;

import app.ui3.ClickHandler;

import android.os.Bundle;
import android.widget.TextView;

import app.host.HostActivity;

public class ErrorActivity extends HostActivity {
    public static final int DEFAULT_ERROR_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        Bundle extras = getIntent().getExtras();
        String error_text = extras.getString("error_text");
        ((TextView) findViewById(R.id.error_text)).setText(error_text);
        findViewById(R.id.exit_app).setOnClickListener(new ClickHandler(this, 0));
        findViewById(R.id.copy_text).setOnClickListener(new ClickHandler2(9, this, error_text));
    }
}
