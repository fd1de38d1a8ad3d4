// Stand-in for the maker's biz.draterel.sql library, which is not available: only the members this project calls.
package biz.draterel.sql;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs statements on the given connection or, when it is null, on one from the data source. The
 * connections are not closed here: they belong to the caller or to the data source.
 */
public class SQLProcessor {
	private ConnectionPerThreadDataSource dataSource;
	private Connection connection;

	public SQLProcessor(ConnectionPerThreadDataSource dataSource, Connection connection) {
		this.dataSource=dataSource;
		this.connection=connection;
	}

	public Connection getConnection() throws SQLException {
		return connection==null ? dataSource.getConnection() : connection;
	}

	/**
	 * Passes each row to the row processor until it returns false.
	 */
	public void processSelect(String sql, Parameterizer parameterizer, RowProcessor rowProcessor) throws SQLException {
		PreparedStatement ps=getConnection().prepareStatement(sql);
		try {
			if (parameterizer!=null) {
				parameterizer.parameterize(ps);
			}
			ResultSet rs=ps.executeQuery();
			while (rs.next() && rowProcessor.process(rs)) {
			}
			rs.close();
		} finally {
			ps.close();
		}
	}

	/**
	 * @return the number of rows changed.
	 */
	public int processUpdate(String sql, Parameterizer parameterizer) throws SQLException {
		PreparedStatement ps=getConnection().prepareStatement(sql);
		try {
			if (parameterizer!=null) {
				parameterizer.parameterize(ps);
			}
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * Executes the script's statements, separated by semicolons.
	 */
	public void executeScript(Reader script) throws SQLException, IOException {
		StringBuilder text=new StringBuilder();
		char[] buf=new char[4096];
		for (int n; (n=script.read(buf))!=-1; ) {
			text.append(buf, 0, n);
		}
		Statement statement=getConnection().createStatement();
		try {
			for (String sql : text.toString().split(";")) {
				if (sql.trim().length()>0) {
					statement.execute(sql);
				}
			}
		} finally {
			statement.close();
		}
	}
}
