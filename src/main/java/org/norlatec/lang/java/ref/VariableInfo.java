package org.norlatec.lang.java.ref;

/**
 * A variable or field.
 */
public interface VariableInfo {
	TypeSpecInfo getTypeSpecification();
}
