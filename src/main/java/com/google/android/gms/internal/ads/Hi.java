package com.google.android.gms.internal.ads;

import android.view.ViewGroup;

import app.admin.AdminApi;
import app.cadence.ActionDispatcher;
import app.mapsheet.IndexPredicate;
import app.ui.FieldEditClickListener;
import builders.RegistrationBuilder;
import com.velvitor.customviews.CadenceEditText2;
import listeners.ListenerHolder;

/**
 * Small holders merged into one class by the build tool, chosen by kind (q and p as h1_2 keeps them):
 * 3 - the address editor's sheet closing (app.ui.FieldEditClickListener): q the listener, p the edit
 *     text; the edit text leaves the layout, and when the sheet closed with index 2 the text is sent
 *     as the place's new address (ActionDispatcher kind 18 shows it once saved);
 * the crash reporter's holder (TaskDispatcher): q the reporting core;
 * -1 - the register half of a Play services listener registration (app.dispatch2.MultiDispatcher):
 *     the builder, the listener holder and the method key.
 */
public final class Hi implements IndexPredicate {
    public final int kind;
    public final boolean flag;
    public Object p;
    public Object q;
    public RegistrationBuilder builder;
    public ListenerHolder holder;
    public int methodKey;

    public Hi(Object a, Object b, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.q = a;
        this.p = b;
    }

    public Hi(RegistrationBuilder builder, ListenerHolder holder, int methodKey) {
        this.kind = -1;
        this.flag = false;
        this.builder = builder;
        this.holder = holder;
        this.methodKey = methodKey;
    }

    @Override
    public boolean test(int index) {
        if (kind == 3) {
            FieldEditClickListener listener = (FieldEditClickListener) q;
            CadenceEditText2 editText = (CadenceEditText2) p;
            ((ViewGroup) listener.layout).removeView(editText);
            if (index == 2) {
                String text = "" + editText.getText();
                AdminApi.updatePointInPoints(listener.activity, String.valueOf(listener.place.id), "address", text, new ActionDispatcher(this, 18));
            }
        }
        return true;
    }
}
