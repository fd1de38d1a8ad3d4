package biz.draterel.transformica.jdbc;

/**
 * Nested &lt;query&gt; element: SQL text, run as written.
 */
public class QueryEntry {
	private String text="";

	public void addText(String text) {
		this.text+=text;
	}

	public String getText() {
		return text;
	}
}
