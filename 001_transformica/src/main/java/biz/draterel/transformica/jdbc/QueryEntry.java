package biz.draterel.transformica.jdbc;

import org.apache.tools.ant.ProjectComponent;

/**
 * Nested &lt;query&gt; element: SQL text in which Ant properties are expanded.
 */
public class QueryEntry extends ProjectComponent {
	private String text="";

	public void addText(String text) {
		this.text+=text;
	}

	public String getText() {
		return getProject().replaceProperties(text);
	}
}
