/*
 * Gives templates one object for logging through the owning Ant task and for rendering other model
 * elements through channels, templates or inline Velocity text. It also keeps named attributes and
 * a set of matched elements. includeTemplate and evaluate each push a new Velocity context chained
 * to the calling thread's current one, fill it with the element, JXPath and OGNL evaluators and
 * the session, and pop it in a finally block. The int-taking overloads render first and then pass
 * the text through indent. reset clears the per-run state.
 */
package biz.draterel.transformica;

import biz.draterel.transformica.helpers.OgnlEvaluator;
import biz.draterel.util.Visitable;
import biz.draterel.util.VisitableBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.tools.ant.Project;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * Transformation session.
 * It encapsulates logging, attributes and
 * Velocity context and makes them accessible from within
 * VTL templates.
 */
public class TransformSession {
	private Visitable root;
	private TransformTask task;
	
	TransformSession(TransformTask task) {
	    this.task=task;
	}

	public Visitable getRoot() {
		return root;
	}
	
	/**
	 * @return Returns the task.
	 */
	public TransformTask getTask() {
		return task;
	}

	/**
	 * @param root The root to set.
	 */
	void setRoot(Visitable root) {
		this.root = root;
	}
	
    public void debug(String msg) {
        log(msg, Project.MSG_DEBUG);
    }
    
    public void info(String msg) {
        log(msg, Project.MSG_INFO);
    }
    
    public void verbose(String msg) {
        log(msg, Project.MSG_VERBOSE);
    }
    
    public void error(String msg) {
        log(msg, Project.MSG_ERR);
    }
    
    public void warn(String msg) {
        log(msg, Project.MSG_WARN);
    }
    
    /**
     * Every level-specific method ends here, leaving filtering by level to the task's logging.
     */
    public void log(String msg, int level) {
        task.log(msg, level);
    }
        
    public void log(String msg) {
    	task.log(msg);
    }

    /**
     * Includes channel output for a model element in the output at current point.
     * @param modelElement
     * @return output of the first matching channel.
     * @throws TransformicaException
     */
    public String include(Object modelElement) throws TransformicaException {
    	return include(modelElement, (String) null);
    }
    
    public String include(Object modelElement, int indent) throws TransformicaException {
    	return indent(include(modelElement), indent);
    }
    
	/**
	 * Includes output of an arbitrary channel for a model element in the output at current point. 
	 * @param modelElement
	 * @param channelName Name of channel to capture output of
	 * @return
	 * @throws TransformicaException
	 */
	public String include(Object modelElement, String channelName) throws TransformicaException {
		// Channels are tried in the task's order and the first match wins: it must accept the
		// element and, when a name is requested, carry exactly that name, so unnamed channels only
		// serve calls without a name.
		for (Iterator it=task.getChannels().iterator(); it.hasNext(); ) {
			Channel channel=(Channel) it.next();
			if (channel.getCompositeAcceptor().accept(modelElement) && (channelName==null || (channel.getName()!=null && channelName.equals(channel.getName())))) {
				return channel.include(modelElement);
			}
		}
		// No match is not an error: a warning is logged and an empty string is returned.
		warn("No channel mactched "+modelElement+" ["+modelElement.getClass().getName()+"]");
		return "";
	}
    
    public String include(Object modelElement, String channelName, int indent) throws TransformicaException {
    	return indent(include(modelElement, channelName), indent);
    }
    
    /**
     * Includes result of merging of a template with model element given.
     * @param element
     * @param templateName
     * @return
     */
    public String includeTemplate(Object element, String templateName) throws TransformicaException {    	
        StringWriter sw=new StringWriter();
        // Pushed before the try so the finally block always pops it, restoring the thread's
        // previous context even when loading or merging fails.
        VelocityContext context=newContext();
        
        try {        
        	// Puts three of the keys IncludeVisitor reserves, alongside the session that
        	// newContext adds.
        	context.put("element", element);
			// Register evaluators.
			JXPathContext jxPath=JXPathContext.newContext(element);
			context.put("jxpath", jxPath);
			OgnlEvaluator ognl=new OgnlEvaluator(element);		
			context.put("ognl", ognl);
			
            debug("Loading template: "+templateName);
            Velocity.getTemplate(templateName).merge(context, sw);
            sw.close();
        } catch (Exception e) {
            error("Exception "+e+" while processing "+element+" ["+element.getClass().getName()+"]");
            throw new TransformicaException(e);
        } finally {
        	releaseContext(context);
        }
        return sw.toString();
    }

    public String includeTemplate(Object element, String templateName, int indent) throws TransformicaException {
    	return indent(includeTemplate(element, templateName), indent);
    }
    
