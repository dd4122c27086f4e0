/*
 * Handles a request result in one of three ways chosen by mode, and the four Object fields are
 * cast differently in each. Mode 0 removes a list row and the view after it on status 400, then
 * dismisses a dialog and a dropdown. Mode 1 handles a login outcome. Every other mode, on status
 * 400, passes the target, context, password and login to c_2.loadCount.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.auth.AuthTokens;
import app.auth.ResultListener;
import app.cadence.ActionClickListener;
import app.mapsheet.DropdownMenu;
import app.notify.ContactFormFragment;
import app.ui3.ResultActionCallback;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceLinearLayout;

public final class ResultDialogCallback implements ResultListener {
    public final int mode;
    public final Object target;
    public final Object context;
    public final Object login;
    public final Object password;

    /**
     * The fields are typed as Object so one class can carry different types per mode, and callers
     * must pass values that match that mode's casts.
     */
    public ResultDialogCallback(final Object context, final Object login, final Object password, final Object target, final int mode) {
        this.mode = mode;
        this.context = context;
        this.login = login;
        this.password = password;
        this.target = target;
    }

    /**
     * Typed constructor fixed to mode 1.
     */
    public ResultDialogCallback(final ActionClickListener target, final FragmentActivity context, final String login, final String password) {
        this.mode = 1;
        this.target = target;
        this.context = context;
        this.login = login;
        this.password = password;
    }

    @Override
    public void onResult(final short n, final String anObject) {
        switch (this.mode) {
            case 0: {
                if(n == 400) {
                    // Here login holds a View. Its grandparent is the row that is removed,
                    // together with the view after it, by two removals at the same index.
                    final View view = (View) ((View) this.login).getParent().getParent();
                    final ViewGroup updaterResponse = (CadenceLinearLayout) this.context;
                    final int index = updaterResponse.indexOfChild(view);
                    updaterResponse.removeViewAt(index);
                    updaterResponse.removeViewAt(index);
                    ((Dialog)this.password).dismiss();
                    ((DropdownMenu)this.target).dismiss();
                }
                return;
            }
            case 1: {
                final FragmentActivity activity = (FragmentActivity)this.context;
                // Status 1 starts MainActivityOK from the contact form host. Other statuses are
                // told apart by the exact response text.
                if(n == 1) {
                    ((ContactFormFragment)((ActionClickListener)this.target).host).startActivity(new Intent(activity, MainActivityOK.class));
                } else if(anObject.equals("Token: Tokens have reached the limit")) {
                    // When the token limit is reached, tokens are requested again with the same
                    // login and password, and the outcome goes to a ResultActionCallback in mode
                    // 3.
                    AuthTokens.requestTokens((FragmentActivity)this.context, "login", (String)this.login, (String)this.password,
                                             new ResultActionCallback((FragmentActivity)this.context, 3), null);
                } else if(anObject.equals("Auth: User does not exists")) {
                    // Toast duration 0 is the platform's LENGTH_SHORT. Any response text not
                    // matched above produces no action.
                    Toast.makeText(activity, "Пользователь не найден возможно вам требуется зарегестрироваться", 0).show();
                }
                return;
            }
            default: {
                if(n == 400) {
                    // In this mode login is a short array and password is the String argument.
                    com.bumptech.glide.c_2.loadCount((ResultListener)this.target, (Context)this.context, (String)this.password, (short[])this.login);
                }
                return;
            }
        }
    }
}
