/*
 * Told by SnapPagerView the selected page index after each scroll request.
 */
package app.mapsheet;

public interface OnPageSelectedListener {
    void onPageSelected(int i);
}
