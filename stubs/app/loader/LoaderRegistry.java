package app.loader;

// Stand-in for a Glide model-loader internal (library internal name); the work is handed on to
// Glide's public ModelLoader / DataFetcher API.

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** The registry a factory builds its loader from (wraps Glide's MultiModelLoaderFactory). */
public class LoaderRegistry {
    public final MultiModelLoaderFactory factory;

    public LoaderRegistry(MultiModelLoaderFactory factory) {
        this.factory = factory;
    }

    public <M, D> ModelLoader<M, D> build(Class<M> modelClass, Class<D> dataClass) {
        return factory.build(modelClass, dataClass);
    }
}
