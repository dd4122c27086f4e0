/*
 * A no-argument source of Object values, passed by RequestFactory.create into AppSetIdStore.
 */
package app.request;

public interface Supplier
{
    Object get();
}
