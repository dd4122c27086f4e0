package pager;

/** Told when a pager's scroll state or shown page changes. */
public interface PageStateListener {
    void onStateChanged(int state);

    void onIndexChanged(int index);
}
