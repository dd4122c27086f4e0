/*
 * Creates instances through a static factory method, passing the requested class and Object.class
 * after checkClass has run.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectArgInstantiator extends Instantiator {

	public final Method factoryMethod;

	public ObjectArgInstantiator(Method factoryMethod) {
		this.factoryMethod = factoryMethod;
	}

	@Override
	public final Object instantiate(Class type)
							 throws IllegalAccessException, InvocationTargetException {

		checkClass(type);

		// The second argument is always Object.class, whatever type is requested.
		return factoryMethod.invoke(null, type, Object.class);
	}
}
