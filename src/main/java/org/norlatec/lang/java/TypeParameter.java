/*
 * Wraps a generic type parameter, reading its name and its bound, emitting both into the DOM and
 * visiting the bound after the base children.
 */
package org.norlatec.lang.java;

/**
 * Type parameter
 */
public class TypeParameter extends JavaLanguageElement {
	
	/**
	 * The index selects only the first IDENT child as the name.
	 */
	private  String Name = selectSingleElementText(Identifier.class, "IDENT[0]");
	private  TypeBound TypeBound = selectSingleElement(TypeBound.class, "#org.norlatec.lang.java.TypeBound");
	
	public TypeParameter(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		super.toDom(holder);
		setAttribute(holder, "Name", Name);
		setElement(holder, "TypeBound", TypeBound);
	};
	
	/**
	 * @return Parameter name
	 */
	public String getName() {
		return Name;
	}
	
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
		// instanceof is false for null, so a parameter without a selected bound is skipped during
		// the visit.
		if (TypeBound instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) TypeBound).accept(visitor);
		}		
	}

}
