/*
 * Expression node whose type is fixed at boolean. getTypeSpecInfo ignores the operands and builds
 * a new non-array spec over the shared Boolean.BOOLEAN_INFO; construction passes straight to
 * ConditionalExpression.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.TypeSpecInfo;

public class LogicalOrExpression extends ConditionalExpression {
	public LogicalOrExpression(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}

	@Override
	public TypeSpecInfo getTypeSpecInfo() {
		// A new anonymous spec is built on every call, so two calls never return the same object.
		return new TypeSpecInfo() {

			public int getDimensions() {
				return 0;
			}

			public TypeInfo getTypeInfo() {
				return Boolean.BOOLEAN_INFO;
			}
		};
	}
}
