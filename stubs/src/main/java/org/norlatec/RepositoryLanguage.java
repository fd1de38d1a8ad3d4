// Stand-in for the org.norlatec core, the host that loads language modules, which is not available: a plain host that lets the modules run.
package org.norlatec;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A language module's map from node type to element class, read from the properties file the
 * module ships: one line a node type, and "default" for the rest.
 */
public class RepositoryLanguage {
	private Map<String, Class<?>> classes=new HashMap<String, Class<?>>();

	public RepositoryLanguage(String resource) throws NorlatecException {
		Properties map=new Properties();
		try {
			InputStream in=getClass().getClassLoader().getResourceAsStream(resource);
			if (in==null) {
				throw new NorlatecException("Language map not found: "+resource);
			}
			map.load(in);
			in.close();
			for (String type : map.stringPropertyNames()) {
				classes.put(type, Class.forName(map.getProperty(type)));
			}
		} catch (IOException e) {
			throw new NorlatecException("Could not read "+resource, e);
		} catch (ClassNotFoundException e) {
			throw new NorlatecException("Element class not found: "+e.getMessage(), e);
		}
	}

	public Class<?> getElementClass(String type) {
		Class<?> ret=classes.get(type);
		return ret==null ? classes.get("default") : ret;
	}
}
