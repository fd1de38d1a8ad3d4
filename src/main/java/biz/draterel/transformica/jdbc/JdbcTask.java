/*
 * Ant task that loads a JDBC driver, opens a connection and runs the one nested query. It exposes
 * the live result set as a Visitable proxy model for the inherited transform run. The statement
 * and connection stay open while the model is in use, and execute closes them after the superclass
 * run finishes or fails.
 */
package biz.draterel.transformica.jdbc;

import biz.draterel.transformica.TransformSession;
import biz.draterel.transformica.TransformTask;
import biz.draterel.util.Visitable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;

public class JdbcTask extends TransformTask {

	private QueryEntry query;
	
	/**
	 * Only one nested query is allowed, and a second one is rejected with a build error.
	 */
	public QueryEntry createQuery() throws BuildException {
		if (query!=null) {
			throw new BuildException("Query already set");
		}
		query=new QueryEntry();
		return query;
	}

	private String driver;
	
	private String url;	
	private String user;
	private String password;
	
	private Connection connection;
	private Statement statement;
	
	public void setURL(String url) {
		this.url = url;
	}
	
	public void setDriver(String driver) {
		this.driver = driver;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setUser(String userName) {
		this.user = userName;
	}
	
	protected Visitable getModel(TransformSession session) throws BuildException {
		if (driver==null) {
			throw new BuildException("Driver not set");
		}
		
		try {
			// Loading the driver class lets drivers that register themselves in a static
			// initializer become visible to DriverManager.
			Class.forName(driver);			
			
			if (url==null) {
				throw new BuildException("Connection URL is not set");
			}
			
			if (query==null) {
				throw new BuildException("Query not set");
			}
			
			// Without a user the URL alone is used, and with a user the password is passed as set,
			// even if it is null.
			connection=user==null ? DriverManager.getConnection(url) : DriverManager.getConnection(url, user, password);
			
			statement = connection.createStatement();											

			// The result set is not read here; the proxy reads rows lazily when it is visited, so
			// the statement must stay open until execute's finally block.
			ResultSetInvocationHandler rsih=new ResultSetInvocationHandler(getClass().getClassLoader(), statement.executeQuery(query.getText()), this);
			
			return (Visitable) rsih.getProxy();
		} catch (ClassNotFoundException e) {
			throw new BuildException("Driver class not found", e);
		} catch (SQLException e) {
			throw new BuildException(e);
		}
	}

	/**
	 * Statement is closed before connection, and close failures are only logged, so any exception
	 * from super.execute still propagates unchanged.
	 */
	public void execute() throws BuildException {
		try {
			super.execute();
		} finally {
			if (statement!=null) {
				try {
					statement.close();
				} catch (SQLException e) {
					log("Could not close JDBC statement: "+e, Project.MSG_WARN);
					e.printStackTrace();
				}
			}
			if (connection!=null) {
				try {
					connection.close();
				} catch (SQLException e) {
					log("Could not close JDBC connection: "+e, Project.MSG_WARN);
					e.printStackTrace();
				}
			}
		}		
	}
	

}
