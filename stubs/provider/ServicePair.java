package provider;

/** Stands in for a Firebase component pair (library internal): the config source and the fetch blocker a client is built from. */
public class ServicePair {
    public Object config;
    public Object blocker;
}
