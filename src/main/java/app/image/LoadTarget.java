package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image-load target of the app: Glide hands the loaded drawable to onResourceReady(Object), which
 * each subclass implements; a cleared load leaves the view as it is.
 */
public abstract class LoadTarget extends CustomTarget<Drawable> {

    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        onResourceReady((Object) resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
