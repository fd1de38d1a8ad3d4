/*
 * Builds a public interface at runtime with BCEL that declares a single abstract String getName()
 * method. It turns that interface into a Class through a local loader that defines the generated
 * bytes, loads it back by name and prints it. ResultSetInvocationHandler takes the same path, but
 * with one getter per column.
 */
package biz.draterel.transformica.jdbc;

import java.io.IOException;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;
import org.apache.bcel.util.ClassLoaderRepository;

public class ClassGenTest {
	public static void main(String[] args) throws IOException, ClassNotFoundException {
		String className="biz.draterel.transformica.jdbc.ClassGenTestInterface";
		Class baseClass = ResultSetInvocationHandler.class;
		ClassLoaderRepository clr = new ClassLoaderRepository(Thread.currentThread().getContextClassLoader());		
		clr.loadClass(baseClass);		
		// Interfaces must name java.lang.Object as their superclass in the class file, and
		// ACC_INTERFACE marks the generated type as an interface rather than a class.
		ClassGen cg = new ClassGen(className, "java.lang.Object", "<generated>", Constants.ACC_INTERFACE|Constants.ACC_PUBLIC, null); 
		System.out.println("Is interface: "+cg.isInterface());
		// An abstract method has no body, so the instruction list stays empty.
		MethodGen mg = new MethodGen(Constants.ACC_ABSTRACT|Constants.ACC_PUBLIC, Type.STRING, null, null,"getName", className, new InstructionList(), cg.getConstantPool());
		cg.addMethod(mg.getMethod());
		class InjectingClassLoader extends ClassLoader {
			public InjectingClassLoader(ClassLoader parent) {
				super(parent);
			}
			
			public void defineClass(ClassGen classGen) {
				JavaClass jc = classGen.getJavaClass();
				byte[] classBytes = jc.getBytes();
				defineClass(jc.getClassName(), classBytes, 0, classBytes.length);
			}
		};
		InjectingClassLoader icl=new InjectingClassLoader(Thread.currentThread().getContextClassLoader());
		icl.defineClass(cg);
		// loadClass first looks for a class this loader has already defined, so it returns the
		// class from defineClass instead of asking the parent, which does not know the name.
		Class c = icl.loadClass(className);
		System.out.println(c);
	}
}
