/*
 * Wraps a type bound by holding the class-or-interface type that forms the boundary, writing it
 * into a DOM holder after the base element's values and passing a visitor to it after the base
 * children.
 */
package org.norlatec.lang.java;

/**
 * Type bound
 */
public class TypeBound extends JavaLanguageElement {
	
	/**
	 * Java runs this initializer after the superclass constructor finishes, so the selection
	 * happens once per instance and getBoundType returns the stored result.
	 */
	private  Identifier Type = selectSingleElement(Identifier.class, "#org.norlatec.lang.java.ClassOrInterfaceType");
	
	public TypeBound(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		super.toDom(holder);
		setElement(holder, "Type", Type);
	};
	
	/**
	 * @return Type indicating a boundary
	 */
	public Identifier getBoundType() {
		return Type;
	}

	/**
	 * Passes the visitor to element's children.
	 */
	protected void acceptChildren(biz.draterel.util.Visitor visitor) {
		super.acceptChildren(visitor);
		// instanceof is false for null, so a bound with no selected type visits nothing here.
		if (Type instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) Type).accept(visitor);
		}		
	}

}
