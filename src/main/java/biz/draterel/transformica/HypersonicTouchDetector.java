/*
 * Keeps the record of generated files in a table named FILE in an embedded Hypersonic database
 * instead of a text file. The constructor only prepares a projector that turns a result row into a
 * FileInfo. init opens the database, runs the schema script from the classpath and deletes rows
 * for files that no longer exist under the generation root. lookupFileInfo and register read and
 * write through the SQLProcessor that init creates, so both need init to have run first; destroy
 * shuts the database down and does nothing if init never created it.
 */
package biz.draterel.transformica;

import biz.draterel.CarryOverException;
import biz.draterel.sql.ConstructorProjector;
import biz.draterel.sql.Parameterizer;
import biz.draterel.sql.RowProcessor;
import biz.draterel.sql.SQLExceptionEx;
import biz.draterel.sql.SQLProcessor;
import biz.draterel.sql.Transaction;
import biz.draterel.sql.hypersonic.HypersonicStandaloneDataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Timestamp repo backed by an HyperSonic SQL
 * embedded database.
 */
public class HypersonicTouchDetector extends AbstractTouchDetector implements TouchDetector {
	private File database;
	private HypersonicStandaloneDataSource datasource;
	private SQLProcessor sqlProcessor;
	private ConstructorProjector fileInfoProjector;
	
	public HypersonicTouchDetector(File database, File genRoot, boolean ignoreTimeStamp) throws TransformicaException {
		this.database=database;
		this.genRoot=genRoot;
		this.ignoreTimeStamp=ignoreTimeStamp;
		
		// Both SELECTs in this class list NAME followed by three numeric columns, matching the
		// order of this String, long, long, long constructor.
		try {
			fileInfoProjector=new ConstructorProjector(
				FileInfo.class.getConstructor(new Class[] { String.class, long.class, long.class, long.class }), null);
		} catch (NoSuchMethodException e) {
			throw new TransformicaException(e);
		}
	}
	
	protected FileInfo lookupFileInfo(final String fileName) throws TransformicaException {
		// One-element array because the anonymous row processor can only capture final locals; it
		// stays null when no row matches.
		final FileInfo[] ret = new FileInfo[] { null };
		try {
			sqlProcessor.processSelect("SELECT NAME, SIZE, CHECKSUM, LAST_MODIFIED FROM FILE WHERE NAME=?", 
				new Parameterizer() {
					public void parameterize(PreparedStatement ps) throws SQLException {
						ps.setString(1, fileName);
						
					}				
				}, 
				new RowProcessor() {
					public boolean process(ResultSet rs) throws SQLException {
						ret[0]=(FileInfo) fileInfoProjector.project(rs);
						return false;
					}				
				}
			);
		} catch (SQLException e) {
			throw new TransformicaException(e);
		}
		return ret[0];
	}
	
	public void init() throws TransformicaException {
		try {
			// The transaction passed here runs the schema script; execute may only throw
			// SQLException, so a missing resource or a read failure is wrapped in one.
			datasource=new HypersonicStandaloneDataSource(database.getPath(), new Transaction() {
				public boolean execute(SQLProcessor processor) throws SQLException {
					try {
						String initScript="com/example/transformica/HypersonicTouchDetector.sql";
						InputStream in=getClass().getClassLoader().getResourceAsStream(initScript);
						if (in==null) {							
							throw new IOException("Resource not found: "+initScript);
						}
						processor.executeScript(new InputStreamReader(in));
						return true;
					} catch (IOException e) {
						throw new SQLExceptionEx("Caused by "+e, e);
					}
				}				
			});
			// Assigned only here, so register and lookupFileInfo fail if they are called before
			// init.
			sqlProcessor=new SQLProcessor(datasource, null);
			// Remove entries for files which no longer exist.
			sqlProcessor.processSelect("SELECT NAME, SIZE, CHECKSUM, LAST_MODIFIED FROM FILE", null, new RowProcessor() {
				public boolean process(ResultSet rs) throws SQLException {
					if (!((FileInfo) fileInfoProjector.project(rs)).exists(genRoot)) {
						sqlProcessor.processUpdate("DELETE FROM FILE WHERE NAME=?", new Parameterizer() {
							public void parameterize(PreparedStatement ps) throws SQLException {
								ps.setString(1, rs.getString("NAME"));								
							}							
						});						
					}
					return true;
				}				
			});
			 
		} catch (ClassNotFoundException e) {
			throw new TransformicaException(e);
		} catch (SQLException e) {
			throw new TransformicaException(e);
		}
	}
	
	public void register(final File file) throws TransformicaException {
		try {
			// Chooses INSERT for a name not yet stored and UPDATE otherwise; both statements take
			// size, checksum, last-modified time and name in the same positions, so one
			// parameterizer serves either.
			sqlProcessor.processUpdate(
					lookupFileInfo(new FileInfo(genRoot, file).getName())==null ? 
								 "INSERT INTO FILE (SIZE, CHECKSUM, LAST_MODIFIED, NAME) VALUES (?, ?, ?, ?)" :
								 "UPDATE FILE SET SIZE=?, CHECKSUM=?, LAST_MODIFIED=? WHERE NAME=?",
					new Parameterizer() {
						public void parameterize(PreparedStatement ps) throws SQLException {
							// FileInfo is built again here from the file on disk; its
							// TransformicaException cannot leave parameterize, so it travels as a
							// CarryOverException and is unwrapped below.
							try {
								FileInfo fi=new FileInfo(genRoot, file);
								ps.setLong(1, fi.getSize());
								ps.setLong(2, fi.getCheckSum());
								ps.setLong(3, fi.getLastModified());
								ps.setString(4, fi.getName());
							} catch (TransformicaException e) {
								throw new CarryOverException(e);
							}
						}						
					});
		} catch (SQLException e) {
			throw new TransformicaException(e);
		} catch (CarryOverException e) {
			// Rethrows the original checked exception that was carried through the SQL layer.
			throw (TransformicaException) e.getCause();
		}
	}
	
	public void destroy() throws TransformicaException {
		// Lets destroy run after a failed or skipped init.
		if (datasource!=null) {
			datasource.shutdown();
		}		
	}
	
	/**
	 * Demonstration run against a local database and a test_gen_root directory, with timestamps
	 * ignored.
	 */
	public static void main(String[] args) throws Exception {
		File genRoot=new File("test_gen_root");
		TouchDetector td=new HypersonicTouchDetector(new File("TestTouchDB"), genRoot, true);
		td.init();
		File menu_xml = new File(genRoot, "menu.xml");
		System.out.println(td.isToBeGenerated(menu_xml));
		td.register(menu_xml);
		td.register(new File(genRoot, "menu.dtd_2"));
		td.destroy();
	}

}
