/*
 * Callback contract for handing one IconProvider value to accept.
 */
package callbacks;

import app.filter.IconProvider;

public interface ValueCallback {

    void accept(IconProvider provider);
}
