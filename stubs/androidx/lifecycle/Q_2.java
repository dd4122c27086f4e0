package androidx.lifecycle;

import viewmodelinit.CreationArgs;

/** Stand-in for the view model factory the code names Q_2 (library internal name). */
public interface Q_2 {
    N_2 create(Class<?> modelClass);

    N_2 create(Class<?> modelClass, CreationArgs extras);
}
