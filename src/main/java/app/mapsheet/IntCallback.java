/*
 * Single-method callback that receives one int value and returns nothing.
 */
package app.mapsheet;

public interface IntCallback {
    void invoke(int i);
}
