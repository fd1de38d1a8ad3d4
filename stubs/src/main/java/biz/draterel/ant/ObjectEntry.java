// Stand-in for the maker's biz.draterel.ant library, which is not available: only the members this project calls.
package biz.draterel.ant;

import java.lang.reflect.Modifier;

import org.apache.tools.ant.BuildException;

/**
 * Ant nested element naming a class whose instance it creates.
 */
public class ObjectEntry {
	private String classname;

	public void setClassname(String classname) {
		this.classname=classname;
	}

	/**
	 * Loads the class with this entry's own class loader, checks it and creates an instance.
	 */
	public Object getObject() throws BuildException {
		try {
			Class clazz=Class.forName(classname, true, getClass().getClassLoader());
			validateClass(clazz);
			return clazz.getConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			throw new BuildException("Class not found: "+classname, e);
		} catch (ReflectiveOperationException e) {
			throw new BuildException("Could not create "+classname+": "+e, e);
		}
	}

	protected void validateClass(Class clazz) throws BuildException {
		if (!Modifier.isPublic(clazz.getModifiers()) || Modifier.isAbstract(clazz.getModifiers())) {
			throw new BuildException(clazz.getName()+" is not a public concrete class");
		}
		try {
			clazz.getConstructor();
		} catch (NoSuchMethodException e) {
			throw new BuildException(clazz.getName()+" has no public no-argument constructor");
		}
	}
}
