/*
 * Creates instances by calling factoryMethod on a stored receiver object, passing only the
 * requested class, after checkClass has run.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReceiverInstantiator extends Instantiator {

	public final Method factoryMethod;

	public final Object receiver;

	public ReceiverInstantiator(Method factoryMethod, Object receiver) {
		this.factoryMethod = factoryMethod;
		this.receiver = receiver;
	}

	@Override
	public final Object instantiate(Class type) throws IllegalAccessException, InvocationTargetException {
		checkClass(type);

		// Here factoryMethod is an instance method of receiver, unlike the static calls of the
		// other instantiators.
		return factoryMethod.invoke(receiver, type);
	}
}
