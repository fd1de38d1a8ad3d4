package org.norlatec.lang.java;

/**
 * Marks the elements that name a class or an interface.
 */
public interface ClassOrInterfaceType {
}
