/*
 * Represents a wildcard type argument by its bound, reusing the TypeBound element, and adds that
 * bound to the DOM output and visitor traversal after what the TypeArgument base supplies.
 */
package org.norlatec.lang.java;

/**
 * Wildcard type argument
 */
public class WildcardType extends TypeArgument {
	
	/**
	 * Selected by element class, the same way TypeParameter finds its bound.
	 */
	private  TypeBound TypeBound = selectSingleElement(TypeBound.class, "#org.norlatec.lang.java.TypeBound");
	
	public WildcardType(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		super.toDom(holder);
		setElement(holder, "TypeBound", TypeBound);
	};
	
	/**
	 * @return Type bound
	 */
	public TypeBound getTypeBound() {
		return TypeBound;
	}

	/**
	 * Passes the visitor to element's children.
	 */
	protected void acceptChildren(biz.draterel.util.Visitor visitor) {
		super.acceptChildren(visitor);
		// A null bound fails the instanceof test and is not visited.
		if (TypeBound instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) TypeBound).accept(visitor);
		}		
	}

}
