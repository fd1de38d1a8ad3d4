/*
 * Models a while loop as a condition and a body, both picked by position among the node's
 * children, writing them to the DOM and visiting the condition before the body.
 */
package org.norlatec.lang.java;

/**
 * While statement
 */
public class While extends JavaLanguageElement implements Statement {
	
	/**
	 * "*[0]" and "*[1]" pick the first and second child whatever their node names, so swapping the
	 * child order in the node data would swap the roles.
	 */
	private  Expression Expression = selectSingleElement(Expression.class, "*[0]");
	private  Statement Statement = selectSingleElement(Statement.class, "*[1]");
	
	public While(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		super.toDom(holder);
		setElement(holder, "Expression", Expression);
		setElement(holder, "Statement", Statement);
	};
	
	/**
	 * @return While statement condition
	 */
	public Expression getExpression() {
		return Expression;
	}
	
	/**
	 * @return Statement that executed while expression is true
	 */
	public Statement getStatement() {
		return Statement;
	}

	/**
	 * Passes the visitor to element's children.
	 */
	protected void acceptChildren(biz.draterel.util.Visitor visitor) {
		super.acceptChildren(visitor);
		// The instanceof checks also skip either part when it is null.
		if (Expression instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) Expression).accept(visitor);
		}		if (Statement instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) Statement).accept(visitor);
		}		
	}

}
