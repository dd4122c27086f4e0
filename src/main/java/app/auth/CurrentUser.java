/*
 * Holds the signed-in user as a lazily built singleton read from the "shared" preferences.
 * loadCurrentUser builds it once and caches it. A missing user_id (default -1) means nobody is
 * signed in, so the result is null. reloadFromPrefs overwrites the fields of an existing object in
 * place and then notifies every listener in reloadListeners.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class CurrentUser extends UserProfile {

    //singleton

    public static CurrentUser instance =null;

    /**
     * Returns the cached object when there is one. If no user is stored, instance stays null, so
     * each later call reads preferences again until a user_id is saved.
     */
    public static CurrentUser loadCurrentUser(Context context) {
        if(instance==null){
            SharedPreferences sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
            int id = sp.getInt("user_id", -1); // если = -1, тогда нет авторизации
            String name = sp.getString("user_name", null);
            String about = sp.getString("user_about", null);
            // Missing keys fall back to these defaults: transport 1, country code 1, role 0,
            // trialDaysLeft 3 and license false.
            byte transport = (byte) sp.getInt("user_transport", 1);
            Country country = Country.fromCode((byte) sp.getInt("user_country", 1));
            JSONArray languages = null;
            try {
                // A missing key yields an empty array from "[]", while malformed stored JSON
                // leaves languages null after the stack trace is printed.
                languages = new JSONArray(sp.getString("user_languages", "[]"));
                // todo нехорошо, что нужно заводить новый аррэй
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String photoUrl = sp.getString("user_photoUrl", null);

            String dateOfCreation = sp.getString("user_dateOfCreation", null);
            String email_ = sp.getString("user_email", null);
            String phone = sp.getString("user_phone", null);
            String viber = sp.getString("user_viber", null);
            String whatsapp = sp.getString("user_whatsapp", null);
            String telegram = sp.getString("user_telegram", null);
            String subEnd = sp.getString("user_subscriptionEnd", null);
            int subContinues = sp.getInt("user_trialSubscriptionLeft", 3);
            byte role = (byte) sp.getInt("user_role", 0);
            boolean isLicensed = sp.getBoolean("user_license", false);
            CurrentUser curUser=null;

            // The object is built only for a stored id; with -1 curUser stays null.
            if (id != -1) {
                curUser = new CurrentUser(id, name, about, transport, country, role, languages, photoUrl, phone, viber, whatsapp, telegram,isLicensed);
                curUser.subscriptionEnd = subEnd;
                curUser.trialDaysLeft=subContinues;
            }
            // Assigned even when null, which is what lets the next call retry the read.
            instance =curUser;
        }
        return instance;
    }

    public static final ArrayList<ProfileChangeListener> reloadListeners = new ArrayList<>();

    /**
     * Reads the same keys with the same defaults as loadCurrentUser. It runs even when user_id is
     * missing, leaving this object with id -1. If the stored languages fail to parse, the previous
     * languages value is kept.
     */
    public void reloadFromPrefs(Context context){
        SharedPreferences sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        id = sp.getInt("user_id", -1); // если = -1, тогда нет авторизации
        name = sp.getString("user_name", null);
        about = sp.getString("user_about", null);
        transport = (byte) sp.getInt("user_transport", 1);
        country = Country.fromCode((byte) sp.getInt("user_country", 1));
        try {languages = new JSONArray(sp.getString("user_languages", "[]")); } catch (JSONException e) { e.printStackTrace(); } //todo нехорошо, что нужно заводить новый аррэй
        photoUrl = sp.getString("user_photoUrl", null);
        String dateOfCreation = sp.getString("user_dateOfCreation", null);
        String email_ = sp.getString("user_email", null);
        phone = sp.getString("user_phone", null);
        viber = sp.getString("user_viber", null);
        whatsapp = sp.getString("user_whatsapp", null);
        telegram = sp.getString("user_telegram", null);
        subscriptionEnd = sp.getString("user_subscriptionEnd", null);
        trialDaysLeft = sp.getInt("user_trialSubscriptionLeft", 3);
        role = (byte) sp.getInt("user_role", 0);
        license = sp.getBoolean("user_license", false);
        // Listeners run synchronously after every field is updated. Adding or removing a listener
        // from inside onProfileChanged would make the ArrayList iterator throw
        // ConcurrentModificationException.
        for (ProfileChangeListener reloadListener : reloadListeners) {
            reloadListener.onProfileChanged();
        }

        // файл перезаписан, следует оповестить владельцев подписок

    }

    // time-limited

    public String subscriptionEnd;

    /**
     * Read from "user_trialSubscriptionLeft", which defaults to 3 when absent.
     */
    public int trialDaysLeft;

    /**
     * The constructor leaves subscriptionEnd and trialDaysLeft unset, so loadCurrentUser assigns
     * them right after construction.
     */
    public CurrentUser(int id, String name, String about,
                        byte transport, Country country, byte role, JSONArray languages, String photoUrl,
                        String phone, String viber, String whatsApp, String telegram, boolean license) {
        super(id, name, about, transport, country, role, languages, photoUrl, phone, viber, whatsApp, telegram, license);
    }
}
