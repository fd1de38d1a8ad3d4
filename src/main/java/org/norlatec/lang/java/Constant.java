/*
 * Node class for literals; as a PostfixExpression it inherits getTypeSpecInfo from Expression and
 * adds no behaviour of its own.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

/**
 * Literal.
 */
public class Constant extends PostfixExpression {
	public Constant(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
}
