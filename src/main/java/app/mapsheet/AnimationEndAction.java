/*
 * Runnable used as an animation end action to finish the side shake that LengthLimitFilter starts
 * when input is cut; each step animates the text view's x over 200 ms and may chain the next step.
 */
package app.mapsheet;

import com.velvitor.customviews.CadenceTextView;

public final class AnimationEndAction implements Runnable {
    public final int kind;
    public final EditSheetClickListener host;
    public final CadenceTextView textView;

    public AnimationEndAction(EditSheetClickListener host, CadenceTextView textView, int kind) {
        this.kind = kind;
        this.host = host;
        this.textView = textView;
    }
    @Override
    public void run() {
        // Both chains end at host.offset: kind 0 (input fully rejected) moves to offset+50 and
        // then kind 3 moves back to offset; kind 1 (input cut short) moves to offset+50 and then
        // kind 2 moves back. With the filter's first move to offset-50, a shake is three 200 ms
        // steps, 600 ms in all.
        switch (kind) {
            case 0:
                float targetOffset = host.offset + 50.f;
                CadenceTextView sideMenuListener = this.textView;
                sideMenuListener.animate().x(targetOffset).setDuration(200)
                        .withEndAction(new AnimationEndAction(host, sideMenuListener, 3));
                break;
            case 1:
                float destX = host.offset + 50.f;
                CadenceTextView view = textView;
                view.animate().x(destX).setDuration(200)
                        .withEndAction(new AnimationEndAction(host, view, 2));
                break;
            case 2:
                textView.animate().setDuration(200).x(host.offset);
                break;
            default:
                textView.animate().setDuration(200).x(host.offset);
                break;
        }
    }
}
