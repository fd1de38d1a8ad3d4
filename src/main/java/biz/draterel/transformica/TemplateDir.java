/*
 * Holds a template directory set from Ant, failing the build at once when the path is missing or
 * not a directory, in which case the field stays unset.
 */
package biz.draterel.transformica;

import java.io.File;

import org.apache.tools.ant.BuildException;

/**
 * Existing directory holding templates.
 */
public class TemplateDir {
    private File dir;

    public void setDir(File dir) {
    	if (dir.exists() && dir.isDirectory()) {
    	    this.dir = dir;
    	} else {
    		throw new BuildException("Directory does not exist or not a directory: "+dir.getAbsolutePath());
    	}
    }
    
    public File getDir() {
    	return dir;
    }
}
