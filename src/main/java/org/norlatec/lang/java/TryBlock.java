package org.norlatec.lang.java;

import java.util.List;

/**
 * try - catch - finally block
 */
public class TryBlock extends JavaLanguageElement implements Statement {
	
	/**
	 * Field initializers run after the superclass constructor returns, so these selections see the
	 * node data passed to super. While that constructor runs, all three fields are still null.
	 */
	private  CompoundStatement CompoundStatement = selectSingleElement(CompoundStatement.class, "SLIST");
	private  List Handlers = select(Handler.class, "LITERAL_catch");
	private  CompoundStatement FinallyClause = selectSingleElement(CompoundStatement.class, "LITERAL_finally/SLIST");
	
	public TryBlock(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		super.toDom(holder);
		setElement(holder, "CompoundStatement", CompoundStatement);
		setElement(holder, "Handlers", Handlers);
		setElement(holder, "FinallyClause", FinallyClause);
	};
	
	/**
	 * @return Main portion of the block.
	 */
	public CompoundStatement getCompoundStatement() {
		return CompoundStatement;
	}
	
	/**
	 * @return List of Handler elements for catch clauses
	 */
	public List getHandlers() {
		return Handlers;
	}
	
	/**
	 * @return Finally clause cared by CompoundStatement or null
	 */
	public CompoundStatement getFinallyClause() {
		return FinallyClause;
	}

	/**
	 * Passes the visitor to element's children.
	 */
	protected void acceptChildren(biz.draterel.util.Visitor visitor) {
		super.acceptChildren(visitor);
		// instanceof is false for null, so a missing child, such as an absent finally clause, is
		// skipped rather than failing.
		if (CompoundStatement instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) CompoundStatement).accept(visitor);
		}
		// Handlers are visited in list order, after the try body and before the finally clause.
		new biz.draterel.util.CollectionVisitable(Handlers, false).accept(visitor);
		if (FinallyClause instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) FinallyClause).accept(visitor);
		}		
	}

}
