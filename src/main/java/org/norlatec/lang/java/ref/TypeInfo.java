package org.norlatec.lang.java.ref;

/**
 * A type, known by its fully qualified name (fcn).
 */
public interface TypeInfo {
	String getFcn();

	/**
	 * @return the method of that name whose parameter types, as written by
	 * TypeSpecification.toString, are these; or null.
	 */
	MethodInfo findTypeMethod(String name, String[] parameterTypes);

	/**
	 * @return the field of that name, or null.
	 */
	VariableInfo findTypeVariable(String name);
}
