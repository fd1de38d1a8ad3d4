/*
 * Models a variable definition that serves as a statement and as a type member, exposing its name,
 * declared type and initializer through VariableInfo, which is how TypeDefinition.findTypeVariable
 * returns it. The name goes into the DOM as an attribute, while the type and initializer are
 * written as child elements and are the only parts visited.
 */
package org.norlatec.lang.java;

import org.norlatec.lang.java.ref.VariableInfo;

/**
 * Variable definition statement
 */
public class VariableDefinition extends Field implements Statement, VariableInfo {
	
	/**
	 * Taken from an IDENT or DOT child; findTypeVariable in TypeDefinition compares against
	 * exactly this text.
	 */
	private  String Name = selectSingleElementText(Identifier.class, "IDENT|DOT");
	private  TypeSpecification TypeSpecification = selectSingleElement(TypeSpecification.class, "TYPE");
	private  VariableInitializer Initializer = selectSingleElement(VariableInitializer.class, "ASSIGN");
	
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
		// The type is visited before the initializer, and a null initializer fails the instanceof
		// test and is skipped.
		if (TypeSpecification instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) TypeSpecification).accept(visitor);
		}		if (Initializer instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) Initializer).accept(visitor);
		}		
	}

}
