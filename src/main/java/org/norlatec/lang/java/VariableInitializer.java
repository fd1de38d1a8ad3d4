/*
 * Wraps the initializer part of a variable definition, the element VariableDefinition selects from
 * its ASSIGN node, and holds a single Initializer child that it writes to the DOM and passes the
 * visitor to.
 */
package org.norlatec.lang.java;

/**
 * Variable initializer
 */
public class VariableInitializer extends JavaLanguageElement {
	
	/**
	 * The child is chosen by its element class rather than by a node name.
	 */
	private  Initializer Initializer = selectSingleElement(Initializer.class, "#org.norlatec.lang.java.Initializer");
	
	public VariableInitializer(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		super.toDom(holder);
		setElement(holder, "Initializer", Initializer);
	};
	
	/**
	 * @return Element describing initialization of a value
	 */
	public Initializer getInitializer() {
		return Initializer;
	}

	/**
	 * Passes the visitor to element's children.
	 */
	protected void acceptChildren(biz.draterel.util.Visitor visitor) {
		super.acceptChildren(visitor);
		// A null child fails instanceof, so nothing is visited beyond the base children.
		if (Initializer instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) Initializer).accept(visitor);
		}		
	}

}
