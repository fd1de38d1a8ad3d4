package org.norlatec.lang.java;

import biz.draterel.util.CollectionVisitable;
import biz.draterel.util.Visitor;

import java.util.List;

import org.norlatec.LanguageElement;
import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.MethodInfo;
import org.norlatec.lang.java.ref.Reference;
import org.norlatec.lang.java.ref.Scope;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.TypeSpecInfo;
import org.w3c.dom.Element;

public class MethodCall extends PostfixExpression implements Reference<MethodInfo> {
  /**
   * The first child is assumed to be an Identifier; if it is not, the cast fails while the object
   * is being constructed.
   */
  private Identifier nameElement=(Identifier) getChild(0);

  /**
   * @hammurabi selector ELIST/*
   */
  private List<Expression> Arguments = select(Expression.class,"ELIST/*");

  public MethodCall(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
    super(xData,elementType,scan,language,environment);
  }

  @Override
  public void toDom(Element holder) {
    super.toDom(holder);

    setElement(holder,"name",nameElement);
    setElement(holder,"Arguments",Arguments);
    setElement(holder,"Provider",getProvider());
  }

  public String getName() {
    return nameElement.getText();
  }

  @Override
  public LanguageElement getProvider() {
    // The provider handle is resolved through the Scan on every call, with no caching. A null
    // handle gives null, which getInfo treats as an unqualified call.
    return nameElement.providerHandle==null ? null: getScan().getLanguageElement(nameElement.providerHandle);    
  }

  public List<Expression> getArguments() {
    return Arguments;
  }

  @Override
  protected void acceptChildren(Visitor visitor) {
    nameElement.accept(visitor);
    new CollectionVisitable(Arguments,false).accept(visitor);
    object2visitor(getProvider(),visitor);
  }

  public List<TypeArgument> getTypeArguments() {
    return nameElement.getTypeArguments();
  }

  public MethodInfo getInfo() {
    return getInfo((Scope) findParent(Scope.class));
  }

  /**
   * With a null scope, an unqualified call resolves to null; a qualified call still tries its
   * provider's type.
   */
  public MethodInfo getInfo(Scope es) {
    List<Expression> args=getArguments();
    String[] argTypes=new String[args.size()];
    int idx=0;
    for (Expression arg:args) {
      // The argument types are matched by position against candidate methods, so the array keeps
      // the argument order.
      argTypes[idx++]=TypeSpecification.toString(arg.getTypeSpecInfo());
    }

    LanguageElement provider=getProvider();        
    if (provider==null) {
      if (es!=null) {
        MethodInfo ret=es.findMethod(getName(),argTypes);
        if (ret!=null) {
          return ret;
        }
      }
    } else {
      TypeSpecInfo typeSpecInfo=null;
      // Identifier and MethodCall providers get the caller's scope for their own lookup, so
      // chained calls resolve in the same scope. Other expressions use their scope-less type spec,
      // and any other kind of provider leaves the spec null.
      if (provider instanceof Identifier) {
        typeSpecInfo=((Identifier) provider).getTypeSpecInfo(es);
      } else if (provider instanceof MethodCall) {
        typeSpecInfo=((MethodCall) provider).getTypeSpecInfo(es);
      } else if (provider instanceof Expression) {
        typeSpecInfo=((Expression) provider).getTypeSpecInfo();
      }
      if (typeSpecInfo!=null) {
        TypeInfo ti=TypeSpecification.toTypeInfo(typeSpecInfo, es);
        if (ti!=null) {
          MethodInfo ret=ti.findTypeMethod(getName(),argTypes);
          if (ret!=null) {
            return ret;
          }
        }
      }
    }
    // Null when the method is not found. A failed provider lookup does not fall back to the scope
    // lookup.
    return null;
  }

  @Override
  public TypeSpecInfo getTypeSpecInfo() {
    return getTypeSpecInfo((Scope) findParent(Scope.class));  
  }

  public TypeSpecInfo getTypeSpecInfo(Scope es) {
    MethodInfo info=getInfo(es);
    return info==null ? null : info.getReturnType();
  }

}
