package deps;

/** Stands in for an injected provider of a library dependency (an internal): hands the dependency out. */
public interface DependencySource {
    Object get();
}