    public String evaluate(Object element, String text) throws TransformicaException {
    	// Null text yields an empty string without touching the context stack.
    	if (text==null) {
    		return "";
    	}
        VelocityContext context=newContext();
    	
        try {
        	context.put("element", element);

			// Register evaluators.
			JXPathContext jxPath=JXPathContext.newContext(element);
			context.put("jxpath", jxPath);
			OgnlEvaluator ognl=new OgnlEvaluator(element);		
			context.put("ognl", ognl);
			StringWriter sw=new StringWriter();
			// The element description becomes the log tag Velocity uses in its error messages.
			Velocity.evaluate(context, sw, element+" ["+element.getClass().getName()+"]", text);
			sw.close();
			return sw.toString();
        } catch (Exception e) {
            error("Exception "+e+" while processing "+element+" ["+element.getClass().getName()+"]");
            throw new TransformicaException(e);
        } finally {
        	releaseContext(context);
        }
    }

    public String evaluate(Object element, String text, int indent) throws TransformicaException {
    	return indent(evaluate(element, text), indent);
    }
    
    public String includeRecursive(Object root, String channelName) throws TransformicaException {
        try {
            Channel channel=task.lookupChannel(channelName);
            // An unknown channel name only produces a warning and an empty string.
            if (channel==null) {
                warn("Channel not found: "+channelName);
                return "";
            }
            StringWriter sw=new StringWriter();
            IncludeVisitor iv=new IncludeVisitor(this, channel, sw);    
            // Elements are visited starting from root; IncludeVisitor failures arrive as
            // TransformicaRuntimeException and are not caught here.
            VisitableBase.object2visitor(root, iv);
            sw.close();
            return sw.toString();
        } catch (IOException e) {
            error("Error in includeRecursive() for "+root);
            throw new TransformicaException(e);
        }
    }
    public String includeRecursive(Object root, String channelName, int indent) throws TransformicaException {
    	return indent(includeRecursive(root, channelName), indent);
    }
    
    private Map attributes=new HashMap();
    public Object setAttribute(String name, Object value) {
        // Returns the previous value for the name, or null if there was none.
        return attributes.put(name, value);
    }
    
    public Object getAttribute(String name) {
        return attributes.get(name);
    }
    
    public Object removeAttribute(String name) {
        return attributes.remove(name);
    }
    
    // Utility methods.
    public String indent(String text, int indent) throws TransformicaException {
    	try {
			// An indent of zero returns the text unchanged, keeping its original line endings.
			if (indent==0) {
				return text;
			} else {
				StringBuffer indentBuf=new StringBuffer();
				while (indentBuf.length()<indent) {
					indentBuf.append(" ");
				}
				String indentString=indentBuf.toString();
				
				StringBuffer ret=new StringBuffer();
				BufferedReader br=new BufferedReader(new StringReader(text));
				String line;
				while ((line=br.readLine())!=null) {
					// With a negative indent, lines no longer than its magnitude are dropped and
					// longer ones lose that many leading characters; with indent -2, "    a"
					// becomes "  a" and " b" disappears.
					if (indent<0 && line.length()<=-indent) {
						continue;
					}
					// Lines are rejoined with the platform separator, so a trailing newline in the
					// input is not kept; indent 2 turns "a\nb" into "  a" and "  b" on two lines.
					if (ret.length()>0) {
						ret.append(System.getProperty("line.separator"));
					}
					if (indent>0) {
						ret.append(indentString).append(line);
					} else if (line.length()>-indent) {
						// Negative indent removes leading characters.
						ret.append(line.substring(-indent));
					}
				}
				return ret.toString();
			}
    	} catch (Exception e) {
    		error("Indent exception");
    		throw new TransformicaException(e);
    	}
    }
    
    // Current context of each thread.
    private ThreadLocal currentContext=new ThreadLocal();
    
    /**
     * Creates context chained to the current one and makes it current. 
     * @return
     */
    public VelocityContext newContext() {
    	// The calling thread's innermost open context, or null when none is open.
    	org.apache.velocity.context.Context cc=(org.apache.velocity.context.Context) currentContext.get();
    	
        // Chaining lets the new context fall back to the outer one for keys it does not set
        // itself.
        VelocityContext ret=cc==null ? new VelocityContext() : new VelocityContext(cc);
        
    	ret.put("session", this);
    	
        currentContext.set(ret);
        
        return ret;
    }
    
    public void releaseContext(VelocityContext context) {
    	if (context!=null) {
    		// Pops one level by making the released context's chained parent current; calls must
    		// mirror newContext in nesting order, or the thread keeps a stale context.
    		currentContext.set(context.getChainedContext());
    	}
    }
    
    /**
     * The context stack is cleared only for the calling thread, because it is held in a
     * ThreadLocal.
     */
    void reset() {
        attributes.clear();
        currentContext.set(null);
        root=null;
        matched.clear();
    }
    
    private Set matched=new HashSet();
    
    /**
     * Marks element as matched
     */
    public void setMatched(Object element) {
    	// Membership follows the elements' equals and hashCode, and marks last until reset.
    	matched.add(element);
    }
    
    /**
     * @return true if element is marked as matched.
     */
    public boolean isMatched(Object element) {
    	return matched.contains(element);
    }    
}
