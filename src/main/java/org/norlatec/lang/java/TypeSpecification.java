package org.norlatec.lang.java;

import org.norlatec.LanguageElement;
import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.Scope;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.TypeSpecInfo;

/**
 * Type as written (TYPE): a built-in or named type, with array dimensions.
 */
public class TypeSpecification extends JavaLanguageElement implements TypeSpecInfo {
	public TypeSpecification(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}

	/**
	 * @return the number of ARRAY_DECLARATORs.
	 */
	public int getDimensions() {
		int ret=0;
		for (NodeData node=getNodeData().getChildren().get(0); "ARRAY_DECLARATOR".equals(node.getType()); node=node.getChildren().get(0)) {
			++ret;
		}
		return ret;
	}

	/**
	 * @return the built-in type's info, the named type resolved in this source, or null.
	 */
	public TypeInfo getTypeInfo() {
		NodeData node=getNodeData().getChildren().get(0);
		while ("ARRAY_DECLARATOR".equals(node.getType())) {
			node=node.getChildren().get(0);
		}
		LanguageElement type=getScan().getLanguageElement(node.getHandle());
		if (type instanceof BuiltInType) {
			return ((BuiltInType) type).getInfo();
		}
		return type instanceof Identifier ? resolveType((Identifier) type) : null;
	}

	/**
	 * @return fcn with "[]" for each dimension, such as "int[]", or null when unknown.
	 */
	public static String toString(TypeSpecInfo typeSpecInfo) {
		TypeInfo typeInfo=typeSpecInfo==null ? null : typeSpecInfo.getTypeInfo();
		if (typeInfo==null) {
			return null;
		}
		StringBuffer ret=new StringBuffer(typeInfo.getFcn());
		for (int i=0; i<typeSpecInfo.getDimensions(); ++i) {
			ret.append("[]");
		}
		return ret.toString();
	}

	/**
	 * @return the type info of a type without dimensions, else null.
	 */
	public static TypeInfo toTypeInfo(TypeSpecInfo typeSpecInfo, Scope scope) {
		return typeSpecInfo.getDimensions()==0 ? typeSpecInfo.getTypeInfo() : null;
	}
}
