/*
 * Subclass of AssignmentExpression that adds nothing; its distinct class marks the node kind, and
 * its constructor arguments pass through unchanged.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

public class MinusAssign extends AssignmentExpression {
	public MinusAssign(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
}
