package org.norlatec.lang.java;

import java.util.List;

import org.norlatec.LanguageElement;
import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.MethodInfo;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.VariableInfo;

/**
 * Element of Java source. It resolves type names as the source sees them.
 */
public class JavaLanguageElement extends LanguageElement {
	public JavaLanguageElement(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}

	/**
	 * @return package of the source, or null.
	 */
	protected String getPackageName() {
		for (LanguageElement element : getScan().getTopLevelElements()) {
			if ("PACKAGE_DEF".equals(element.getNodeData().getType())) {
				return element.selectSingleElement(Identifier.class, "IDENT|DOT").getQualifiedName();
			}
		}
		return null;
	}

	/**
	 * A qualified name stands as written. A simple one is a type declared in the same source,
	 * else a single-type import ending in that name, else a java.lang class of that name, else
	 * one of the source's package.
	 */
	protected TypeInfo resolveType(Identifier name) {
		if (name.providerHandle!=null) {
			return namedType(name.getQualifiedName());
		}
		String simpleName=name.getText();
		TypeDefinition declared=findType(getScan().getTopLevelElements(), simpleName);
		if (declared!=null) {
			return declared;
		}
		for (LanguageElement element : getScan().getTopLevelElements()) {
			if ("IMPORT".equals(element.getNodeData().getType())) {
				String imported=((Identifier) element.getChild(0)).getQualifiedName();
				if (imported.endsWith("."+simpleName)) {
					return namedType(imported);
				}
			}
		}
		try {
			Class.forName("java.lang."+simpleName);
			return namedType("java.lang."+simpleName);
		} catch (ClassNotFoundException e) {
			String packageName=getPackageName();
			return namedType(packageName==null ? simpleName : packageName+"."+simpleName);
		}
	}

	private static TypeDefinition findType(List<?> elements, String name) {
		for (Object element : elements) {
			if (element instanceof TypeDefinition) {
				TypeDefinition type=(TypeDefinition) element;
				TypeDefinition ret=name.equals(type.getName()) ? type : findType(type.getFields(), name);
				if (ret!=null) {
					return ret;
				}
			}
		}
		return null;
	}

	/**
	 * A type outside the source: known by its name only.
	 */
	private static TypeInfo namedType(final String fcn) {
		return new TypeInfo() {
			public String getFcn() {
				return fcn;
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
