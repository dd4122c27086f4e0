package inject;

/** Stand-in for the Firebase components instance provider (library internal): hands out one value. */
public interface InstanceProvider {
    Object get();
}
