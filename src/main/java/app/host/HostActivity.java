package app.host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base activity of the app's screens. LocationPermissionActivity and ErrorActivity extend it;
 * the rest of the code only needs the AppCompatActivity members (getSupportFragmentManager,
 * getSupportActionBar, registerForActivityResult, findViewById).
 */
public class HostActivity extends AppCompatActivity {
}
