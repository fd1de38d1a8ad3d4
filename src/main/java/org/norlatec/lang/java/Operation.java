package org.norlatec.lang.java;

import java.util.ArrayList;
import java.util.List;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.TypeInfo;

/**
 * Method or constructor.
 */
public class Operation extends Field {
	/**
	 * Signature, worked out by getFcn() once fcnCalculated is set.
	 */
	protected String fcn;
	protected boolean fcnCalculated;

	public Operation(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}

	/**
	 * @return enclosing type definition, or null.
	 */
	public TypeDefinition getDeclaringType() {
		return (TypeDefinition) findParent(TypeDefinition.class);
	}

	public List<TypeSpecification> getParameterTypes() {
		return select(TypeSpecification.class, "PARAMETERS/PARAMETER_DEF/TYPE");
	}

	/**
	 * @return the types named in the throws clause, resolved in this source.
	 */
	public List<TypeInfo> getExceptionTypes() {
		List<TypeInfo> ret=new ArrayList<TypeInfo>();
		for (Identifier name : select(Identifier.class, "LITERAL_throws/*")) {
			ret.add(resolveType(name));
		}
		return ret;
	}
}
