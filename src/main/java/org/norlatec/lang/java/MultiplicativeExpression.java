/*
 * Extends AdditiveExpression with no added members, so these nodes, and subclasses such as Mod,
 * carry the same behaviour as additive ones.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

public class MultiplicativeExpression extends AdditiveExpression {
	public MultiplicativeExpression(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}

}
