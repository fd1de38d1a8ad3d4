/*
 * Runs targets of the build file in the example directory the way Ant does, and checks the files
 * each target writes into a temporary folder, which the build receives as the user property "out".
 * Every call to run builds a new Project, so no state carries from one run to the next, while read
 * resolves paths against the same folder. The touch-detector tests run a target twice to check
 * that a file edited between the runs is kept and an unedited one is written again. The last test
 * drives TransformTask and JdbcTask directly, with no build file, and checks the messages of the
 * BuildExceptions they throw.
 */
package biz.draterel.transformica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import biz.draterel.transformica.jdbc.ClassGenTest;
import biz.draterel.transformica.jdbc.JdbcTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the example build file's targets as Ant does.
 */
public class ExampleBuildTest {
	@Rule
	public TemporaryFolder folder=new TemporaryFolder();

	/**
	 * "out" is set as a user property before init and before the build file is read, so a property
	 * of the same name in build.xml cannot replace the temporary folder.
	 */
	private void run(String target) {
		Project project=new Project();
		project.setUserProperty("out", folder.getRoot().getAbsolutePath());
		project.init();
		// Surefire's basedir system property would take the build file's place.
		project.setBasedir(new File("example").getAbsolutePath());
		// The build file is looked up under the base directory set just above, so the relative
		// paths in build.xml resolve against the example directory.
		ProjectHelper.configureProject(project, new File(project.getBaseDir(), "build.xml"));
		project.executeTarget(target);
	}

	/**
	 * No charset is given, so the bytes are decoded with the platform default.
	 */
	private String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(folder.getRoot(), path).toPath()));
	}

	@Test
	public void transformWritesOneFilePerElement() throws IOException {
		run("transform");
		String index=read("transform/index.txt");
		assertTrue(index, index.contains("Catalog catalog, generated on "));
		assertTrue(index, index.contains("First product: tea"));
		assertTrue(index, index.contains("  - tea: 3"));
		assertTrue(index, index.contains("  - bread: 2"));
		// Trimming and then adding a single "\n" makes the comparison independent of how many line
		// ends the template writes after the last line.
		assertEquals("Product TEA in drinks\nlisted in the index\ntea costs 3\n", read("transform/tea.txt").trim()+"\n");
		assertTrue(new File(folder.getRoot(), "transform/bread.txt").exists());
	}

	/**
	 * The first run writes tea.txt and coffee.txt. Appending to tea.txt makes it differ from what
	 * was recorded, so the second run must keep the edit and rewrite only coffee.txt, which shows
	 * up as a changed lastModified.
	 */
	private void assertTouchedFileKept(String target, String out) throws IOException {
		run(target);
		File tea=new File(folder.getRoot(), out+"/tea.txt");
		File coffee=new File(folder.getRoot(), out+"/coffee.txt");
		Files.write(tea.toPath(), "edited".getBytes(), StandardOpenOption.APPEND);
		long generated=coffee.lastModified();
		run(target);
		assertTrue(read(out+"/tea.txt").endsWith("edited"));
		assertNotEquals(generated, coffee.lastModified());
	}

	@Test
	public void fileTouchDetectorKeepsEditedFiles() throws IOException {
		assertTouchedFileKept("file-touch", "file-touch");
		String info=read("file-touch.info");
		// The info file starts with a tab-separated header naming its columns, and each generated
		// file gets a line ending in a tab and its name.
		assertTrue(info, info.contains("# Date        \tSize  \tChecksum \tName\n"));
		assertTrue(info, info.contains("\tcoffee.txt\n"));
		assertEquals(8, info.split("\n").length);
	}

	@Test
	public void hypersonicTouchDetectorKeepsEditedFiles() throws IOException {
		assertTouchedFileKept("hypersonic-touch", "hypersonic-touch");
		// The HSQLDB touch detector keeps its records in a file database under touchdb, and the
		// .script file shows that the database was written to disk.
		assertTrue(new File(folder.getRoot(), "touchdb/files.script").exists());
	}

	@Test
	public void jdbcTaskWritesOneFilePerRow() throws IOException {
		run("jdbc");
		assertEquals("Ada Lovelace, last name by path: Lovelace", read("jdbc/Ada.txt").trim());
		assertEquals("Alan Turing, last name by path: Turing", read("jdbc/Alan.txt").trim());
		// Only some rows of the query become files; no row produces Tim.txt.
		assertFalse(new File(folder.getRoot(), "jdbc/Tim.txt").exists());
	}

	@Test
	public void metaDataTaskPicksTables() throws IOException {
		run("metadata");
		assertEquals("PUBLIC.PUBLIC.ADULT", read("metadata/public/ADULT.txt").trim());
		// list() returns the file names of a directory, so each of these directories holds exactly
		// one file, and the "none" directory is never created.
		assertEquals("[PERSON.txt]", java.util.Arrays.toString(new File(folder.getRoot(), "metadata/person").list()));
		assertEquals("[ORDERS.txt]", java.util.Arrays.toString(new File(folder.getRoot(), "metadata/sales").list()));
		assertFalse(new File(folder.getRoot(), "metadata/none").exists());
		// The same tables are then read from a metadata file instead of from the live database.
		run("metadata-file");
		assertEquals("SHOP.SALES.ORDERS", read("metadata-file/sales/ORDERS.txt").trim());
		assertEquals("[ADULT.txt]", java.util.Arrays.toString(new File(folder.getRoot(), "metadata-file/adult").list()));
	}

	@Test
	public void classGenTestLoadsGeneratedInterface() throws Exception {
		PrintStream out=System.out;
		ByteArrayOutputStream buf=new ByteArrayOutputStream();
		// The stream flushes automatically, and the finally block puts back the original
		// System.out even when main throws, so later tests still print to the console.
		System.setOut(new PrintStream(buf, true));
		try {
			ClassGenTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Is interface: true\ninterface biz.draterel.transformica.jdbc.ClassGenTestInterface\n", buf.toString());
	}

	/**
	 * Passes only if the runnable throws a BuildException with exactly this message. If nothing is
	 * thrown the test fails, and any other exception type propagates.
	 */
	private void assertFails(String message, Runnable runnable) {
		try {
			runnable.run();
			fail("Expected "+message);
		} catch (BuildException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void mistakesAreReported() {
		final Project project=new Project();
		project.init();
		final TransformTask transform=new TransformTask();
		transform.setProject(project);
		// The reserved name is rejected in setName itself, not when the task runs.
		assertFails("'ognl' context entry name is reserved.", () -> transform.createContextEntry().setName("ognl"));
		// setDir checks the directory when it is called, and the message carries the absolute
		// path.
		assertFails("Directory does not exist or not a directory: "+new File("missing").getAbsolutePath(), () -> transform.createTemplateDir().setDir(new File("missing")));

		final JdbcTask jdbc=new JdbcTask();
		jdbc.setProject(project);
		// execute checks the driver, then the URL, then the query. Each setter below moves the
		// failure on to the next message in that order.
		assertFails("Driver not set", jdbc::execute);
		jdbc.setDriver("org.hsqldb.jdbc.JDBCDriver");
		assertFails("Connection URL is not set", jdbc::execute);
		jdbc.setURL("jdbc:hsqldb:mem:mistakes");
		assertFails("Query not set", jdbc::execute);
		jdbc.createQuery();
		// A task accepts only one nested query, so a second createQuery call fails.
		assertFails("Query already set", jdbc::createQuery);
	}
}
