package org.norlatec.lang.java;

import java.util.List;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.Scope;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.TypeSpecInfo;
import org.norlatec.lang.java.ref.VariableInfo;

/**
 * Name, plain (IDENT) or qualified (DOT). A qualified name's text is its last name, and
 * providerHandle is the handle of its qualifier.
 */
public class Identifier extends PostfixExpression implements ClassOrInterfaceType {
	Integer providerHandle="DOT".equals(getNodeData().getType()) ? getNodeData().getChildren().get(0).getHandle() : null;

	public Identifier(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}

	@Override
	public String getText() {
		List<NodeData> children=getNodeData().getChildren();
		for (int i=children.size()-1; providerHandle!=null && i>0; --i) {
			if ("IDENT".equals(children.get(i).getType())) {
				return children.get(i).getText();
			}
		}
		return super.getText();
	}

	/**
	 * @return the name with its qualifiers, such as java.util.List.
	 */
	public String getQualifiedName() {
		return providerHandle==null ? getText() : ((Identifier) getScan().getLanguageElement(providerHandle)).getQualifiedName()+"."+getText();
	}

	public List<TypeArgument> getTypeArguments() {
		return select(TypeArgument.class, "TYPE_ARGUMENTS/TYPE_ARGUMENT/*");
	}

	@Override
	public TypeSpecInfo getTypeSpecInfo() {
		return getTypeSpecInfo((Scope) findParent(Scope.class));
	}

	/**
	 * @return type of the field of this name in the scope's type, or null.
	 */
	public TypeSpecInfo getTypeSpecInfo(Scope scope) {
		VariableInfo field=scope instanceof TypeInfo ? ((TypeInfo) scope).findTypeVariable(getText()) : null;
		return field==null ? null : field.getTypeSpecification();
	}
}
