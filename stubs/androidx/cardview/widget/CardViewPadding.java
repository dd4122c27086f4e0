package androidx.cardview.widget;

// Stands in for CardView's own padding internals (package-private in the served library): its
// shadow bounds and content padding, and the padding update the served CardView does itself.

import android.graphics.Rect;

public final class CardViewPadding {
    private CardViewPadding() {
    }

    public static Rect shadowBounds(CardView cardView) {
        return cardView.mShadowBounds;
    }

    public static Rect contentPadding(CardView cardView) {
        return cardView.mContentPadding;
    }

    /**
     * Applies the padding: the served CardView sets its own padding only from inside, so this hands
     * on to its content-padding update, which recomputes the shadow padding and applies both.
     */
    public static void a(CardView cardView, int left, int top, int right, int bottom) {
        Rect content = cardView.mContentPadding;
        cardView.setContentPadding(content.left, content.top, content.right, content.bottom);
    }
}
