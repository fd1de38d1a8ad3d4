// Stand-in for the maker's biz.draterel.sql library, which is not available: only the members this project calls.
package biz.draterel.sql;

import java.sql.SQLException;

/**
 * Work done in one transaction: returning true commits it, false rolls it back.
 */
public interface Transaction {
	boolean execute(SQLProcessor processor) throws SQLException;
}
