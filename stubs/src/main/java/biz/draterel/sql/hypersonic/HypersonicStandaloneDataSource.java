// Stand-in for the maker's biz.draterel.sql.hypersonic library, which is not available: only the members this project calls.
package biz.draterel.sql.hypersonic;

import biz.draterel.CarryOverException;
import biz.draterel.sql.ConnectionPerThreadDataSource;
import biz.draterel.sql.Transaction;

import java.io.File;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Embedded HSQLDB file database. The init transaction runs only when the database is created.
 */
public class HypersonicStandaloneDataSource extends ConnectionPerThreadDataSource {
	public HypersonicStandaloneDataSource(String database, Transaction init) throws ClassNotFoundException {
		super("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:file:"+database, "SA", "", new File(database+".properties").exists() ? null : init);
	}

	/**
	 * Writes the database files and releases them.
	 */
	public void shutdown() {
		try {
			Statement statement=getConnection().createStatement();
			statement.execute("SHUTDOWN");
			statement.close();
		} catch (SQLException e) {
			throw new CarryOverException(e);
		}
	}
}
