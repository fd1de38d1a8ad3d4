/*
 * Node for a primitive type keyword or void; getInfo turns it into type info named by the keyword
 * text, with no methods or fields.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.MethodInfo;
import org.norlatec.lang.java.ref.PrimitiveTypeInfo;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.VariableInfo;

/**
 * Primitive type keyword, or void.
 */
public class BuiltInType extends JavaLanguageElement {
	public BuiltInType(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}

	/**
	 * @return primitive type info whose fcn is the keyword.
	 */
	public TypeInfo getInfo() {
		// The text is read once and captured as final, so the returned info keeps the keyword:
		// "int" gives fcn "int". Each call builds a new instance.
		final String keyword=getText();
		return new PrimitiveTypeInfo() {
			public String getFcn() {
				return keyword;
			}

			public MethodInfo findTypeMethod(String name, String[] parameterTypes) {
				return null;
			}

			public VariableInfo findTypeVariable(String name) {
				return null;
			}
		};
	}
}
