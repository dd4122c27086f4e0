package callbacks;

import M4.PointApi;

/**
 * Callback that receives a single PointApi value through deliver.
 */
public interface ResultCallback {

    void deliver(PointApi point);
}
