// Stand-in for the maker's biz.draterel.util library, which is not available: only the members this project calls.
package biz.draterel.util;

import java.util.Collection;

/**
 * Passes a visitor to the elements of a collection in order, after the collection itself when
 * visitCollection is set.
 */
public class CollectionVisitable implements Visitable {
	private Collection collection;
	private boolean visitCollection;

	public CollectionVisitable(Collection collection, boolean visitCollection) {
		this.collection=collection;
		this.visitCollection=visitCollection;
	}

	public boolean accept(Visitor visitor) {
		if (visitCollection && !visitor.visit(collection)) {
			return false;
		}
		VisitableBase.object2visitor(collection, visitor);
		return true;
	}
}
