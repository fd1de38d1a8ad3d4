// Stand-in for the org.norlatec core, the host that loads language modules, which is not available: a plain host that lets the modules run.
package org.norlatec;

import groovyjarjarantlr.RecognitionException;
import groovyjarjarantlr.TokenStreamException;
import groovyjarjarantlr.collections.AST;

import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.codehaus.groovy.antlr.java.JavaRecognizer;
import org.codehaus.groovy.antlr.java.JavaTokenTypes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One Java source parsed with a language module. Parsing hands on to Groovy's Java grammar; the
 * element of each node is created from its mapped class on first request and kept.
 */
public class Scan {
	private static final Map<Integer, String> TYPE_NAMES=new HashMap<Integer, String>();
	static {
		try {
			for (Field field : JavaTokenTypes.class.getFields()) {
				TYPE_NAMES.put(field.getInt(null), field.getName());
			}
		} catch (IllegalAccessException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private RepositoryLanguage language;
	private Object environment;
	private List<NodeData> nodes=new ArrayList<NodeData>();
	private Map<Integer, LanguageElement> elements=new HashMap<Integer, LanguageElement>();
	private List<LanguageElement> topLevelElements=new ArrayList<LanguageElement>();

	public Scan(Reader source, RepositoryLanguage language, Object environment) throws NorlatecException {
		this.language=language;
		this.environment=environment;
		List<NodeData> roots=new ArrayList<NodeData>();
		try {
			JavaRecognizer recognizer=JavaRecognizer.make(source);
			recognizer.compilationUnit();
			for (AST ast=recognizer.getAST(); ast!=null; ast=ast.getNextSibling()) {
				roots.add(toNodeData(ast, null));
			}
		} catch (RecognitionException e) {
			throw new NorlatecException("Could not parse: "+e, e);
		} catch (TokenStreamException e) {
			throw new NorlatecException("Could not parse: "+e, e);
		}
		for (NodeData root : roots) {
			topLevelElements.add(getLanguageElement(root.getHandle()));
		}
	}

	private NodeData toNodeData(AST ast, NodeData parent) {
		NodeData ret=new NodeData(TYPE_NAMES.get(ast.getType()), ast.getText(), ast.getLine(), nodes.size(), parent);
		nodes.add(ret);
		for (AST child=ast.getFirstChild(); child!=null; child=child.getNextSibling()) {
			ret.getChildren().add(toNodeData(child, ret));
		}
		return ret;
	}

	public List<LanguageElement> getTopLevelElements() {
		return topLevelElements;
	}

	/**
	 * @return the element of the node, created from the node type's class on first request.
	 */
	public LanguageElement getLanguageElement(int handle) {
		LanguageElement ret=elements.get(handle);
		return ret==null ? newElement(nodes.get(handle), language.getElementClass(nodes.get(handle).getType())) : ret;
	}

	LanguageElement findLanguageElement(int handle) {
		return elements.get(handle);
	}

	void setLanguageElement(int handle, LanguageElement element) {
		elements.put(handle, element);
	}

	LanguageElement newElement(NodeData node, Class<?> clazz) {
		try {
			return (LanguageElement) clazz.getConstructor(NodeData.class, Class.class, Scan.class, RepositoryLanguage.class, Object.class)
				.newInstance(node, clazz, this, language, environment);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Could not create "+clazz.getName()+" for "+node.getType(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not create "+clazz.getName()+" for "+node.getType(), e);
		}
	}

	/**
	 * Host example: prints the model of each Java file named on the command line as XML.
	 */
	public static void main(String[] args) throws Exception {
		RepositoryLanguage java=new RepositoryLanguage("org/norlatec/lang/java/language.properties");
		Transformer transformer=TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		for (String file : args) {
			Document document=DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root=document.createElement("Scan");
			root.setAttribute("file", file);
			document.appendChild(root);
			Reader reader=new FileReader(file);
			for (LanguageElement element : new Scan(reader, java, null).getTopLevelElements()) {
				Element holder=document.createElement(element.getClass().getSimpleName());
				root.appendChild(holder);
				element.toDom(holder);
			}
			reader.close();
			transformer.transform(new DOMSource(document), new StreamResult(System.out));
			System.out.println();
		}
	}
}
