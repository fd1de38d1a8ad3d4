// Stand-in for the maker's biz.draterel.sql library, which is not available: only the members this project calls.
package biz.draterel.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Data source keeping one connection per thread. The init transaction, when given, runs once, on
 * the first connection.
 */
public class ConnectionPerThreadDataSource {
	private String url;
	private String user;
	private String password;
	private Transaction init;
	private ThreadLocal connection=new ThreadLocal();

	public ConnectionPerThreadDataSource(String driver, String url, String user, String password, Transaction init) throws ClassNotFoundException {
		Class.forName(driver);
		this.url=url;
		this.user=user;
		this.password=password;
		this.init=init;
	}

	public synchronized Connection getConnection() throws SQLException {
		Connection ret=(Connection) connection.get();
		if (ret==null) {
			ret=user==null ? DriverManager.getConnection(url) : DriverManager.getConnection(url, user, password);
			connection.set(ret);
			if (init!=null) {
				Transaction transaction=init;
				init=null;
				ret.setAutoCommit(false);
				if (transaction.execute(new SQLProcessor(null, ret))) {
					ret.commit();
				} else {
					ret.rollback();
				}
				ret.setAutoCommit(true);
			}
		}
		return ret;
	}
}
