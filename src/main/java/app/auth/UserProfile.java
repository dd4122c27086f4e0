/*
 * Holds a user's profile data and provides static helpers that map transport and role codes to
 * strings or drawables, format language lists, and load the photo at photoUrl through Glide.
 * CurrentUser extends it with subscription fields. The helpers read only photoUrl from a profile
 * and change no profile state.
 */
package app.auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvitor.MainActivityOK;
import com.velvitor.R;

import org.json.JSONArray;
import org.json.JSONException;

import app.admin.AdminApi;
import app.image.LoadTarget;
import app.photomask.MaskTransformation;
import com.bumptech.glide.request.RequestOptions;

/** Сущность пользователя с картинками и проч, и методы ее рендеринга.
 * Идентификатор для этой сущности - id.
 */
public class UserProfile {

    //data
    public int id;
    public String name;
    public String about;
    public byte transport;
    public Country country;
    public byte role;
    /**
     * Holds language codes as a JSON array such as "[1,2]", which formatLanguages turns into
     * names.
     */
    public JSONArray languages;
    public String photoUrl;

    //contacts
    public String phone, viber, whatsapp, telegram;

    /**
     * Copies every argument as given, without validation, so null strings and a null languages
     * array are accepted.
     */
    public UserProfile(int id, String name, String about, byte transport,
                       Country country, byte role, JSONArray languages, String photoUrl,
                       String phone, String viber, String whatsApp, String telegram, boolean license) {
        this.id = id;
        this.name = name;
        this.about = about;
        this.transport = transport;
        this.country = country;
        this.role = role;
        this.languages = languages;
        this.photoUrl = photoUrl;
        this.phone = phone;
        this.viber =viber;
        this.whatsapp = whatsApp;
        this.telegram = telegram;
        this.license=license;
    }

    /**
     * @param context       android context
     * @param languagesJSON their format is "[1,2,etc]"; can be retrieved f.e. from shared prefs
     * @return comma-separated language names
     */
    public static String formatLanguages(MainActivityOK context, JSONArray languagesJSON) {
        // Each code is mapped to a country name, the array is rendered as JSON, and the text is
        // trimmed. The brackets and quotes are removed and each comma becomes ", ". For example
        // names X and Y go ["X","Y"] to X,Y to "X, Y", and an empty array gives "". Entries that
        // are not ints are skipped after printing the stack trace, and a comma or quote inside a
        // name is rewritten as well.
        JSONArray languagesJSONstring = new JSONArray();
        for (int i = 0; i < languagesJSON.length(); i++) {
            try {
                languagesJSONstring.put(Country.getName(context, Country.fromCode((byte) languagesJSON.getInt(i))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String languagesFormatted = languagesJSONstring.toString();
        languagesFormatted = languagesFormatted.substring(1, languagesFormatted.length() - 1).replace("\"", "");
        languagesFormatted = languagesFormatted.replace(",", ", ").trim();
        return languagesFormatted;
    }

    /**
     * Returns the license flag set by the constructor or by CurrentUser.reloadFromPrefs.
     */
    public final boolean isLicensed() {
        return license;
    }

    public boolean license;
    /**
     * 1 maps to foot and 2 to bicycle, while 0 and any other code map to car.
     */
    public static String getTransportName(Context context, byte transportCode) {
        switch (transportCode){
            case (byte) 1:
                return context.getString(R.string.transport_foot);
            case (byte) 2:
                return context.getString(R.string.transport_bicycle);
            default:
            case (byte) 0:
                return context.getString(R.string.transport_car);
        }
    }

    /**
     * Uses a different code set from getTransportName: 4 maps to walk, 3 to bicycle and 2 to car.
     * 0, 1 and any other code fall to the fixed resource id.
     */
    public static Drawable getTransportIcon(Context context, byte transportCode) {
        switch (transportCode) {
            case 4:
                return AdminApi.loadDrawableResource(context, R.drawable.ic_walk);
            case 3:
                return AdminApi.loadDrawableResource(context, R.drawable.ic_bicycle);
            case 2:
                return AdminApi.loadDrawableResource(context, R.drawable.ic_car);
            case 0:
            default:
                return AdminApi.loadDrawableResource(context, 2131165486);
        }
    }

    /**
     * 4 maps to VIP, 3 to admin and 2 to owner, while 0, 1 and any other code give passenger. The
     * position of default in the switch does not change this.
     */
    public static String getRoleName(Context context, byte role) {
        switch (role) {
            default:
            case (byte) 0:
                //идем стандартной дорогой
                return context.getResources().getString(R.string.user_role_passenger);
            case (byte) 4:
                return context.getResources().getString(R.string.user_role_VIP);
            case 3:
                return context.getResources().getString(R.string.user_role_admin);
            case 2:
                return context.getResources().getString(R.string.user_role_owner);
        }
    }

    // Функции загрузки и подгонки фото ====================================================

    public static void loadPhoto(Context context, UserProfile user, LoadTarget imageView) {
        // An IllegalArgumentException, which Glide.with raises for an already destroyed activity,
        // is dropped silently. Any other exception is shown in a toast.
        try {
            RequestBuilder<Drawable> builder = Glide
                    .with(context)
                    .load(user.photoUrl).circleCrop().dontAnimate();
            builder.into(imageView);
        } catch (IllegalArgumentException ignored) {
        } catch (Exception e) {
            Toast.makeText(context, "Произошла ошибка при скачивании изображения. Лог ошибки: " + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only -1 skips the mask; 0 and every other value go to MaskTransformation. The two branches
     * build different chains: circleCrop() is used without a mask and transform(...) with one.
     */
    public static void loadResizedPhoto(MainActivityOK context, CurrentUser user, LoadTarget customTarget, int resultSize, int maskDimens) {
        // In both branches the image is requested as a resultSize by resultSize square before the
        // crop or mask is applied.
        if (maskDimens == -1) { // если параметр установлен в -1, то маска не наносится.
            RequestBuilder<Drawable> md = Glide
                    .with(context)
                    .load(user.photoUrl)
                    .apply(new RequestOptions().override(resultSize, resultSize))
                    .circleCrop().dontAnimate();
            md.into(customTarget);
        } else {
            RequestBuilder<Drawable> md = Glide
                    .with(context)
                    .load(user.photoUrl)
                    .apply(new RequestOptions().override(resultSize, resultSize))
                    .transform(new MaskTransformation(maskDimens)).dontAnimate();
            md.into(customTarget);
        }
    }

    /**
     * Applies circleCrop before the size override. Unlike loadPhoto, exceptions are not caught
     * here.
     */
    public static void showPhoto(MainActivityOK context,CurrentUser user, ImageView imageView, int renderSize) {
        Glide
                .with(context)
                .load(user.photoUrl)
                .circleCrop()
                .apply(new RequestOptions().override(renderSize, renderSize))
                .dontAnimate().into(imageView);
    }

    /**
     * Always applies MaskTransformation, including for -1, which loadResizedPhoto treats as no
     * mask.
     */
    public static void showResizedPhoto(MainActivityOK context,CurrentUser user, ImageView imageView, int renderSize, int maskDimens) {
        Glide
                .with(context)
                .load(user.photoUrl)
                .transform(new MaskTransformation(maskDimens))
                .apply(new RequestOptions().override(renderSize, renderSize))
                .dontAnimate().into(imageView);
    }
}
