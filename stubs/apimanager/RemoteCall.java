package apimanager;

/** Stand-in for the Play services remote call interface (library internal): runs a call on a client, completing a task source. */
public interface RemoteCall {
    void accept(Object client, Object taskSource);
}
