package org.norlatec.lang.java;

/**
 * Type cast
 */
public class Typecast extends UnaryExpressionNotPlusMinus {
	
	/**
	 * Both selections run after the superclass constructor returns, so they are null while it
	 * executes.
	 */
	private  UnaryExpression Expression = (UnaryExpression) selectSingleElement(unaryExpressionClass == null ? (unaryExpressionClass = classForName("org.norlatec.lang.java.UnaryExpression")) : unaryExpressionClass, "#org.norlatec.lang.java.UnaryExpression");
	private  TypeSpecification TypeSpecification = (TypeSpecification) selectSingleElement(typeSpecificationClass == null ? (typeSpecificationClass = classForName("org.norlatec.lang.java.TypeSpecification")) : typeSpecificationClass, "TYPE");
	
	public Typecast(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		// Superclass values are written first, then the cast operand, then the target type.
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
		// Expression is visited before TypeSpecification, the reverse of their order in the source
		// text of a cast. Visitors see them in this order.
		if (Expression instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) Expression).accept(visitor);
		}		if (TypeSpecification instanceof biz.draterel.util.Visitable) {
			((biz.draterel.util.Visitable) TypeSpecification).accept(visitor);
		}		
	}

	// Lazily resolved element classes used for selection
	static Class unaryExpressionClass;
	static Class typeSpecificationClass;

	
	/**
	 * Turns a missing class into NoClassDefFoundError so the field initializers need not catch a
	 * checked exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
