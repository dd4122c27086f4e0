package app.callbacks;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the Firebase components runtime's graph node used by its cycle check: the
 * component, the nodes it needs and the nodes that need it.
 */
public final class ComponentNode<T> {

    public final Component<T> component;
    public final Set<ComponentNode<?>> dependencies = new HashSet<>();
    public final Set<ComponentNode<?>> dependents = new HashSet<>();

    public ComponentNode(Component<T> component) {
        this.component = component;
    }
}
