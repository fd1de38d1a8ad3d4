// Stand-in for the maker's biz.draterel.util library, which is not available: only the members this project calls.
package biz.draterel.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accepts an element when every added acceptor does, so with none it accepts all.
 */
public class CompositeAcceptor implements Acceptor {
	private List acceptors=new ArrayList();

	public void addAcceptor(Acceptor acceptor) {
		acceptors.add(acceptor);
	}

	public boolean accept(Object element) {
		for (Iterator it=acceptors.iterator(); it.hasNext(); ) {
			if (!((Acceptor) it.next()).accept(element)) {
				return false;
			}
		}
		return true;
	}
}
