/*
 * A method declaration that is also its own MethodInfo, so resolved calls can land directly on it.
 * The name and return type are selected from the IDENT|DOT and TYPE children when the object is
 * built. getFcn joins them with the inherited declaring type, parameter types and exception types
 * into a signature string, which it caches in the inherited fcn field.
 */
package org.norlatec.lang.java;

import biz.draterel.util.Visitor;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.MethodInfo;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.TypeSpecInfo;
import org.w3c.dom.Element;

public class MethodDefinition extends Operation implements MethodInfo {
  private String Name=selectSingleElementText(Identifier.class, "IDENT|DOT");
  private TypeSpecification ReturnType=selectSingleElement(TypeSpecification.class,"TYPE");

  public MethodDefinition(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
    super(xData,elementType,scan,language,environment);
  }

  @Override
  public void toDom(Element holder) {
    super.toDom(holder);

    setAttribute(holder,"Name",Name);
  }

  public String getName() {
    return Name;
  }

  public TypeSpecification getReturnType() {
    return ReturnType;
  }

  @Override
  protected void acceptChildren(Visitor visitor) {
    super.acceptChildren(visitor);

    object2visitor(ReturnType,visitor);
  }

  @Override
  public String getFcn() {
    // The flag is set before any check, so the build runs at most once; later calls return
    // whatever fcn holds, even after an early null return.
    if (!fcnCalculated) {
      fcnCalculated=true;

      TypeInfo dt=getDeclaringType();
      if (dt==null) {
        return null;
      }

      StringBuffer ret=new StringBuffer();
      TypeSpecification rt=getReturnType();
      if (rt==null) {
        return null;
      }
      TypeInfo returnTypeInfo=rt.getTypeInfo();
      if (returnTypeInfo==null) {
        return null;
      }
      // For example, take a declaring type whose Fcn is p.Q and a method sum(long, long[][])
      // returning long[]. The result is "long[] p.Q.sum(long, long[][])".
      ret.append(returnTypeInfo.getFcn());
      for (int i=0; i<rt.getDimensions(); ++i) {
        ret.append("[]");
      }
      ret.append(" ");
      ret.append(dt.getFcn());
      ret.append(".");
      ret.append(getName());
      ret.append("(");

      boolean first=true;
      for (TypeSpecInfo pd:getParameterTypes()) {
        // Any unresolved parameter or exception type makes the whole signature null rather than
        // leaving it partial.
        if (pd==null) {
          return null;
        }
        if (first) {
          first=false;
        } else {
          ret.append(", ");
        }

        TypeInfo pTypeInfo=pd.getTypeInfo();
        if (pTypeInfo==null) {
          return null;
        }

        ret.append(pTypeInfo.getFcn());
        for (int i=0; i<pd.getDimensions(); ++i) {
          ret.append("[]");
        }
      }
      ret.append(")");

      first=true;
      for (TypeInfo et:getExceptionTypes()) {
        if (et==null) {
          return null;
        }
        if (first) {
          // The throws clause is written only when at least one exception type exists, and a comma
          // goes before each later one.
          ret.append(" throws ");
          first=false;
        } else {
          ret.append(", ");
        }
        ret.append(et.getFcn());
      }

      fcn=ret.toString();
    }
    return fcn;
  }
}
