// Stand-in for the maker's biz.draterel.util library, which is not available: only the members this project calls.
package biz.draterel.util;

public interface Visitable {
	boolean accept(Visitor visitor);
}
