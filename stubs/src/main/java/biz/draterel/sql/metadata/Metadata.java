// Stand-in for the maker's biz.draterel.sql.metadata library, which is not available: only the members this project calls.
package biz.draterel.sql.metadata;

import biz.draterel.sql.SQLProcessor;
import biz.draterel.util.CollectionVisitable;
import biz.draterel.util.VisitableBase;
import biz.draterel.util.Visitor;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The tables of a database, read from its metadata or from a metadata file
 * &lt;metadata&gt;&lt;table catalog="" schema="" name=""/&gt;...&lt;/metadata&gt;.
 * Visiting it visits itself, then each TableDescriptor.
 */
public class Metadata extends VisitableBase {
	private List tables=new ArrayList();

	private Metadata() {
	}

	public Metadata(SQLProcessor processor, String[] tableTypes, DefaultGenerationPolicy policy, String schemaPattern) throws SQLException {
		ResultSet rs=processor.getConnection().getMetaData().getTables(null, schemaPattern, "%", tableTypes);
		try {
			while (rs.next()) {
				tables.add(new TableDescriptor(rs.getString("TABLE_CAT"), rs.getString("TABLE_SCHEM"), rs.getString("TABLE_NAME")));
			}
		} finally {
			rs.close();
		}
	}

	public static Metadata load(File file) throws IOException {
		Metadata ret=new Metadata();
		try {
			NodeList nodes=DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("table");
			for (int i=0; i<nodes.getLength(); ++i) {
				Element table=(Element) nodes.item(i);
				ret.tables.add(new TableDescriptor(attribute(table, "catalog"), attribute(table, "schema"), attribute(table, "name")));
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Could not parse "+file+": "+e, e);
		}
		return ret;
	}

	private static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	protected void acceptChildren(Visitor visitor) {
		new CollectionVisitable(tables, false).accept(visitor);
	}
}
