/*
 * A listener that, on a 400 result, calls one of three actions with the stored user id, two
 * strings and listener, chosen by mode. Each constructor fixes the mode through its parameter
 * order, and any other code is ignored.
 */
package app.auth;

import android.content.Context;
import android.support.v4.media.session.PointsApi;

import app.admin.AdminApi;
import app.cadence.ActionDispatcher;

public final class ResultCallback2 implements ResultListener {
   /**
    * 0 calls changeTrafficBanContent, 1 calls deleteReview, and any other value calls
    * complainAboutReview.
    */
   public final int mode;
   public final Context context;
   public final String login;
   public final String password;
   public final int userId;
   public final ResultListener callback;

    /**
     * Builds mode 2. The callback must be an ActionDispatcher because that branch casts it back.
     */
    public ResultCallback2(int userId, ActionDispatcher dispatcher, Context context, String login, String password) {
        this.mode = 2;
        this.context = context;
        this.login = login;
        this.password = password;
        this.userId = userId;
        this.callback = dispatcher;
    }

    @Override
    public void onResult(short code, String message) {
        switch (this.mode) {
          case 0:
              if (code == 400) {
                  AdminApi.changeTrafficBanContent(this.context, this.userId, this.login, this.password, this.callback);
              }
              return;
          case 1:
              if (code == 400) {
                  Context context = this.context;
                  String login = this.login;
                  PointsApi.deleteReview(context, this.userId, login, this.password, this.callback);
              }
              return;
          default:
              if (code == 400) {
                  ActionDispatcher dispatcher = (ActionDispatcher) this.callback;
                  Context context = this.context;
                  String login = this.login;
                  String password = this.password;
                  PointsApi.complainAboutReview(this.userId, dispatcher, context, login, password);
              }
              return;
        }
    }

    /**
     * Builds mode 0, taking the int before the two strings.
     */
    public ResultCallback2(Context context, int userId, String login, String password, ResultListener callback) {
        this.mode = 0;
        this.context = context;
        this.userId = userId;
        this.login = login;
        this.password = password;
        this.callback = callback;
    }

    /**
     * Builds mode 1, with login before the int.
     */
    public ResultCallback2(Context context, String login, int userId, String password, ResultListener callback) {
        this.mode = 1;
        this.context = context;
        this.login = login;
        this.userId = userId;
        this.password = password;
        this.callback = callback;
    }

}
