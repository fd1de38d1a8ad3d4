// Stand-in for the org.norlatec core, the host that loads language modules, which is not available: a plain host that lets the modules run.
package org.norlatec;

public class NorlatecException extends Exception {
	public NorlatecException(String message) {
		super(message);
	}

	public NorlatecException(String message, Throwable cause) {
		super(message, cause);
	}
}
