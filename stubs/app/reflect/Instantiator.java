package app.reflect;

import java.lang.reflect.Modifier;

/**
 * Stands in for the JSON library's internal "allocate an instance without a constructor" helper
 * (no public counterpart). Subclasses create the object; checkClass refuses what can't be built.
 */
public abstract class Instantiator {

	public abstract Object instantiate(Class type) throws Exception;

	/** Interfaces and abstract classes can't be instantiated. */
	public static void checkClass(Class type) {
		int modifiers = type.getModifiers();
		if (Modifier.isInterface(modifiers)) {
			throw new UnsupportedOperationException("Cannot instantiate interface " + type.getName());
		}
		if (Modifier.isAbstract(modifiers)) {
			throw new UnsupportedOperationException("Cannot instantiate abstract class " + type.getName());
		}
	}
}
