package org.norlatec.lang.java;

import org.norlatec.lang.java.ref.VariableInfo;

/**
 * Variable definition statement
 */
public class VariableDefinition extends Field implements Statement, VariableInfo {
	
	/**
	 * Each of the three element classes is resolved on first use and cached in a static of this
	 * class for later instances.
	 */
	private  String Name = selectSingleElementText(identifierClass == null ? (identifierClass = classForName("org.norlatec.lang.java.Identifier")) : identifierClass, "IDENT|DOT");
	private  TypeSpecification TypeSpecification = (TypeSpecification) selectSingleElement(typeSpecificationClass == null ? (typeSpecificationClass = classForName("org.norlatec.lang.java.TypeSpecification")) : typeSpecificationClass, "TYPE");
	private  VariableInitializer Initializer = (VariableInitializer) selectSingleElement(variableInitializerClass == null ? (variableInitializerClass = classForName("org.norlatec.lang.java.VariableInitializer")) : variableInitializerClass, "ASSIGN");
	
	public VariableDefinition(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		super.toDom(holder);
		setAttribute(holder, "Name", Name);
		setElement(holder, "TypeSpecification", TypeSpecification);
		setElement(holder, "Initializer", Initializer);
	};
	
	/**
	 * Returns the text selected with IDENT|DOT, the same selector TypeDefinition uses for its
	 * name.
	 */
	public String getName() {
		return Name;
	}
	
	/**
	 * @return TypeSpecification for this variable definition
	 */
	public TypeSpecification getTypeSpecification() {
		return TypeSpecification;
	}
	
	/**
	 * @return Initializer can be null
	 */
	public VariableInitializer getInitializer() {
		return Initializer;
	}

	/**
	 * Passes the visitor to element's children.
	 */
	protected void acceptChildren(biz.draterel.util.Visitor visitor) {
		super.acceptChildren(visitor);
		// TypeSpecification is visited before Initializer, and both come after the children that
		// Field visits.
		if (TypeSpecification instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) TypeSpecification).accept(visitor);
		}		if (Initializer instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) Initializer).accept(visitor);
		}		
	}

	// Lazily resolved element classes used for selection
	static Class identifierClass;
	static Class typeSpecificationClass;
	static Class variableInitializerClass;

	
	/**
	 * Throws NoClassDefFoundError with only the message of the ClassNotFoundException.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
