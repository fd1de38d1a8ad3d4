package org.norlatec.lang.java.ref;

/**
 * A primitive type or void.
 */
public interface PrimitiveTypeInfo extends TypeInfo {
}
