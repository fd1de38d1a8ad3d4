// Stand-in for the maker's biz.draterel.util library, which is not available: only the members this project calls.
package biz.draterel.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * Visits itself, then its children when the visitor asks for them.
 */
public class VisitableBase implements Visitable {
	public boolean accept(Visitor visitor) {
		boolean ret=visitor.visit(this);
		if (ret) {
			acceptChildren(visitor);
		}
		return ret;
	}

	protected void acceptChildren(Visitor visitor) {
	}

	/**
	 * A Visitable accepts the visitor, a Collection passes it on to each element, null is skipped
	 * and anything else is visited.
	 */
	public static void object2visitor(Object object, Visitor visitor) {
		if (object instanceof Visitable) {
			((Visitable) object).accept(visitor);
		} else if (object instanceof Collection) {
			for (Iterator it=((Collection) object).iterator(); it.hasNext(); ) {
				object2visitor(it.next(), visitor);
			}
		} else if (object!=null) {
			visitor.visit(object);
		}
	}
}
