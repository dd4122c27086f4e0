/*
 * Creates instances by invoking a static factory method with the requested class and a fixed int.
 * The type is passed to the inherited checkClass first.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class IntArgInstantiator extends Instantiator {

	public final Method factoryMethod;

	public final int argValue;

	public IntArgInstantiator(Method factoryMethod, int argValue) {
		this.factoryMethod = factoryMethod;
		this.argValue = argValue;
	}

	@Override
	public final Object instantiate(Class type)
							 throws IllegalAccessException, InvocationTargetException {

		checkClass(type);

		// The null receiver means factoryMethod must be static. argValue is boxed for the call,
		// and invoke's exceptions propagate to the caller.
		return factoryMethod.invoke(null, type, argValue);
	}
}
