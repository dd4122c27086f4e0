/*
 * Single no-argument hook for reporting that an operation has finished.
 */
package app.bottomsheet;

public interface Callback {
    void onFinished();
}
