/*
 * Ant-configured factory that gives each call a new text-file-backed FileTouchDetector, built from
 * the info file, generation root and ignore flag set through the setters.
 */
package biz.draterel.transformica;

import java.io.File;

import org.apache.tools.ant.BuildException;

/**
 * Foctory for creation of timestamp repo
 * backed by a single text file.
 */
public class FileTouchDetectorFactory implements TouchDetectorFactory {
	private File fileInfoFile;
	
    public TouchDetector newTimeStampRepo() throws BuildException {
        // The info file is the only required setting; genRoot may stay null and ignoreTimeStamp
        // defaults to false.
        if (fileInfoFile==null) {
            throw new BuildException("Timesamp file is not set");
        }
        return new FileTouchDetector(fileInfoFile, genRoot, ignoreTimeStamp);
    }
    
    private boolean ignoreTimeStamp=false;
    private File genRoot;
    
    public void setFileInfoFile(File file) {
		fileInfoFile = file;
	}
    
	public void setGenRoot(File file) {
		genRoot = file;
	}

	public void setIgnoreTimeStamp(boolean ignoreTimeStamp) {		
		this.ignoreTimeStamp = ignoreTimeStamp;
	}


}
