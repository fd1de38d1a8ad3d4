/*
 * Defines classes built with BCEL directly from their generated bytes, optionally on top of a
 * parent loader.
 */
package biz.draterel.transformica.jdbc;

import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.generic.ClassGen;

public class InjectingClassLoader extends ClassLoader {
	public InjectingClassLoader() {
		super();
	}
	
	public InjectingClassLoader(ClassLoader parent) {
		super(parent);
	}
	
	/**
	 * Serializes the generated class and defines it under its own class name. Defining the same
	 * name twice in one loader fails with LinkageError.
	 */
	public Class defineClass(ClassGen classGen) {
		JavaClass jc = classGen.getJavaClass();
		byte[] classBytes = jc.getBytes();
		return defineClass(jc.getClassName(), classBytes, 0, classBytes.length);
	}
	
}
