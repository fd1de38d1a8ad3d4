// Stand-in for the maker's biz.draterel.sql library, which is not available: only the members this project calls.
package biz.draterel.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Processes the current row; returning false stops the iteration.
 */
public interface RowProcessor {
	boolean process(ResultSet rs) throws SQLException;
}
