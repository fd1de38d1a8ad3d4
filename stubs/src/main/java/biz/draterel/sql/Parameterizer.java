// Stand-in for the maker's biz.draterel.sql library, which is not available: only the members this project calls.
package biz.draterel.sql;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Sets the parameters of a prepared statement.
 */
public interface Parameterizer {
	void parameterize(PreparedStatement ps) throws SQLException;
}
