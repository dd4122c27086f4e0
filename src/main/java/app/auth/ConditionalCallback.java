/*
 * Acts on a result only when the response code is 400, then repeats one of three follow-up
 * requests chosen by mode; any other code is ignored.
 */
package app.auth;

import android.content.Context;

import app.admin.AdminApi;
import app.cadence.ShortStringHandler;

public final class ConditionalCallback implements ResultListener {
    public final Context context;
    public final int id;
    public final ResultListener next;
    public final int mode;

    public ConditionalCallback(Context context, int serverId, ResultListener next, int mode) {
        this.mode=mode;
        this.context=context; this.id=serverId; this.next=next;
    }

    @Override
    public void onResult(short responseOK, String message) {
        // Mode 0 removes a traffic ban and mode 1 calls d_2.h. Every other mode looks up a point
        // and casts next to ShortStringHandler, so callers using that path must pass one.
        switch (mode){
            case 0:
                if(responseOK == 400) AdminApi.removeTrafficBan(next, context, id);
                break;
            case 1:
                if(responseOK == 400) com.bumptech.glide.d_2.h(next, context, id);
                break;
            default:
                if(responseOK == 400) AdminApi.findPointByIndex(context, id, (ShortStringHandler) next);
                break;
        }
    }
}
