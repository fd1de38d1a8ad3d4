// Stand-in for the org.norlatec core, the host that loads language modules, which is not available: a plain host that lets the modules run.
package org.norlatec;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the parsed tree. Its type is the grammar's token name, its handle its number in the
 * scan, in document order.
 */
public class NodeData {
	private String type;
	private String text;
	private int line;
	private int handle;
	private NodeData parent;
	private List<NodeData> children=new ArrayList<NodeData>();

	NodeData(String type, String text, int line, int handle, NodeData parent) {
		this.type=type;
		this.text=text;
		this.line=line;
		this.handle=handle;
		this.parent=parent;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public int getLine() {
		return line;
	}

	public int getHandle() {
		return handle;
	}

	public NodeData getParent() {
		return parent;
	}

	public List<NodeData> getChildren() {
		return children;
	}
}
