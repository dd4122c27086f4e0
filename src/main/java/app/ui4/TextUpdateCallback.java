/*
 * Applies a country choice to a traffic ban row once a server call reports success. The default
 * branch and kind 0 run the same steps. They reach the row's ItemLongClickListener through the
 * holder's handler target, swap the first line of its button text for Country.getName, and splice
 * the country code into the container's tag. Any status other than 1 leaves the row unchanged.
 */
package app.ui4;

import android.content.Context;
import android.text.SpannableStringBuilder;

import app.auth.Country;
import app.auth.ResultListener;
import app.ui.ClickHandler2;

public final class TextUpdateCallback implements ResultListener {

    /**
     * Only picks a branch; both branches do the same work.
     */
    public final int kind;
    public final com.google.android.gms.internal.measurement.w_2 holder;
    public final Country item;

    public TextUpdateCallback(com.google.android.gms.internal.measurement.w_2 holder, Country country, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = country;
    }

    // On success, replaces the first line of the button text with the country name
    // and writes the country code into the container's tag.
    @Override
    public final void onResult(short status, String message) {
        switch (this.kind) {
            default: {
                if (status != 1) return;
                com.google.android.gms.internal.measurement.w_2 holder = this.holder;
                CharSequence text = ((ItemLongClickListener) ((ClickHandler2) holder.p).target).button.getText();
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                int end = 0;
                // Scans for the first newline. "Old\nRow 2" gives end 3, so the result is the name
                // followed by "\nRow 2". Text with no newline gives end 0, so the name is inserted
                // in front of the whole text instead of replacing it.
                while (true) {
                    if (end >= builder.length()) {
                        end = 0;
                        break;
                    }
                    if (builder.charAt(end) == '\n') {
                        break;
                    }
                    ++end;
                }
                ClickHandler2 handler = (ClickHandler2) holder.p;
                Context context = ((ItemLongClickListener) handler.target).host.context;
                Country item = this.item;
                builder.replace(0, end, Country.getName(context, item));
                ((ItemLongClickListener) handler.target).button.setText(builder);
                // The tag must contain "cO" before "cI", and only the text between them is
                // swapped; "xcO12cIy" with code 7 becomes "xcO7cIy". Without those markers, the
                // indices passed to StringBuilder.replace can be invalid, and the call throws.
                String tag = (String) holder.q;
                String newTag = new StringBuilder(tag).replace(tag.indexOf("cO") + 2, tag.indexOf("cI"), "" + (int) item.code).toString();
                ((ItemLongClickListener) handler.target).container.setTag(newTag);
                return;
            }
            // Kind 0 repeats the default branch step for step, so any change to one has to be
            // copied to the other.
            case 0: {
                if (status != 1) return;
                com.google.android.gms.internal.measurement.w_2 holder = this.holder;
                CharSequence text = ((ItemLongClickListener) ((ClickHandler2) holder.p).target).button.getText();
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                int end = 0;
                while (true) {
                    if (end >= builder.length()) {
                        end = 0;
                        break;
                    }
                    if (builder.charAt(end) == '\n') {
                        break;
                    }
                    ++end;
                }
                ClickHandler2 handler = (ClickHandler2) holder.p;
                Context context = ((ItemLongClickListener) handler.target).host.context;
                Country item = this.item;
                builder.replace(0, end, Country.getName(context, item));
                ((ItemLongClickListener) handler.target).button.setText(builder);
                String tag = (String) holder.q;
                String newTag = new StringBuilder(tag).replace(tag.indexOf("cO") + 2, tag.indexOf("cI"), "" + (int) item.code).toString();
                ((ItemLongClickListener) handler.target).container.setTag(newTag);
            }
        }
    }
}
