// Stand-in for the maker's biz.draterel.util library, which is not available: only the members this project calls.
package biz.draterel.util;

/**
 * Visits model elements. Returning false tells the visited element not to pass the visitor on.
 */
public interface Visitor {
	boolean visit(Object element);
}
