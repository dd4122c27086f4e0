package com.google.android.gms.internal.measurement;

import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.admin.AdminApi;
import app.dispatch.EventDispatcher;
import app.ui3.CallbackDispatcher;
import app.cadence.ActionDispatcher;
import app.mapsheet.IndexPredicate;
import app.ui.EditTextClickListener;
import app.ui.MenuClickListener;
import app.ui2.ActionDialog;
import app.ui2.DialogCloseCallback;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;

/**
 * The app's small callbacks merged into one class by the build tool (the package name is the
 * tool's, not the library's), chosen by kind. The (a, b, kind, flag) constructor stores a in q and
 * b in p.
 * 3  - details button of an info dialog: opens the page q (a URL) from context p.
 * 4  - closing the point-name editor p of the menu listener q: drops the editor and, on commit
 *      (index 2), saves the typed name; the answer goes to ActionDispatcher kind 24.
 * 11 - the image picker result of MainActivityOK (q the activity, p the logo view): the picked
 *      image is sent as the user's new photo (PNG, Base64), as the camera result is, and the logo
 *      is redrawn once the server accepts it.
 * 12 - answer of the token-delete request (a JsonCallback; q the ResultListener, p the activity):
 *      the status and the server's message go to q; a body without a message shows a toast.
 * 13 - answer of the ban instructions request (q the ResultDispatcher, p the context): as 12.
 * 20 - a gradient's color stops (p the colors, q the offsets).
 * Other kinds are added beside these as their users need them.
 */
public final class h1_2 implements DialogCloseCallback, IndexPredicate, ActivityResultCallback,
        com.velvitor.network.JsonCallback {
    public final int kind;
    public Object p;
    public Object q;

    public h1_2(Object a, Object b, int kind, boolean flag) {
        this.kind = kind;
        this.q = a;
        this.p = b;
    }

    public h1_2(int kind, Object a, Object b) {
        this(a, b, kind, false);
    }

    /** Kind 20: a gradient's color stops, p the colors (int[]) and q the offsets (float[]). */
    public h1_2(java.util.List<Integer> colors, java.util.List<Float> offsets) {
        this.kind = 20;
        int[] stopColors = new int[colors.size()];
        float[] stopOffsets = new float[offsets.size()];
        for (int i = 0; i < stopColors.length; i++) {
            stopColors[i] = colors.get(i);
            stopOffsets[i] = offsets.get(i);
        }
        this.p = stopColors;
        this.q = stopOffsets;
    }

    /** Kind 20 from start and end colors, spread evenly. */
    public h1_2(int startColor, int endColor) {
        this.kind = 20;
        this.p = new int[]{startColor, endColor};
        this.q = new float[]{0.0f, 1.0f};
    }

    /** Kind 20 from start, center and end colors, the center halfway. */
    public h1_2(int startColor, int centerColor, int endColor) {
        this.kind = 20;
        this.p = new int[]{startColor, centerColor, endColor};
        this.q = new float[]{0.0f, 0.5f, 1.0f};
    }

    /** Kind 12: the token-delete request's answer; kind 13: the ban instructions' answer. */
    @Override
    public void onResponse(org.json.JSONObject response, short status) {
        if (kind != 12 && kind != 13) {
            return;
        }
        try {
            ((app.auth.ResultListener) q).onResult(status, response.get("message").toString());
        } catch (org.json.JSONException e) {
            Context context = (Context) p;
            Toast.makeText(context, context.getString(2131886309) + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismissRequested(ActionDialog dialog) {
        if (kind == 3) {
            Context context = (Context) p;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) q));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no browser: the dialog stays as it is
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind != 11 || result == null) {
            return;
        }
        MainActivityOK activity = (MainActivityOK) q;
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), (Uri) result);
        } catch (IOException e) {
            Toast.makeText(activity, "Произошла ошибка. Указанный путь не найден", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.findViewById(R.id.main_event_options_sort_panel).setVisibility(0);
        activity.findViewById(R.id.main_event_options_sort_panel).bringToFront();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        com.bumptech.glide.d_2.n(new CallbackDispatcher(new EventDispatcher(activity, p, 2, false), 1), activity, "photoUrl",
                Base64.encodeToString(bytes.toByteArray(), 0));
    }

    @Override
    public boolean test(int index) {
        if (kind == 4) {
            MenuClickListener menu = ((EditTextClickListener) q).menuListener;
            CadenceEditText2 editText = (CadenceEditText2) p;
            menu.bottomSheet.removeView(editText);
            if (index == 2) {
                String text = "" + editText.getText();
                AdminApi.updatePointInPoints(menu.activity, String.valueOf(menu.place.id), menu.button.getTag().toString(), text, new ActionDispatcher(this, 24));
            }
        }
        return true;
    }
}
