/*
 * Subclass of JavaLanguageElement that adds nothing beyond its own class; construction arguments
 * are forwarded unchanged to the superclass.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

public class Modifiers extends JavaLanguageElement {
	public Modifiers(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
}
