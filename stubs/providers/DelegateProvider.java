package providers;

/** Stands in for the dependency injector's provider: hands back its value. */
public interface DelegateProvider {
    Object getValue();
}
