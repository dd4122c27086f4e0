package app.anim;

import android.app.Dialog;
import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.ui2.DismissListener;

/**
 * Small callbacks chosen by kind:
 * 3 - a dialog's cancel button: closes the dialog;
 * 17 - the billing connection made in Application.onCreate: its state is logged (the purchase
 *      checks ask the client themselves);
 * 19 - a map camera animation's finish/cancel: nothing follows it.
 */
public final class CameraAnimCallback implements DismissListener, BillingClientStateListener {
    public final int kind;

    public CameraAnimCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismissed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Log.i("Billing", "setup finished: " + result.getResponseCode());
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.i("Billing", "service disconnected");
    }

    public void onFinish() {
    }

    public void onCancel() {
    }
}
