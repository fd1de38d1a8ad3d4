/*
 * Ant-configured factory that gives each call a new database-backed HypersonicTouchDetector,
 * turning the constructor's TransformicaException into a BuildException so Ant reports it.
 */
package biz.draterel.transformica;

import java.io.File;

import org.apache.tools.ant.BuildException;

/**
 * Foctory for creation of HyperSonic timestamp repo.
 */
public class HypersonicTouchDetectorFactory implements TouchDetectorFactory {
	private File database;
	
    public TouchDetector newTimeStampRepo() throws BuildException {
        // The database location is required; a missing one is reported with the same message the
        // text-file factory uses.
        if (database==null) {
            throw new BuildException("Timesamp file is not set");
        }
        try {
            return new HypersonicTouchDetector(database, genRoot, ignoreTimeStamp);
        } catch (TransformicaException e) {
            throw new BuildException(e);
        }
    }
    
    private boolean ignoreTimeStamp=false;
    private File genRoot;
    
    public void setDatabase(File file) {
		database = file;
	}
    
	public void setGenRoot(File file) {
		genRoot = file;
	}

	public void setIgnoreTimeStamp(boolean ignoreTimeStamp) {		
		this.ignoreTimeStamp = ignoreTimeStamp;
	}


}
