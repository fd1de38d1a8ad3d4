package biz.draterel.transformica.helpers;

import ognl.Ognl;
import ognl.OgnlException;

/**
 * Evaluates OGNL expressions against a model element. Templates reach it as $ognl.
 */
public class OgnlEvaluator {
	private Object root;

	public OgnlEvaluator(Object root) {
		this.root=root;
	}

	public Object evaluate(String expression) throws OgnlException {
		return Ognl.getValue(expression, root);
	}
}
