/*
 * Node for the primitive long type. It adds only getInfo to BuiltInType, which hands out the
 * shared static LONG_INFO descriptor. That descriptor has no declaring type, modifiers, members or
 * constructors, and its lookups return null.
 */
package org.norlatec.lang.java;

import java.util.List;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.MethodInfo;
import org.norlatec.lang.java.ref.PrimitiveTypeInfo;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.VariableInfo;

public class Long extends BuiltInType {
	public Long(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language,Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
	
	public static final TypeInfo LONG_INFO=new PrimitiveTypeInfo() {

		public TypeInfo getDeclaringType() {
			return null;
		}

		public String getFcn() {
			return "long";
		}

		public List<String> getModifiers() {
			// Returns null rather than an empty list, so callers must check for null before
			// iterating.
			return null;
		}

		public String getName() {
			return "long";
		}

		public TypeInfo findNestedType(String name) {
			return null;
		}

		public MethodInfo findTypeMethod(String name, String[] parameterTypes) {
			return null;
		}

		public VariableInfo findTypeVariable(String name) {
			return null;
		}

		// Widening test by plain name: long counts as a kind of itself, float and double. For
		// example, isKindOf("float") is true, while isKindOf("int") and isKindOf("java.lang.Long")
		// are false.
		public boolean isKindOf(String superFcn) {
			return "double".equals(superFcn) || "float".equals(superFcn) || "long".equals(superFcn); 
		}

		public MethodInfo findConstructor(String[] parameterTypes) {
			return null;
		}

	};

	public TypeInfo getInfo() {
		return LONG_INFO;
	}	

}
