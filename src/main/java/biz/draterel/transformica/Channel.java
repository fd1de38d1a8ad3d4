package biz.draterel.transformica;

import biz.draterel.util.CompositeAcceptor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Output channel. It merges its template with each model element it accepts, into the file its
 * file attribute evaluates to, and passes the accepted elements on to its nested channels.
 */
public class Channel {
	protected TransformSession session;
	protected Collection channels=new ArrayList();
	private CompositeAcceptor compositeAcceptor=new CompositeAcceptor();
	private String name;
	private String template;
	private String file;

	public Channel(TransformSession session) {
		this.session=session;
	}

	public Channel createChannel() {
		Channel ret=new Channel(session);
		channels.add(ret);
		return ret;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name=name;
	}

	public void setTemplate(String template) {
		this.template=template;
	}

	/**
	 * @param file Velocity text giving the output path for each element.
	 */
	public void setFile(String file) {
		this.file=file;
	}

	public CompositeAcceptor getCompositeAcceptor() {
		return compositeAcceptor;
	}

	/**
	 * @return template merged with the element.
	 */
	public String include(Object element) throws TransformicaException {
		return session.includeTemplate(element, template);
	}

	public void process(Object element, Writer writer) throws TransformicaException {
		try {
			writer.write(include(element));
		} catch (IOException e) {
			throw new TransformicaException("Unable to write output for "+getObjectIdString(element), e);
		}
	}

	/**
	 * Writes the element's file, unless it was touched since it was generated, then hands the
	 * element to the nested channels. Elements this channel doesn't accept go nowhere.
	 */
	void generate(Object element) throws TransformicaException {
		if (!getCompositeAcceptor().accept(element)) {
			return;
		}
		if (file!=null) {
			File output=session.getTask().getProject().resolveFile(session.evaluate(element, file));
			TouchDetector touchDetector=session.getTask().touchDetector;
			if (touchDetector!=null && !touchDetector.isToBeGenerated(output)) {
				session.info("Kept "+output+", touched since it was generated");
			} else {
				session.verbose("Generating "+output+" from "+getObjectIdString(element));
				output.getAbsoluteFile().getParentFile().mkdirs();
				try {
					Writer writer=new FileWriter(output);
					try {
						process(element, writer);
					} finally {
						writer.close();
					}
				} catch (IOException e) {
					throw new TransformicaException("Unable to write "+output, e);
				}
				if (touchDetector!=null) {
					touchDetector.register(output);
				}
			}
		}
		for (Iterator it=channels.iterator(); it.hasNext(); ) {
			((Channel) it.next()).generate(element);
		}
	}

	/**
	 * @return short id of an element for log lines.
	 */
	public static String getObjectIdString(Object element) {
		return element==null ? "null" : element.getClass().getName()+"@"+Integer.toHexString(System.identityHashCode(element));
	}
}
