/*
 * Node class for a type argument, such as String in List<String>; Identifier.getTypeArguments
 * selects these nodes, and all behaviour is inherited.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

/**
 * Type argument of a parameterized type.
 */
public class TypeArgument extends JavaLanguageElement {
	public TypeArgument(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
}
