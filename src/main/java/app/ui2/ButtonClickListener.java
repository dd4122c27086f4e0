/*
 * Starts a purchase flow on click. The kind chosen at construction selects the owner screen's
 * pendingQuery (kind 0) or its secondaryQuery (any other kind). A missing query only shows a short
 * toast. Otherwise the query's entries become parameters that are passed, with the context as an
 * Activity, to the billing client's launchFlow. Before that call, each click stores a new
 * TaskHandler in the static Application.notifier.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.Application;

import billing.BillingClient;
import camera.CameraCallback;
import app.connectivity.ConnectivityMonitor;
import app.utils.ProductQuery;
import app.reflect.TaskHandler;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch in onClick; every other value uses the secondary query.
     */
    public final int kind;
    public final FreeAddPointScreen owner;
    public final Context context;
    public final BillingClient handler;

    public ButtonClickListener(FreeAddPointScreen owner, Context context, BillingClient handler, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProductQuery product = this.owner.pendingQuery;
                // This is cast to Activity further down, so the listener must be built with an
                // Activity context or the click throws ClassCastException.
                Context context = this.context;
                if (product == null) {
                    // Toast duration 0 is Toast.LENGTH_SHORT. The text comes from a string
                    // resource, and no flow starts.
                    Toast.makeText(context, context.getString(2131886889), 0).show();
                    return;
                }
                yb builder = new yb(29);
                builder.q = new CameraCallback(25);
                // The query's entries are copied into a new ArrayList, so later changes to the
                // owner's query do not reach parameters already built.
                builder.p = new ArrayList<>(product);
                ConnectivityMonitor params = builder.l();
                // This is replaced on every click, so the static field holds only the handler from
                // the latest click when launchFlow runs.
                Application.notifier = new TaskHandler(this, 5);
                this.handler.launchFlow((Activity) context, params);
                return;
            default:
                ProductQuery plan = this.owner.secondaryQuery;
                Context context2 = this.context;
                if (plan == null) {
                    Toast.makeText(context2, context2.getString(2131886889), 0).show();
                    return;
                }
                yb builderPlan = new yb(29);
                builderPlan.q = new CameraCallback(25);
                builderPlan.p = new ArrayList<>(plan);
                ConnectivityMonitor purchaseParams = builderPlan.l();
                Application.notifier = new TaskHandler(this, 5);
                this.handler.launchFlow((Activity) context2, purchaseParams);
                return;
        }
    }
}
