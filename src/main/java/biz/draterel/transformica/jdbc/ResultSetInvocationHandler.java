/*
 * Exposes a JDBC result set as one dynamic proxy object that stands for the current row. Its
 * interfaces are Visitable, Context and an interface generated per result set with one String
 * getter per column. Calling accept walks the rows, handing the same proxy to the visitor for each
 * row, and clears a per-row cache so column getters read the new row. Path queries via iterate and
 * navigate run through a JXPath context built over the proxy itself, so they also resolve through
 * the column getters.
 */
package biz.draterel.transformica.jdbc;

import biz.draterel.config.Context;
import biz.draterel.util.Visitable;
import biz.draterel.util.Visitor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class ResultSetInvocationHandler implements InvocationHandler {
	private ResultSet resultSet;
	/**
	 * The one-element array is both the lock and the shared counter, so each handler in the JVM
	 * gets a distinct name, e.g. ResultSetWrapper_0, then ResultSetWrapper_1.
	 */
	private static int[] counter={0};
	private static final String BASE_CLASS_NAME="biz.draterel.transformica.jdbc.ResultSetWrapper_";
	private Object proxy;
	private JXPathContext jxPathContext;
	private Task task;

	private String generateClassName() {
		synchronized (counter) {
			return BASE_CLASS_NAME+counter[0]++;
		}
	}
	
	public ResultSetInvocationHandler(ClassLoader classLoader, ResultSet resultSet, Task task) throws SQLException {
		this.resultSet = resultSet;
		this.task = task;
		String className=generateClassName();
		ClassGen cg = new ClassGen(
				className, 
				"java.lang.Object", 
				"<generated>", 
				Constants.ACC_INTERFACE|Constants.ACC_PUBLIC, 
				null
		);
		
		// One abstract String getter per result set column
		ResultSetMetaData metaData = resultSet.getMetaData();
		int cc=metaData.getColumnCount();
		for (int i=1; i<=cc; ++i) {
			InstructionList emptyInstructionList = new InstructionList();
			String columnName = formatColumnName(metaData.getColumnName(i));
			task.log("Column: "+columnName, Project.MSG_DEBUG);
			MethodGen mg = new MethodGen(
					Constants.ACC_ABSTRACT|Constants.ACC_PUBLIC, 
					Type.STRING, 
					null, 
					null,
					"get"+columnName, 
					cg.getClassName(), 
					emptyInstructionList, 
					cg.getConstantPool()
			);
			cg.addMethod(mg.getMethod());
			emptyInstructionList.dispose();
		}
				
		// A fresh loader per handler holds the generated interface, with the caller's loader as
		// parent so Visitable and Context resolve to the same classes the caller uses.
		InjectingClassLoader icl=new InjectingClassLoader(classLoader);
		proxy=Proxy.newProxyInstance(
				icl,
				new Class[] { 
						Visitable.class,
						icl.defineClass(cg),
						Context.class
				},
				this
		);

		jxPathContext = JXPathContext.newContext(proxy);
		// Lenient mode makes paths that match nothing return null instead of throwing.
		jxPathContext.setLenient(true);
	}

	/**
	 * The cursor moves forward only and the result set is closed on every exit, so a second accept
	 * sees no rows. A visitor returning false stops early with false, and an SQLException also
	 * yields false.
	 */
	private boolean accept(Visitor visitor) {
		try {
			try {
				int row=0;
				while (resultSet.next()) {
					task.log("Row: "+(row++), Project.MSG_DEBUG);
					// Cleared before each visit so getters do not return the previous row's
					// values.
					fieldCache.clear();
					if (!visitor.visit((Visitable) proxy)) {
						return false;
					}					
				}
				return true;
			} finally {
				resultSet.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Capitalizes the first character of the column name and 
	 * lower-cases the rest, e.g. "FIRST_NAME" => "First_name".
	 */
	private String formatColumnName(String columnName) {
		if (columnName==null) {
			return columnName;
		}
		// Capitalizes a single character, e.g. "x" becomes "X", and handles longer names as in
		// "id" becoming "Id". Null and empty names are returned unchanged.
		switch (columnName.length()) {
			case 0: 
				return columnName;
			case 1:
				return columnName.toUpperCase();
			default:
				return columnName.substring(0, 1).toUpperCase()+columnName.substring(1).toLowerCase();
		}
	}
	
	/**
	 * Maps a column name without its "get" prefix to the String value read for the current row.
	 */
	private Map fieldCache=new HashMap();

	/**
	 * This method is invoked from both wrapper objects and from JXPath context objects.
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		task.log("Invoke: "+method.toString(), Project.MSG_DEBUG);
		try {
			Object ret;
			
			// Checks run in order: accept with a Visitor, then any no-argument method whose name
			// starts with "get", including ones declared by Visitable or Context. Unmatched calls
			// such as toString, equals or hashCode are invoked reflectively on this handler.
			if ("accept".equals(method.getName()) && argCount(args)==1 && args[0] instanceof Visitor) {
				ret =  accept((Visitor) args[0]) ? Boolean.TRUE : Boolean.FALSE;
			} else if (method.getName().startsWith("get") && argCount(args)==0) {
				ret =  getFieldValue(method);
			} else if ("iterate".equals(method.getName()) && argCount(args)==1 && args[0] instanceof String) {
				ret = jxPathContext.iterate((String) args[0]);
			} else if ("navigate".equals(method.getName()) && argCount(args)==1 && args[0] instanceof String) {
				ret = jxPathContext.getValue((String) args[0]);
			} else {
				ret = method.invoke(this, args);
			}
			task.log("Return: "+ret, Project.MSG_DEBUG);
			return ret;
		} catch (Throwable th) {
			th.printStackTrace();
			throw th;
		}
	}

	private String getFieldValue(Method method) throws SQLException {
		// For getFirst_name the column read is "First_name", which works because JDBC matches
		// column labels case-insensitively.
		String fieldName = method.getName().substring(3);
		task.log("Reading field: "+fieldName, Project.MSG_DEBUG);
		if (!fieldCache.containsKey(fieldName)) {
			fieldCache.put(fieldName, resultSet.getString(fieldName));
		}
		return (String) fieldCache.get(fieldName);
	}
	
	private int argCount(Object[] args) {
		return args==null ? 0 : args.length;
	}

	public Object getProxy() {
		return proxy;
	}
	
}
