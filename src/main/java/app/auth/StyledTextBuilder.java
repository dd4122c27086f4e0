package app.auth;

import android.content.Context;

import app.admin.AdminApi;

/**
 * Retry of a traffic ban submission (SubmitHandler) after the error dialog: when the tokens were
 * renewed (code 400) the ban is sent again with the same values; any other code is ignored. (Not
 * the app set ID client of app.dispatch3, which got the same name from the build tool.)
 */
public final class StyledTextBuilder implements ResultListener {
    public final int startTime;
    public final int endTime;
    public final ResultListener callback;
    public final Country country;
    public final Context context;
    public final String date;
    public final String description;
    public final String mapId;
    public final String isLocal;
    public final String repeatDays;

    public StyledTextBuilder(int startTime, int endTime, ResultListener callback, Country country, Context context,
                             String date, String description, String mapId, String isLocal, String repeatDays) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.country = country;
        this.context = context;
        this.date = date;
        this.description = description;
        this.mapId = mapId;
        this.isLocal = isLocal;
        this.repeatDays = repeatDays;
    }

    @Override
    public void onResult(short code, String message) {
        if (code == 400) {
            AdminApi.addTrafficBan(startTime, endTime, callback, country, context, date, description, mapId, isLocal, repeatDays);
        }
    }
}
