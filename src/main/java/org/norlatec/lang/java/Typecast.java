/*
 * Represents a cast expression as its operand and target type, writes both into the DOM holder
 * after the inherited values, and visits the operand before the target type.
 */
package org.norlatec.lang.java;

/**
 * Type cast
 */
public class Typecast extends UnaryExpressionNotPlusMinus {
	
	private  UnaryExpression Expression = selectSingleElement(UnaryExpression.class, "#org.norlatec.lang.java.UnaryExpression");
	/**
	 * The target type comes from the TYPE child, while the operand above is chosen by element
	 * class rather than by node name.
	 */
	private  TypeSpecification TypeSpecification = selectSingleElement(TypeSpecification.class, "TYPE");
	
	public Typecast(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		super.toDom(holder);
		setElement(holder, "Expression", Expression);
		setElement(holder, "TypeSpecification", TypeSpecification);
	};
	
	/**
	 * @return Expression to cast
	 */
	public UnaryExpression getExpression() {
		return Expression;
	}
	
	/**
	 * @return Target type
	 */
	public TypeSpecification getTypeSpecification() {
		return TypeSpecification;
	}

	/**
	 * Passes the visitor to element's children.
	 */
	protected void acceptChildren(biz.draterel.util.Visitor visitor) {
		super.acceptChildren(visitor);
		// Each child is visited only when it is Visitable, which also skips a null field, so a
		// visitor sees the operand first and then the target type.
		if (Expression instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) Expression).accept(visitor);
		}		if (TypeSpecification instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) TypeSpecification).accept(visitor);
		}		
	}

}
