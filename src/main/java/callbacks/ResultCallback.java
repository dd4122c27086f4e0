/*
 * Callback contract for handing a single PointApi value to deliver.
 */
package callbacks;

import app.token.PointApi;

public interface ResultCallback {

    void deliver(PointApi point);
}
