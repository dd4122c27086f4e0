package app.network.response;

/*
 * Stand-in for the UMP consent SDK's consent-information manager (UMP isn't served; no consent server
 * can be reached). A consent-information update finds that no consent is required and no form is ever
 * loaded: app/ui/TaskRunnable's update task reads the answer (ConsentInfoBuilder) and the success goes
 * to the app's listener (ConsentUpdateTask). The build tool merged a small lifecycle holder into this
 * class too: delegate, pendingActions and savedState are its fields (app/ui4/ActionHandler).
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.dispatch3.ConsentParamsFactory;

import consent.ConsentSettings;
import consent.ResponseHolder;

import java.util.LinkedList;

public class ConsentManager {
    private static ConsentManager instance;

    public Object holder;
    public Object executor;
    public Object mainHandler;
    public Object prefsHolder;
    public Object application;
    public Object paramsFactory;
    public Object appSetIdStore;
    public Object infoHolder;

    public Object delegate;
    public Object pendingActions = new LinkedList<Object>();
    public Object savedState;

    public ConsentManager() {
    }

    /** The one manager of the app, made on first use. */
    public static synchronized ConsentManager from(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ConsentManager manager = new ConsentManager();
            manager.application = app;
            manager.mainHandler = new Handler(Looper.getMainLooper());
            manager.executor = new ConsentExecutor();
            manager.prefsHolder = new ConsentPrefsHolder(app);
            manager.paramsFactory = new ConsentParamsFactory();
            manager.infoHolder = new ConsentInfoHolder();
            ConsentSettings settings = new ConsentSettings();
            settings.manager = manager;
            manager.holder = new ResponseHolder(settings);
            instance = manager;
        }
        return instance;
    }

    /** The request to the consent server; answered here without a network (see ConsentInfoBuilder). */
    public ConsentRequest buildRequest(Object params) {
        return new ConsentRequest(params);
    }
}
