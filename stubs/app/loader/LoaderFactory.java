package app.loader;

// Stand-in for a Glide model-loader internal (library internal name); the work is handed on to
// Glide's public ModelLoader / DataFetcher API.

/** Builds a loader from the registry. */
public interface LoaderFactory {
    Loader createModelLoader(LoaderRegistry registry);
}
