package org.norlatec.lang.java.ref;

/**
 * A type with its array dimensions.
 */
public interface TypeSpecInfo {
	int getDimensions();

	TypeInfo getTypeInfo();
}
