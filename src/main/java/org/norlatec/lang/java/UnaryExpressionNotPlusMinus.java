/*
 * Adds no behaviour to UnaryExpression; it sits between UnaryExpression and PostfixExpression, so
 * Identifier and Constant inherit from it.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

/**
 * Unary expression other than unary plus and minus.
 */
public class UnaryExpressionNotPlusMinus extends UnaryExpression {
	public UnaryExpressionNotPlusMinus(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
}
