/*
 * Subclass of TypeBound with no state or methods of its own; its distinct class marks the node
 * kind, and construction passes straight through.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

public class LowerBound extends TypeBound {
	public LowerBound(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
}
