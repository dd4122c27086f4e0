/*
 * An instantiator that refuses every type by throwing UnsupportedOperationException, with the type
 * named in the message.
 */
package app.reflect;

public final class UnsupportedInstantiator extends Instantiator {

	@Override
	public final Object instantiate(Class type) {
		throw new UnsupportedOperationException("Cannot allocate " + type);
	}
}
