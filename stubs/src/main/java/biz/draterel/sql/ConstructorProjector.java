// Stand-in for the maker's biz.draterel.sql library, which is not available: only the members this project calls.
package biz.draterel.sql;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Creates an object from a row by calling a constructor with the row's columns, named or, when
 * no names are given, by position.
 */
public class ConstructorProjector {
	private Constructor constructor;
	private String[] columns;

	public ConstructorProjector(Constructor constructor, String[] columns) {
		this.constructor=constructor;
		this.columns=columns;
	}

	public Object project(ResultSet rs) throws SQLException {
		Class[] types=constructor.getParameterTypes();
		Object[] args=new Object[types.length];
		for (int i=0; i<types.length; ++i) {
			Class type=MethodType.methodType(types[i]).wrap().returnType();
			args[i]=columns==null ? rs.getObject(i+1, type) : rs.getObject(columns[i], type);
		}
		try {
			return constructor.newInstance(args);
		} catch (ReflectiveOperationException e) {
			throw new SQLExceptionEx("Could not project row with "+constructor, e);
		}
	}
}
