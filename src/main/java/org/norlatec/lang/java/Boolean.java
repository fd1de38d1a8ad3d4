/*
 * Node for the boolean keyword. BuiltInType builds new type info from the node text on each call,
 * but this class returns one shared constant, so callers get the same instance every time.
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

public class Boolean extends BuiltInType {
	public Boolean(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language,Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}

	/**
	 * Shared type info for primitive boolean. It has no members, so every lookup returns null.
	 */
	public static final TypeInfo BOOLEAN_INFO=new PrimitiveTypeInfo() {

		public String getFcn() {
			return "boolean";
		}

		public MethodInfo findTypeMethod(String name, String[] parameterTypes) {
			return null;
		}

		public VariableInfo findTypeVariable(String name) {
			return null;
		}

	};

	/**
	 * Overrides BuiltInType.getInfo, so fcn is "boolean" whatever the node text.
	 */
	public TypeInfo getInfo() {
		return BOOLEAN_INFO;
	}

}
