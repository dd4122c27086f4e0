package app.dispatch3;

/**
 * The app's small stores and holders merged into one class by the build tool, chosen by kind.
 * The consent update reads one from the consent manager (it may be null there). Kinds and their
 * constructors are added beside this as their users need them.
 */
public final class AppSetIdStore implements app.auth.ProfileListener, com.velvitor.network.JsonCallback {
    public int kind;
    public Object p;
    public Object q;
    public Object r;

    /** 0 - the app set ID store (one per process, see TaskDispatcher): the application context. */
    public static AppSetIdStore instance;
    public android.content.Context context;

    /** 5 - the app info of a consent request: package name, label and version code as text. */
    public String packageName;
    public String appLabel;
    public String versionName;
    public boolean flag;

    public AppSetIdStore() {
    }

    /** 0 - the app set ID store of this app. */
    public AppSetIdStore(android.content.Context context) {
        this.kind = 0;
        this.context = context;
    }

    /** 5 - an app info, filled in by its builder. */
    public AppSetIdStore(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * 1 - a pool of reusable objects (app.request.RequestFactory): p the backing pool, q the supplier
     *     of new objects when the pool is empty, r the pool's config (only held).
     */
    public AppSetIdStore(androidx.core.util.Pools.SynchronizedPool<Object> pool, app.request.Supplier supplier, Object config) {
        this.kind = 1;
        this.p = pool;
        this.q = supplier;
        this.r = config;
    }

    /** Kind 1: an object from the pool, or a new one from the supplier when the pool is empty. */
    @SuppressWarnings("unchecked")
    public Object acquire() {
        Object obj = ((androidx.core.util.Pools.SynchronizedPool<Object>) p).acquire();
        return obj != null ? obj : ((app.request.Supplier) q).get();
    }

    /** Kind 1: hands an object back to the pool (dropped when the pool is full). */
    @SuppressWarnings("unchecked")
    public void release(Object obj) {
        ((androidx.core.util.Pools.SynchronizedPool<Object>) p).release(obj);
    }

    /** Kind 0: where the app set ID and the time it was last used are kept. */
    public static android.content.SharedPreferences getPreferences(android.content.Context context) {
        return context.getSharedPreferences("app_set_id_storage", android.content.Context.MODE_PRIVATE);
    }

    /**
     * Kind 0: the app set ID kept for this app (a random UUID made and stored the first time), as a
     * finished task; each fetch notes the time of use, which the expiry check reads.
     */
    public com.google.android.gms.tasks.Task<Object> fetchId() {
        android.content.SharedPreferences prefs = getPreferences(context);
        String id = prefs.getString("app_set_id", null);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            editor.putString("app_set_id", id);
        }
        editor.putLong("app_set_id_last_used_time", System.currentTimeMillis()).apply();
        return com.google.android.gms.tasks.Tasks.forResult(id);
    }

    /**
     * 21 - the answer to the subscription acknowledgement (com.bumptech.glide.d_2.a): p the listener,
     *      q the application, r the purchase token. The status and the server's message go to the
     *      listener.
     */
    @Override
    public void onResponse(org.json.JSONObject response, short statusCode) {
        if (kind == 21) {
            ((app.auth.ResultListener) p).onResult(statusCode, response != null ? response.optString("message", null) : null);
        }
    }

    /**
     * 4 - the consent store: p the application, q the consent preferences, r the consent info.
     * 6, 11, 12 - the arguments of a request to repeat (read by app.ui3.CallbackDispatcher).
     * 21 - see onResponse.
     * 2 - the author line of the parking sheet waiting for the author's profile: p the label view,
     *     q the activity, r the name button (shows the profile's name once it arrives).
     */
    public AppSetIdStore(Object p, Object q, Object r, int kind) {
        this.kind = kind;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    @Override
    public void onProfileUpdated(short responseCode, app.auth.UserProfile currentUser) {
        if (kind == 2 && currentUser != null && currentUser.name != null) {
            ((android.widget.TextView) r).setText(currentUser.name);
        }
    }
}
