/*
 * Checks the pieces the transformation jobs rest on: how FileTouchDetector decides whether to
 * regenerate a file, how a FileInfo line round-trips through its text form, and how
 * TransformSession indents, includes and chains Velocity contexts. newSession wraps a
 * TransformTask bound to an initialized Ant project with no build file, which is enough for the
 * session methods tested here.
 */
package biz.draterel.transformica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.text.ParseException;

import org.apache.tools.ant.Project;
import org.apache.velocity.VelocityContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that the transformation jobs rest on.
 */
public class TransformRulesTest {
	@Rule
	public TemporaryFolder folder=new TemporaryFolder();

	private TransformSession newSession() {
		TransformTask task=new TransformTask();
		Project project=new Project();
		project.init();
		task.setProject(project);
		return new TransformSession(task);
	}

	private void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes());
	}

	@Test
	public void touchDetection() throws Exception {
		// The trace: a missing file is generated, and an existing but unregistered file is left
		// alone. Once registered and unchanged, a file is generated; after its time is moved back
		// 10 seconds, it counts as edited.
		File root=folder.getRoot();
		File info=new File(root, "info");
		File generated=new File(root, "generated.txt");
		File foreign=new File(root, "foreign.txt");
		write(generated, "one");
		write(foreign, "two");
		FileTouchDetector detector=new FileTouchDetector(info, root, false);
		detector.init();
		assertTrue(detector.isToBeGenerated(new File(root, "missing.txt")));
		assertFalse(detector.isToBeGenerated(foreign));
		detector.register(generated);
		assertTrue(detector.isToBeGenerated(generated));
		generated.setLastModified(generated.lastModified()-10000);
		assertFalse(detector.isToBeGenerated(generated));
		// This second detector shares the info file but is not initialized, and with its third
		// argument set to true it ignores the time, so the shifted file is still regenerated.
		FileTouchDetector ignoringTime=new FileTouchDetector(info, root, true);
		ignoringTime.register(generated);
		generated.setLastModified(generated.lastModified()-10000);
		assertTrue(ignoringTime.isToBeGenerated(generated));
		detector.register(generated);
		// "eno" has the same length as "one", and the recorded time is restored, so only the
		// checksum can show the change; "longer" below changes the size as well.
		write(generated, "eno");
		generated.setLastModified(detector.lookupFileInfo("generated.txt").getLastModified());
		assertFalse(detector.isToBeGenerated(generated));
		write(generated, "longer");
		generated.setLastModified(detector.lookupFileInfo("generated.txt").getLastModified());
		assertFalse(detector.isToBeGenerated(generated));
	}

	@Test
	public void fileInfoLineReadsBack() throws Exception {
		// The name holds a slash and a space, and the checksum and time go beyond int range, so
		// toString and the parsing constructor must keep all of them intact.
		FileInfo written=new FileInfo("dir/a b.txt", 12, 4294967295L, 1234567890123L);
		FileInfo read=new FileInfo(written.toString());
		assertEquals("dir/a b.txt", read.getName());
		assertEquals(12, read.getSize());
		assertEquals(4294967295L, read.getCheckSum());
		assertEquals(1234567890123L, read.getLastModified());
		File sub=new File(folder.getRoot(), "sub");
		sub.mkdir();
		write(new File(sub, "x.txt"), "x");
		// A file under a root gets a name relative to that root, with "/" as the separator.
		assertEquals("sub/x.txt", new FileInfo(folder.getRoot(), new File(sub, "x.txt")).getName());
	}

	@Test
	public void unparsableInfoLineGivesItsNumber() throws Exception {
		File info=folder.newFile("info");
		write(info, "# header\n\n"+new FileInfo("a", 1, 2, 3)+"\nnot a line\n");
		try {
			new FileTouchDetector(info, null, false).init();
			fail();
		} catch (TransformicaException e) {
			assertEquals("Unable to parse line 4", e.getMessage());
			assertTrue(e.getCause() instanceof ParseException);
		}
	}

	/**
	 * Depth 0 returns the text unchanged. Depth 2 prefixes each line with two spaces, joins the
	 * lines with the platform separator and drops the final line end. For "abcd\nxy" at depth -2
	 * the result is "cd".
	 */
	@Test
	public void indent() throws Exception {
		TransformSession session=newSession();
		String nl=System.getProperty("line.separator");
		assertEquals("a\nb\n", session.indent("a\nb\n", 0));
		assertEquals("  a"+nl+"  b", session.indent("a\nb\n", 2));
		assertEquals("cd", session.indent("abcd\nxy", -2));
	}

	@Test
	public void includeWithNoMatchingChannelGivesNothing() throws Exception {
		TransformSession session=newSession();
		session.getTask().createChannel().setName("other");
		assertEquals("", session.include("element", "wanted"));
		assertEquals("", session.includeRecursive("element", "wanted"));
	}

	@Test
	public void contextsChain() {
		TransformSession session=newSession();
		VelocityContext outer=session.newContext();
		outer.put("entry", "outer");
		VelocityContext inner=session.newContext();
		assertEquals("outer", inner.get("entry"));
		assertEquals(session, inner.get("session"));
		inner.put("entry", "inner");
		session.releaseContext(inner);
		assertEquals("outer", session.newContext().get("entry"));
		session.reset();
		assertNull(session.newContext().get("entry"));
	}
}
