/*
 * Receives a loaded image and places it on a view, with the mode fixing what the source object is
 * and where the target view is found. Modes 0 and 1 and the default set it as a CadenceButton's
 * compound drawable at index 0, add 12dp padding and pass 40dp bounds. Modes 0 and the default
 * also put a copy on a second ImageView when one exists. Mode 2 sets the activity's action button
 * and mode 3 sets the logo. Modes 4 and 5 set the main activity's action button and hide
 * debugView. onLoadStarted is empty, so no placeholder is shown while the image loads.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.Lc;
import com.google.android.gms.internal.measurement.h1_2;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;

import app.dimens.UiUtils;
import app.dispatch3.ButtonIconHolder;
import app.legacy.ObjectWrapper;
import app.dispatch.EventDispatcher;
import app.image.LoadTarget;
import app.model.ShadowCardBuilder;
import app.ui3.CallbackDispatcher;
import app.ui3.ProfileScreen;

public final class DrawableTarget extends LoadTarget {
    /**
     * Picks the branch in onResourceReady, so it must match the runtime type of source, or the
     * casts there throw.
     */
    public final int mode;
    public final Object source;

    public DrawableTarget(Object source, int mode) {
        super();
        this.mode = mode;
        this.source = source;
    }

    private void onReleaseDrawable(Drawable drawable) {}

    private void onAttachPlaceholder(Drawable placeholder) {}

    private void onDetachPlaceholder(Drawable placeholder) {}

    private void onRetryLoad(Drawable errorDrawable) {}

    private void onCancelLoad(Drawable placeholder) {}

    private void onPrepareLoad(Drawable errorDrawable) {}

    private void onShowFallback(Drawable fallbackDrawable) {}

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Object drawable1) {
        // Expected source per mode: 0 Lc, 1 ButtonIconHolder, 2 ProfileScreen, 3
        // ProfileEditClickListener whose target is a ProfileScreen, 4 and 5
        // AvatarCallback, anything else I_2. In every mode the resource must be a Drawable.
        switch (this.mode) {
            case 0: {
                Drawable drawable = (Drawable) drawable1;
                Lc holder = (Lc) this.source;
                ((CadenceButton) holder.o_2).setCompoundDrawableAt(drawable, 0);

                // 12dp is converted to pixels and truncated to int. It sets the gap between the
                // icon and the button text.
                int scaleDrawableDp = (int) UiUtils.dpToPx(12f);
                CadenceButton mainButton = (CadenceButton) holder.o_2;
                mainButton.setCompoundDrawablePadding(scaleDrawableDp);
                // 0 is passed as the first argument, matching the index used in
                // setCompoundDrawableAt, and 40dp is passed as both size arguments.
                mainButton.setCompoundDrawableBounds(
                        0,
                        (int) UiUtils.dpToPx(40.0f),
                        (int) UiUtils.dpToPx(40.0f));

                ImageView preview = (ImageView) holder.q;
                if (preview != null) {
                    // A fresh Drawable from the constant state keeps the button and the preview
                    // from sharing one Drawable object, since bounds and callback are held per
                    // object.
                    preview.setImageDrawable(drawable.getConstantState().newDrawable());
                }
                return;
            }
            case 1: {
                Drawable drawable = (Drawable) drawable1;
                ButtonIconHolder holder = (ButtonIconHolder) this.source;
                ((CadenceButton) holder.button).setCompoundDrawableAt(drawable, 0);

                int scaleDrawableDp = (int) UiUtils.dpToPx(12f);
                CadenceButton mainButton = (CadenceButton) holder.button;
                mainButton.setCompoundDrawablePadding(scaleDrawableDp);
                mainButton.setCompoundDrawableBounds(
                        0,
                        (int) UiUtils.dpToPx(40.0f),
                        (int) UiUtils.dpToPx(40.0f));
                return;
            }
            // Unlike modes 0 and 1, no compound drawable padding is set here, so the button keeps
            // whatever padding it already had.
            case 2: {
                Drawable drawable = (Drawable) drawable1;
                ProfileScreen listener = (ProfileScreen) this.source;
                listener.activity.actionButton.setCompoundDrawableAt(drawable, 0);
                listener.activity.actionButton.setCompoundDrawableBounds(
                        0,
                        (int) UiUtils.dpToPx(40.0f),
                        (int) UiUtils.dpToPx(40.0f));
                return;
            }
            case 3: {
                Drawable drawable = (Drawable) drawable1;
                ((ProfileScreen) ((ClickHandler2) this.source).target).activity.logo.setImageDrawable(drawable);
                return;
            }
            case 4: {
                Drawable drawable = (Drawable) drawable1;
                CallbackDispatcher callback = (CallbackDispatcher) this.source;
                ((MainActivityOK) ((h1_2) callback.data).q).actionButton.setCompoundDrawableAt(drawable, 0);
                ((MainActivityOK) ((h1_2) callback.data).q).findViewById(R.id.debugView).setVisibility(8);
                return;
            }
            case 5: {
                Drawable drawable = (Drawable) drawable1;
                CallbackDispatcher callback = (CallbackDispatcher) this.source;
                ((MainActivityOK) ((EventDispatcher) callback.data).secondary).actionButton.setCompoundDrawableAt(drawable, 0);
                ((MainActivityOK) ((EventDispatcher) callback.data).secondary).findViewById(R.id.debugView).setVisibility(8);
                return;
            }
            // This branch handles every mode outside 0 to 5. It repeats the button steps of mode
            // 0, taking the button from the source's p field.
            default: {
                Drawable drawable = (Drawable) drawable1;
                com.google.protobuf.I_2 request = (com.google.protobuf.I_2) this.source;

                ((CadenceButton) request.p).setCompoundDrawableAt(drawable, 0);

                int scaleDrawableDp = (int) UiUtils.dpToPx(12f);
                CadenceButton mainButton = (CadenceButton) request.p;
                mainButton.setCompoundDrawablePadding(scaleDrawableDp);
                mainButton.setCompoundDrawableBounds(
                        0,
                        (int) UiUtils.dpToPx(40.0f),
                        (int) UiUtils.dpToPx(40.0f));

                ObjectWrapper imageHolder = ((ShadowCardBuilder) request.r).callback;
                // The copy is made only when the ShadowCardBuilder has a callback wrapper. Its
                // target must be an ImageView.
                if (imageHolder != null) {
                    Drawable d = drawable.getConstantState().newDrawable();

                    ((ImageView) imageHolder.getTarget()).setImageDrawable(d);
                }
                return;
            }
        }
    }
}
