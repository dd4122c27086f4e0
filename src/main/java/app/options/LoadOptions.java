package app.options;

/**
 * Options handed along with a load (the consent-information request of MainActivityOK, the filter
 * groups of the map sheet); kind tells which load they belong to.
 */
public final class LoadOptions {
    public final int kind;

    public LoadOptions(int kind) {
        this.kind = kind;
    }
}
