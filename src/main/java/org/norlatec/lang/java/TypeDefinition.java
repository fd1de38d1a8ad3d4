/*
 * Models a class or interface definition as a name and a list of member elements, and serves as a
 * lookup scope over those members. Method lookup checks the type's own members first and climbs to
 * the enclosing Scope when nothing matches, while variable lookup stays within this type. getFcn
 * builds a dotted qualified name by recursing through enclosing type definitions.
 */
package org.norlatec.lang.java;

import java.util.List;

import org.norlatec.lang.java.ref.MethodInfo;
import org.norlatec.lang.java.ref.Scope;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.VariableInfo;

/**
 * Type definition (class or interface)
 */
public class TypeDefinition extends Field implements Scope, TypeInfo {
	
	private  String Name = selectSingleElementText(Identifier.class, "IDENT|DOT");
	private  List Fields = select(Field.class, "OBJBLOCK/*");
	
	public TypeDefinition(org.norlatec.NodeData xData, Class context,  org.norlatec.Scan scan, org.norlatec.RepositoryLanguage language, Object environment) throws org.norlatec.NorlatecException {
		super(xData, context, scan, language, environment);
	}
	
	/*
	 * Values assembly.
	 */
	public void toDom(org.w3c.dom.Element holder) {
		super.toDom(holder);
		setAttribute(holder, "Name", Name);
		setElement(holder, "Fields", Fields);
	};
	
	/**
	 * @return Type name.
	 */
	public String getName() {
		return Name;
	}
	
	/**
	 * @return List of type fields (Field elements)
	 */
	public List getFields() {
		return Fields;
	}

	/**
	 * @return package.Outer.Name
	 */
	public String getFcn() {
		// Example: Inner nested in Outer in package a.b gives "a.b.Outer.Inner"; a top-level type
		// with a null package name returns just its Name.
		TypeDefinition outer=(TypeDefinition) findParent(TypeDefinition.class);
		String prefix=outer==null ? getPackageName() : outer.getFcn();
		return prefix==null ? Name : prefix+"."+Name;
	}

	public MethodInfo findMethod(String name, String[] argTypes) {
		// Own members win, and the enclosing Scope is asked only on a null result, so an inner
		// method shadows an outer one with the same signature.
		MethodInfo ret=findTypeMethod(name, argTypes);
		Scope outer=(Scope) findParent(Scope.class);
		return ret==null && outer!=null ? outer.findMethod(name, argTypes) : ret;
	}

	public MethodInfo findTypeMethod(String name, String[] parameterTypes) {
		for (Object field : Fields) {
			if (field instanceof MethodDefinition && name.equals(((MethodDefinition) field).getName())) {
				List<TypeSpecification> types=((MethodDefinition) field).getParameterTypes();
				// A match needs an equal parameter count and each given type string equal to the
				// declared type's string form; a null entry never matches, and the first matching
				// member in Fields is returned.
				boolean matches=types.size()==parameterTypes.length;
				for (int i=0; matches && i<parameterTypes.length; ++i) {
					matches=parameterTypes[i]!=null && parameterTypes[i].equals(TypeSpecification.toString(types.get(i)));
				}
				if (matches) {
					return (MethodInfo) field;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first VariableDefinition member whose name equals the argument, or null, with no
	 * search of enclosing scopes.
	 */
	public VariableInfo findTypeVariable(String name) {
		for (Object field : Fields) {
			if (field instanceof VariableDefinition && name.equals(((VariableDefinition) field).getName())) {
				return (VariableInfo) field;
			}
		}
		return null;
	}

	/**
	 * Passes the visitor to element's children.
	 */
	protected void acceptChildren(biz.draterel.util.Visitor visitor) {
		super.acceptChildren(visitor);
		new biz.draterel.util.CollectionVisitable(Fields, false).accept(visitor);
	}

}
