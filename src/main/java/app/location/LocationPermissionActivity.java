/*
 * Base activity that keeps font scale at 1.0 and, in onCreate, registers two result launchers
 * whose callbacks are PermissionResultHandler kind 0 (a fine and coarse location permission
 * request) and kind 1 (an intent-sender result); those handlers read the two public lists to reach
 * waiting location consumers.
 */
package app.location;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.protobuf.I_2;

import app.host.HostActivity;

import java.util.ArrayList;

public abstract class LocationPermissionActivity extends HostActivity {
  /**
   * Read by the kind-0 PermissionResultHandler, which casts each element to LocationHolder.
   */
  public final ArrayList locationRequests = new ArrayList();
  /**
   * Read by the kind-1 PermissionResultHandler, which casts each element to
   * LocationLifecycleObserver.
   */
  public final ArrayList listeners = new ArrayList();
  public ActivityResultLauncher settingsLauncher;
  public I_2 permissionHelper;

  @Override
  public final void attachBaseContext(Context newBase){
    Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
    // Fixing fontScale at 1.0 makes text ignore the system font-size setting.
    configuration.fontScale = 1.0f;
    newBase = newBase.createConfigurationContext(configuration);
    super.attachBaseContext(newBase);
  }
  @Override
  public void onCreate(Bundle p1){
    super.onCreate(p1);
    I_2 permissionHelper1 = new I_2(24,
        this, new String[] {
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"
    });
    permissionHelper = permissionHelper1;
    I_2 permissionHelper2 = permissionHelper;
    PermissionResultHandler resultHandler = new PermissionResultHandler(this,0);
    // AndroidX requires registerForActivityResult before the activity is started, which is why
    // both launchers are registered here in onCreate.
    ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), resultHandler);
    permissionHelper2.r = resultLauncher;
    settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new PermissionResultHandler(this,1));
  }
}
