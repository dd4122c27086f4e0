package app.loader;

// Stand-in for a Glide model-loader internal (library internal name).

/** The configuration a loader factory hands to the loaders it builds: which kind of data they open. */
public final class LoaderConfig {
    public final int kind;

    public LoaderConfig(int kind) {
        this.kind = kind;
    }
}
