package viewmodelinit;

import kotlin.jvm.functions.Function1;

/** Stand-in for the lifecycle library's view model initializer (library internal): a model class and what builds it. */
public final class ModelInitializer {
    public final Class<?> modelClass;
    public final Function1<CreationArgs, Object> initializer;

    public ModelInitializer(Class<?> modelClass, Function1<CreationArgs, Object> initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
