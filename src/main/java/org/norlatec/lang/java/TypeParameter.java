package org.norlatec.lang.java;

/**
 * Type parameter
 */
public class TypeParameter extends JavaLanguageElement {
	
	/**
	 * Name is kept as text rather than as an element, so it is written as an attribute and never
	 * visited.
	 */
	private  String Name = selectSingleElementText(identifierClass == null ? (identifierClass = classForName("org.norlatec.lang.java.Identifier")) : identifierClass, "IDENT[0]");
	private  TypeBound TypeBound = (TypeBound) selectSingleElement(typeBoundClass == null ? (typeBoundClass = classForName("org.norlatec.lang.java.TypeBound")) : typeBoundClass, "#org.norlatec.lang.java.TypeBound");
	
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
		if (TypeBound instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) TypeBound).accept(visitor);
		}		
	}

	// Lazily resolved element classes used for selection
	static Class identifierClass;
	static Class typeBoundClass;

	
	/**
	 * Converts a missing class into NoClassDefFoundError, keeping only the message of the original
	 * exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
