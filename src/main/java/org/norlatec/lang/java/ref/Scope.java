package org.norlatec.lang.java.ref;

/**
 * Element in which names are resolved.
 */
public interface Scope {
	/**
	 * @return the method of that name taking these argument types, here or in an enclosing
	 * scope; or null.
	 */
	MethodInfo findMethod(String name, String[] argTypes);
}
