package org.norlatec.lang.java;

/**
 * Marks the elements that are statements.
 */
public interface Statement {
}
