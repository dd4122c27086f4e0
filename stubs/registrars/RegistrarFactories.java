package registrars;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

/*
 * Stands in for the component factories inside Firebase's served registrars (private lambdas
 * there): builds the registrar's first component with its own factory from the container.
 */
public final class RegistrarFactories {
    private RegistrarFactories() {
    }

    public static Object create(ComponentRegistrar registrar, ComponentContainer container) {
        Component<?> component = registrar.getComponents().get(0);
        return component.getFactory().create(container);
    }
}
