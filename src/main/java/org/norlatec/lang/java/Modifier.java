/*
 * Subclass of JavaLanguageElement with no members of its own; it serves as a base for the
 * individual modifier node kinds such as Native.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

public class Modifier extends JavaLanguageElement {
	public Modifier(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
}
