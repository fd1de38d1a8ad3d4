/*
 * Walks model elements and, for each one the channel's composite acceptor accepts, writes the
 * channel's output to a shared writer. The static reserved-name set protects the Velocity context
 * keys that the session fills itself.
 */
package biz.draterel.transformica;

import biz.draterel.util.Visitor;

import java.io.Writer;
import java.util.HashSet;
import java.util.Set;

import org.apache.tools.ant.BuildException;

/**
 * Visitor which writes output of a channel for every
 * visited element accepted by the channel.
 */
public class IncludeVisitor implements Visitor {
	/**
	 * These are keys TransformSession itself puts into Velocity contexts, so user entries with
	 * these names would collide with them.
	 */
	public static final Set RESERVED_NAMES=new HashSet();
	static {
		RESERVED_NAMES.add("element");
		RESERVED_NAMES.add("session");
		RESERVED_NAMES.add("jxpath");
		RESERVED_NAMES.add("ognl");
	}

	public static void validateEntryName(String name) throws BuildException {
		if (RESERVED_NAMES.contains(name)) {
			throw new BuildException("'"+name+"' context entry name is reserved.");
		}
	}

	private TransformSession session;
	private Writer writer;
	private Channel channel;
	
	public IncludeVisitor(TransformSession session, Channel channel, Writer writer) {
		this.session=session;
		this.channel=channel;
		this.writer=writer;
	}

	public boolean visit(Object element) {
		session.verbose("Including "+Channel.getObjectIdString(element));
		try {
			// Rejected elements produce no output but visit still returns true; a processing
			// failure is logged and rethrown unchecked, because visit cannot throw checked
			// exceptions.
			if (channel.getCompositeAcceptor().accept(element)) {
				channel.process(element, writer);
			}
		} catch (TransformicaException e) {
			session.error("Exception "+e+" while including "+Channel.getObjectIdString(element));
			throw new TransformicaRuntimeException(e);
		}
		return true;
	}

}
