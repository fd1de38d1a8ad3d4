/*
 * Ant object entry that adds one check to the inherited class validation: the configured class
 * must implement Visitable, or the build fails with a BuildException naming it.
 */
package biz.draterel.transformica;

import biz.draterel.ant.ObjectEntry;
import biz.draterel.util.Visitable;

import org.apache.tools.ant.BuildException;

/**
 * Model entry. Accepts only classes implementing {@link Visitable}.
 */
public class ModelEntry extends ObjectEntry {
	protected void validateClass(Class clazz) throws BuildException {
		super.validateClass(clazz);
		if (!Visitable.class.isAssignableFrom(clazz)) {
			throw new BuildException(clazz.getName()+" doesn't implement "+Visitable.class.getName());
		}		
	}

}
