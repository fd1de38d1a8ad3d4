package org.norlatec.lang.java.ref;

/**
 * A method.
 */
public interface MethodInfo {
	/**
	 * @return signature such as "int p.C.m(java.lang.String, int[]) throws p.E", or null.
	 */
	String getFcn();

	TypeSpecInfo getReturnType();
}
