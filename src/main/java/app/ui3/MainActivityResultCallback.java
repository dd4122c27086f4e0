/*
 * Handles a result for the main activity in one of two ways, chosen by the mode given at
 * construction. Mode 0 watches for a 400 reply saying the version is unsupported and shows a
 * non-cancelable update dialog. Every other mode, for users whose config has no license, puts a
 * banner ad view into the main container and rebuilds the layout constraints around it. It then
 * starts the shared ads SDK setup through AdsSettingManager, whose lock and flags let only the
 * first caller run the setup while later callers are queued or given the finished status.
 */
package app.ui3;

import app.cadence.support.AdsSettingManager;
import app.cadence.support.AdsSettingService;
import app.cadence.support.ClientRegistry;
import app.cadence.support.InitCallback;

import app.auth.CurrentUser;
import app.auth.ResultListener;
import app.callbacks.DialogAction;
import app.ui2.OptionDialog;

import app.host.HostActivity;
import app.constraint.ConstraintSetBuilder;
import app.ui.TaskRunnable;

import android.os.RemoteException;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.F7_2;
import com.google.android.gms.internal.ads.Ra;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.i7_2;
import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.ads.kd;
import com.velvitor.Application;
import com.velvitor.MainActivityOK;
import com.velvitor.R;

import java.util.ArrayList;

public final class MainActivityResultCallback implements ResultListener {
    /**
     * Selects the branch in onResult: 0 for the update check, any other value for the ad setup.
     */
    public final int mode;
    public final MainActivityOK activity;

    public MainActivityResultCallback(final MainActivityOK activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * In mode 0 the code must be 400 and the action text must match exactly and case-sensitively;
     * any other reply does nothing.
     */
    @Override
    public final void onResult(final short code, final String action) {
        switch (this.mode) {
            case 0: {
                final CurrentUser config = MainActivityOK.config;
                final MainActivityOK activity = this.activity;
                if (code == 400 && action.equals("Version is not supported. Please update")) {
                    // The dialog is attached to the application's current activity, but the button
                    // action gets the stored activity.
                    final OptionDialog optionDialog = new OptionDialog(Application.instance.currentActivity);
                    optionDialog.title = "Доступно обновление.";
                    optionDialog.message = "Обновитесь чтобы продолжить использование приложения";
                    optionDialog.cancelable = false;
                    optionDialog.setPositiveButton("Обновиться", new DialogAction(activity, 7));
                    optionDialog.show();
                }
                return;
            }
            default: {
                final HostActivity activity = this.activity;
                final CurrentUser config = MainActivityOK.config;
                // Licensed users skip the whole ad path, so the layout and the SDK are left
                // untouched.
                if (!MainActivityOK.config.license) {
                    final ConstraintLayout constraintLayout = (ConstraintLayout) activity.findViewById(R.id.main_container);
                    final ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
                    final View viewById = activity.findViewById(R.id.ad_view_container);
                    final View viewById2 = activity.findViewById(R.id.container);

                    // The banner gets a generated id because every constraint below refers to it
                    // through getId().
                    final E2.f_2 adView = new E2.f_2(activity);
                    adView.setAdSize(E2.e_2.h);
                    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    adView.setId(View.generateViewId());

                    // The view is added before clone so the copied constraint state already
                    // contains it and applyTo can place it.
                    constraintLayout.addView(adView);
                    constraintSetBuilder.clone(constraintLayout);

                    // Orientation 1 is Configuration.ORIENTATION_PORTRAIT: there the banner is
                    // tied to ad_view_container and to the layout's own id; in any other
                    // orientation it is tied to target id 0. In both cases container gets one
                    // constraint that points at the banner.
                    final int orientation = activity.getResources().getConfiguration().orientation;
                    if (orientation == 1) {
                        constraintSetBuilder.connect(adView.getId(), 4, viewById.getId(), 3);
                        constraintSetBuilder.connect(adView.getId(), 6, constraintLayout.getId(), 6);
                        constraintSetBuilder.connect(adView.getId(), 7, constraintLayout.getId(), 7);
                        constraintSetBuilder.connect(viewById2.getId(), 4, adView.getId(), 3);
                    } else {
                        constraintSetBuilder.connect(adView.getId(), 6, 0, 6);
                        constraintSetBuilder.connect(adView.getId(), 7, 0, 7);
                        constraintSetBuilder.connect(adView.getId(), 4, 0, 4);
                        constraintSetBuilder.connect(viewById2.getId(), 4, adView.getId(), 3);
                    }

                    constraintSetBuilder.applyTo(constraintLayout);

                    // The logger wraps the banner and receives adapter statuses, either right away
                    // below or later from the manager's listener list.
                    final AdapterStatusLogger pointsController = new AdapterStatusLogger(adView);
                    final AdsSettingManager manager = AdsSettingManager.getInstance();
                    // Initialize the ads SDK once; callers arriving meanwhile are queued.
                    final Object lock = manager.lock;
                    synchronized (lock) {
                        if (manager.initializing) {
                            ArrayList<Object> elements = (ArrayList) manager.listeners;
                            elements.add(pointsController);
                            return;
                        }
                        // Already initialized: the stored status is delivered at once and no
                        // second setup runs.
                        if (manager.initialized) {
                            pointsController.logAdapterStatuses(manager.getStatus());
                            return;
                        }
                        // The first caller sets initializing inside the lock, so any caller that
                        // arrives before setup ends takes the queueing branch above; the rest of
                        // the setup runs outside this lock.
                        manager.initializing = true;
                        ArrayList<Object> elements2 = (ArrayList) manager.listeners;
                        elements2.add(pointsController);
                    }
                    // Service setup and the choice of thread happen under settingLock. A
                    // RemoteException while adding the InitCallback or setting the provider is
                    // only logged, and setup still goes on.
                    final Object settingLock = manager.settingLock;
                    synchronized (settingLock) {
                        try {
                            manager.ensureService(activity);
                            ((AdsSettingService) manager.service).addStatusListener(new InitCallback(manager, 0));
                            ((AdsSettingService) manager.service).setProvider(new ia());
                        } catch (final RemoteException ex) {
                            Ra.t("MobileAdsSettingManager initialization failed", ex);
                        }
                        i7_2.a(activity);
                        // The labeled block makes the three start paths exclusive. F7_2.a together
                        // with flag J9 passes a mode-6 TaskRunnable to kd.a. Otherwise F7_2.b
                        // together with J9 passes a mode-7 TaskRunnable to kd.b. startInit runs
                        // directly on this thread only when neither pair is true.
                        init: {
                            if ((Boolean) F7_2.a.q()) {
                                e7_2 flag = i7_2.J9;
                                if ((Boolean) ClientRegistry.instance.flags.read(flag)) {
                                    Ra.m("Initializing on bg thread");
                                    kd.a.execute(new TaskRunnable(manager, activity, 6, false));
                                    break init;
                                }
                            }
                            if ((Boolean) F7_2.b.q()) {
                                e7_2 flag = i7_2.J9;
                                if ((Boolean) ClientRegistry.instance.flags.read(flag)) {
                                    kd.b.execute(new TaskRunnable(manager, activity, 7, false));
                                    break init;
                                }
                            }
                            Ra.m("Initializing on calling thread");
                            manager.startInit(activity);
                        }
                    }
                }
                return;
            }
        }
    }
}
