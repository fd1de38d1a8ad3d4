/*
 * Ant task that transforms a model through Velocity templates. Ant fills it through the create and
 * add methods, then calls execute. Execute sets the Velocity loader path from the template dirs,
 * puts the context entries into a root context and opens the touch detector if one is configured.
 * It then walks the model, passing every element to each top-level channel in order. Checked
 * exceptions cross the visitor as TransformicaRuntimeException and leave as BuildException, and
 * the finally blocks destroy the detector and release the context even when the walk fails.
 */
package biz.draterel.transformica;

import biz.draterel.util.Visitable;
import biz.draterel.util.VisitableBase;
import biz.draterel.util.Visitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.runtime.RuntimeConstants;

/**
 * Walks a model and hands each element to the channels, which write it through Velocity
 * templates.
 */
public class TransformTask extends Task {
	/**
	 * Shared by every channel created here and handed on to their nested channels; execute resets
	 * it at the start of each run.
	 */
	protected TransformSession session=new TransformSession(this);
	protected Collection channels=new ArrayList();
	private ModelEntry model;
	private Collection templateDirs=new ArrayList();
	private Collection contextEntries=new ArrayList();
	private TouchDetectorFactory touchDetectorFactory;
	/**
	 * Read by Channel.generate; it is set only while execute runs and cleared afterwards, and
	 * stays null when no detector is configured.
	 */
	TouchDetector touchDetector;

	public Collection getChannels() {
		return channels;
	}

	/**
	 * @return the channel of that name, nested ones included, or null.
	 */
	public Channel lookupChannel(String name) {
		return lookupChannel(channels, name);
	}

	/**
	 * Depth first: a channel's own name is checked before its nested channels, so the first match
	 * in declaration order wins.
	 */
	private static Channel lookupChannel(Collection channels, String name) {
		for (Iterator it=channels.iterator(); it.hasNext(); ) {
			Channel channel=(Channel) it.next();
			Channel ret=name.equals(channel.getName()) ? channel : lookupChannel(channel.channels, name);
			if (ret!=null) {
				return ret;
			}
		}
		return null;
	}

	public Channel createChannel() {
		Channel ret=new Channel(session);
		channels.add(ret);
		return ret;
	}

	public ModelEntry createModel() {
		model=new ModelEntry();
		return model;
	}

	public TemplateDir createTemplateDir() {
		TemplateDir ret=new TemplateDir();
		templateDirs.add(ret);
		return ret;
	}

	public ContextEntry createContextEntry() {
		ContextEntry ret=new ContextEntry();
		contextEntries.add(ret);
		return ret;
	}

	/**
	 * Only one factory is kept, so a later detector element replaces an earlier one.
	 */
	public void addFileTouchDetector(FileTouchDetectorFactory factory) {
		touchDetectorFactory=factory;
	}

	public void addHypersonicTouchDetector(HypersonicTouchDetectorFactory factory) {
		touchDetectorFactory=factory;
	}

	protected Visitable getModel(TransformSession session) throws BuildException {
		if (model==null) {
			throw new BuildException("Model not set");
		}
		return (Visitable) model.getObject();
	}

	public void execute() throws BuildException {
		session.reset();
		StringBuffer path=new StringBuffer();
		for (Iterator it=templateDirs.iterator(); it.hasNext(); ) {
			// Joins the absolute paths with commas, so dirs a and b under /p give "/p/a,/p/b".
			path.append(path.length()==0 ? "" : ",").append(((TemplateDir) it.next()).getDir().getAbsolutePath());
		}
		// Velocity is static, so reset clears the previous run's settings before the new path is
		// set and init is called.
		Velocity.reset();
		if (path.length()>0) {
			Velocity.setProperty(RuntimeConstants.FILE_RESOURCE_LOADER_PATH, path.toString());
		}
		Velocity.init();

		VelocityContext rootContext=session.newContext();
		try {
			for (Iterator it=contextEntries.iterator(); it.hasNext(); ) {
				ContextEntry entry=(ContextEntry) it.next();
				rootContext.put(entry.getName(), entry.getObject());
			}
			Visitable root=getModel(session);
			session.setRoot(root);
			if (touchDetectorFactory!=null) {
				touchDetector=touchDetectorFactory.newTimeStampRepo();
				touchDetector.init();
			}
			VisitableBase.object2visitor(root, new Visitor() {
				public boolean visit(Object element) {
					try {
						for (Iterator it=channels.iterator(); it.hasNext(); ) {
							((Channel) it.next()).generate(element);
						}
					} catch (TransformicaException e) {
						throw new TransformicaRuntimeException(e);
					}
					return true;
				}
			});
		} catch (TransformicaException e) {
			throw new BuildException(e);
		} catch (TransformicaRuntimeException e) {
			throw new BuildException(e.getCause());
		} finally {
			// Setting the detector to null after destroy keeps a later run's channels from seeing
			// a stale one; releaseContext sits in the inner finally so it runs even if destroy
			// fails.
			try {
				if (touchDetector!=null) {
					touchDetector.destroy();
					touchDetector=null;
				}
			} catch (TransformicaException e) {
				throw new BuildException(e);
			} finally {
				session.releaseContext(rootContext);
			}
		}
	}
}
