/*
 * Click handler for the profile picture choice, reaching the activity through host.target cast to
 * ProfileScreen. Value 0 starts the camera permission request, and any other value opens the image
 * picker limited to image types.
 */
package app.ui3;

import android.view.View;

import app.ui.ClickHandler2;

public final class PermissionClickListener implements View.OnClickListener {
    public final int active;
    public final ClickHandler2 host;

    public PermissionClickListener(ClickHandler2 clickHandler2, int i) {
        this.active = i;
        this.host = clickHandler2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.active) {
            case 0:
                ((ProfileScreen) this.host.target).activity.permissionLauncher.launch("android.permission.CAMERA");
                return;
            default:
                ((ProfileScreen) this.host.target).activity.imagePickerLauncher.launch("image/*");
                return;
        }
    }
}
