/*
 * Subclass of MultiplicativeExpression with no added members, so it also inherits everything
 * AdditiveExpression provides; only its class distinguishes it.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

public class Mod extends MultiplicativeExpression {
	public Mod(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
}
