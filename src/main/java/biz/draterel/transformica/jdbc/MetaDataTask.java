/*
 * Supplies database metadata as the transform model, either read live over JDBC or loaded from a
 * saved metadata file. When a file is set, driver and URL are ignored; otherwise both are required
 * before a connection-per-thread data source is built. Nested table and schema channels are
 * created with the inherited session and added to the inherited channel list.
 */
package biz.draterel.transformica.jdbc;

import biz.draterel.sql.ConnectionPerThreadDataSource;
import biz.draterel.sql.SQLProcessor;
import biz.draterel.sql.metadata.DefaultGenerationPolicy;
import biz.draterel.sql.metadata.Metadata;
import biz.draterel.transformica.TransformSession;
import biz.draterel.transformica.TransformTask;
import biz.draterel.util.Visitable;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.apache.tools.ant.BuildException;

/**
 * Populates model with JDBC meta data.
 * Can either pass parameters of JDBC connection and load metadata from database or 
 * load pre-generated metadata file.
 */
public class MetaDataTask extends TransformTask {

	public MetaDataTask() {
		super();
	}

	private String driver;

	private String url;	

	private String user;

	private String password;

	private File metadataFile;

	public void setMetadata(File metadataFile) {
		this.metadataFile = metadataFile;
	}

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

	protected Visitable getModel(TransformSession session) {
		try {
			// The metadata file takes precedence, so the driver and URL checks apply only when no
			// file is given.
			if (metadataFile==null) {
				if (driver==null) {
					throw new BuildException("Driver not set");
				}

				if (url==null) {
					throw new BuildException("Connection URL is not set");
				}

				// Only objects of type TABLE and VIEW are collected.
				return new Metadata(
						newProcessor(),
						new String[] { "TABLE", "VIEW" },
						new DefaultGenerationPolicy(),
						null
				);

			} else {
				return Metadata.load(metadataFile);
			}
		} catch (ClassNotFoundException e) {
			throw new BuildException("Class not found: "+e, e);
		} catch (SQLException e) {
			throw new BuildException(e);
		} catch (IOException e) {
			throw new BuildException("Could not load metadata file: "+e, e);
		}
	}

	/**
	 * User and password are passed through as set and may be null. A ClassNotFoundException here
	 * is reported by getModel as a build error.
	 */
	SQLProcessor newProcessor() throws ClassNotFoundException {
		return new SQLProcessor(
			new ConnectionPerThreadDataSource(
				driver, 
				url, 
				user, 
				password, 
				null
			), 
			null
		);
	}

	/**
	 * Each call adds a new child channel, so several table filters can sit side by side.
	 */
	public TableChannel createTableChannel()
	{
		TableChannel ret=new TableChannel(session);
		channels.add(ret);
		return ret;
	}

	public SchemaChannel createSchemaChannel()
	{
		SchemaChannel ret=new SchemaChannel(session);
		channels.add(ret);
		return ret;
	}


}
