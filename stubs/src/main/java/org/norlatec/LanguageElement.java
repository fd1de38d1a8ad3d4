// Stand-in for the org.norlatec core, the host that loads language modules, which is not available: a plain host that lets the modules run.
package org.norlatec;

import biz.draterel.util.VisitableBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.w3c.dom.Element;

/**
 * Element of a language module, made on one node. Selectors go down from it: steps separated by
 * '/' are a node type, '*' or '#' and a class name (children whose mapped class is that class or
 * a subclass), each with an optional [n] taking the n-th match from 0; '|' joins alternatives,
 * kept in document order.
 */
public class LanguageElement extends VisitableBase {
	private NodeData nodeData;
	private Scan scan;
	private RepositoryLanguage language;

	public LanguageElement(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		this.nodeData=xData;
		this.scan=scan;
		this.language=language;
		// Recorded before the subclass's field initialisers select children that may look for it.
		scan.setLanguageElement(xData.getHandle(), this);
	}

	public NodeData getNodeData() {
		return nodeData;
	}

	public Scan getScan() {
		return scan;
	}

	public String getText() {
		return nodeData.getText();
	}

	/**
	 * @return element of the n-th child node, or null.
	 */
	public LanguageElement getChild(int n) {
		List<NodeData> children=nodeData.getChildren();
		return n<children.size() ? scan.getLanguageElement(children.get(n).getHandle()) : null;
	}

	/**
	 * @return nearest enclosing element of that type, or null.
	 */
	public LanguageElement findParent(Class<?> clazz) {
		for (NodeData node=nodeData.getParent(); node!=null; node=node.getParent()) {
			LanguageElement element=scan.getLanguageElement(node.getHandle());
			if (clazz.isInstance(element)) {
				return element;
			}
		}
		return null;
	}

	/**
	 * A selected node whose mapped class is not the wanted one becomes an instance of the wanted
	 * class itself, unless that is an interface: then it is left out.
	 */
	public <T> List<T> select(Class<T> wanted, String selector) {
		TreeMap<Integer, NodeData> found=new TreeMap<Integer, NodeData>();
		for (String path : selector.split("\\|")) {
			List<NodeData> current=new ArrayList<NodeData>();
			current.add(nodeData);
			for (String step : path.split("/")) {
				int bracket=step.indexOf('[');
				int index=bracket<0 ? -1 : Integer.parseInt(step.substring(bracket+1, step.length()-1));
				String test=bracket<0 ? step : step.substring(0, bracket);
				List<NodeData> next=new ArrayList<NodeData>();
				for (NodeData parent : current) {
					List<NodeData> matches=new ArrayList<NodeData>();
					for (NodeData child : parent.getChildren()) {
						if (matches(test, child)) {
							matches.add(child);
						}
					}
					if (index<0) {
						next.addAll(matches);
					} else if (index<matches.size()) {
						next.add(matches.get(index));
					}
				}
				current=next;
			}
			for (NodeData node : current) {
				found.put(node.getHandle(), node);
			}
		}
		List<T> ret=new ArrayList<T>();
		for (NodeData node : found.values()) {
			LanguageElement element=scan.findLanguageElement(node.getHandle());
			if (!wanted.isInstance(element)) {
				Class<?> mapped=language.getElementClass(node.getType());
				Class<?> clazz=wanted.isAssignableFrom(mapped) ? mapped : wanted;
				element=clazz.isInterface() ? null : scan.newElement(node, clazz);
			}
			if (element!=null) {
				ret.add(wanted.cast(element));
			}
		}
		return ret;
	}

	private boolean matches(String test, NodeData node) {
		if (test.startsWith("#")) {
			try {
				return Class.forName(test.substring(1)).isAssignableFrom(language.getElementClass(node.getType()));
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException("Class not found in selector: "+test, e);
			}
		}
		return "*".equals(test) || test.equals(node.getType());
	}

	public <T> T selectSingleElement(Class<T> wanted, String selector) {
		List<T> ret=select(wanted, selector);
		return ret.isEmpty() ? null : ret.get(0);
	}

	public String selectSingleElementText(Class<?> wanted, String selector) {
		LanguageElement ret=(LanguageElement) selectSingleElement(wanted, selector);
		return ret==null ? null : ret.getText();
	}

	/**
	 * Writes the node's type and line; subclasses add their values.
	 */
	public void toDom(Element holder) {
		holder.setAttribute("type", nodeData.getType());
		holder.setAttribute("line", String.valueOf(nodeData.getLine()));
	}

	/**
	 * Appends a child element of that name with the value's DOM, one for each item of a List.
	 */
	protected void setElement(Element holder, String name, Object value) {
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				setElement(holder, name, item);
			}
		} else if (value!=null) {
			Element child=holder.getOwnerDocument().createElement(name);
			holder.appendChild(child);
			((LanguageElement) value).toDom(child);
		}
	}

	protected void setAttribute(Element holder, String name, Object value) {
		if (value!=null) {
			holder.setAttribute(name, value.toString());
		}
	}
}
