package app.service;

/** Stands in for a library's deferred value source (an internal). */
public interface Source {
    Object get();
}
