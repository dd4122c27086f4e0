/*
 * Supplies a value on demand through a single no-argument method, so a lambda can implement it.
 */
package app.reflect;

public interface ValueProvider {
	Object provide();
}
