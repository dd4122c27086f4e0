/*
 * Runs after a country change; on result 1 it rewrites the first line of the row button's text
 * with the new country name and splices the country code into the row container's tag. Any other
 * result leaves both unchanged. The row is reached by casting holder.owner to ClickHandler2 and
 * its target to ItemMenuLongClickListener. Both modes do the same work.
 */
package app.ui4;

import android.text.SpannableStringBuilder;

import app.auth.Country;
import app.auth.ResultListener;
import app.ipc.MessengerIpcClient;
import app.ui.ClickHandler2;

public final class TextUpdateCallback2 implements ResultListener {
    public final MessengerIpcClient holder;
    public final Country item;
    public final int mode;

    public TextUpdateCallback2(MessengerIpcClient holder, Country item, int mode) {
        this.mode=mode;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onResult(short result, String errorMessage) {
        switch (mode) {
            case 0:
                // Code 1 — Country name update
                if (result == 1) {
                    CharSequence arry2 = ((ItemMenuLongClickListener)((ClickHandler2)holder.owner).target).button.getText();
                    SpannableStringBuilder builder = new SpannableStringBuilder(arry2);

                    // lineEnd stays 0 when the text has no newline, so replace(0, 0, name) then
                    // puts the name in front of the whole text. Example: "Old\nTime" has its
                    // newline at 3, and replacing 0 to 3 gives "Name\nTime".
                    int lineEnd = 0;
                    for (int i = 0; i < builder.length(); i++) {
                        // If the current character is a newline,
                        // mark its index as the split boundary
                        if (builder.charAt(i) == '\n') {
                            lineEnd = i;
                            break;
                        }
                    }

                    // SpannableStringBuilder keeps the spans on the untouched rest of the text.
                    builder.replace(0, lineEnd, Country.getName(((ItemMenuLongClickListener)((ClickHandler2)holder.owner).target).host.context, item));
                    ((ItemMenuLongClickListener)((ClickHandler2)holder.owner).target).button.setText(builder);
                    // The payload must be a String with "cO" before "cI". Everything up to and
                    // including "cO" is kept, then the code as an int, then the rest from "cI".
                    // Example: "xcO7cIy" with code 12 becomes "xcO12cIy".
                    String list = (String) holder.payload;
                    ((ItemMenuLongClickListener)((ClickHandler2)holder.owner).target).container.setTag(list.substring(0, list.indexOf("cO") + 2) + (int) item.code + list.substring(list.indexOf("cI")));
                }
                break;
            default:
                // Code 1 — Country name update
                if (result == 1) {
                    CharSequence arry2 = ((ItemMenuLongClickListener)((ClickHandler2)holder.owner).target).button.getText();
                    SpannableStringBuilder builder = new SpannableStringBuilder(arry2);

                    int lineEnd = 0;
                    for (int i = 0; i < builder.length(); i++) {
                        // If the current character is a newline,
                        // mark its index as the split boundary
                        if (builder.charAt(i) == '\n') {
                            lineEnd = i;
                            break;
                        }
                    }

                    builder.replace(0, lineEnd, Country.getName(((ItemMenuLongClickListener)((ClickHandler2)holder.owner).target).host.context, item));
                    ((ItemMenuLongClickListener)((ClickHandler2)holder.owner).target).button.setText(builder);
                    // Same tag splice as mode 0.
                    String list = (String) holder.payload;
                    ((ItemMenuLongClickListener)((ClickHandler2)holder.owner).target).container.setTag(list.substring(0, list.indexOf("cO") + 2) + (int) item.code + list.substring(list.indexOf("cI")));
                }
                break;
        }
    }
}
