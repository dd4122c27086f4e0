package app.callbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the Firebase components runtime's component description (its internal shape, with
 * public fields): the interfaces it provides, its type (0 a single value, non-zero one of a set),
 * its dependencies and the factory that makes its instance.
 */
public final class Component<T> {

    public final Set<Class<?>> interfaces;
    public final List<Dependency> deps;
    public final int type;
    public final Object factory;

    public Component(Set<Class<?>> interfaces, List<Dependency> deps, int type, Object factory) {
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.deps = Collections.unmodifiableList(deps);
        this.type = type;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>(anInterface);
    }

    @Override
    public String toString() {
        return "Component<" + interfaces + ">{" + type + ", deps=" + deps + "}";
    }

    public static final class Builder<T> {
        public final Set<Class<?>> interfaces = new HashSet<>();
        public final List<Dependency> deps = new ArrayList<>();
        public int type;
        public Object factory;

        Builder(Class<T> anInterface) {
            interfaces.add(anInterface);
        }

        public Builder<T> add(Dependency dependency) {
            if (interfaces.contains(dependency.service)) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            deps.add(dependency);
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<>(new HashSet<>(interfaces), new ArrayList<>(deps), type, factory);
        }
    }
}
