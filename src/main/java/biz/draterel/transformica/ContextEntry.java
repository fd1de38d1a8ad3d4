package biz.draterel.transformica;

import biz.draterel.ant.ObjectEntry;

import org.apache.tools.ant.BuildException;

/**
 * Object put into the root Velocity context under a name that is not reserved.
 */
public class ContextEntry extends ObjectEntry {
	private String name;

	public void setName(String name) throws BuildException {
		IncludeVisitor.validateEntryName(name);
		this.name=name;
	}

	public String getName() {
		return name;
	}
}
