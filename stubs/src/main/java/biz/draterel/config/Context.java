// Stand-in for the maker's biz.draterel.config library, which is not available: only the members this project calls.
package biz.draterel.config;

import java.util.Iterator;

/**
 * Navigable configuration context: path expressions select values.
 */
public interface Context {
	Object navigate(String path);
	Iterator iterate(String path);
}
