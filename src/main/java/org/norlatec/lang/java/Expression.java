/*
 * Base node for expressions; it works out an expression's type by walking down through wrapping
 * expression nodes, and subclasses such as Identifier override getTypeSpecInfo where they know the
 * type.
 */
package org.norlatec.lang.java;

import org.norlatec.LanguageElement;
import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.TypeSpecInfo;

/**
 * Expression (EXPR).
 */
public class Expression extends Initializer {
	public Expression(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}

	/**
	 * @return type of the expression it wraps, or null when unknown.
	 */
	public TypeSpecInfo getTypeSpecInfo() {
		// Only the first child is looked at; the recursion stops at a non-Expression child, which
		// gives null, or at a subclass override.
		LanguageElement wrapped=getChild(0);
		return wrapped instanceof Expression ? ((Expression) wrapped).getTypeSpecInfo() : null;
	}
}
