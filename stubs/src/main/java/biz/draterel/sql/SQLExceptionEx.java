// Stand-in for the maker's biz.draterel.sql library, which is not available: only the members this project calls.
package biz.draterel.sql;

import java.sql.SQLException;

/**
 * SQLException carrying a cause of another type.
 */
public class SQLExceptionEx extends SQLException {
	public SQLExceptionEx(String message, Throwable cause) {
		super(message, cause);
	}
}
