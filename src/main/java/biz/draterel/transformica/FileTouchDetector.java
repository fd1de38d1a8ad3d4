/*
 * Keeps a record of previously generated files in a plain text file, held in memory as a map
 * sorted by file name. init loads the file, if it exists, into the map. register adds or replaces
 * the entry for a freshly generated file, and destroy rewrites the whole text file from the map.
 * lookupFileInfo answers from memory only, so init must run before lookups, and destroy must run
 * after the last register for changes to persist.
 */
package biz.draterel.transformica;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Timestamp repository.
 * This repository holds timestaps of generated files
 * (ones created in previous runs of transformica)
 * in a text file.
 */
public class FileTouchDetector extends AbstractTouchDetector implements TouchDetector {
	private File fileInfoFile;
	/**
	 * Sorted by file name, so destroy writes entries in name order; when a name is seen twice, the
	 * last FileInfo put is kept.
	 */
	private Map fileMap=new TreeMap();
	
	public FileTouchDetector(File fileInfoFile, File genRoot, boolean ignoreTimeStamp) {
		this.fileInfoFile=fileInfoFile;
		this.genRoot=genRoot;
		this.ignoreTimeStamp=ignoreTimeStamp;
	}

    public void init() throws TransformicaException {
        if (fileInfoFile.exists()) {
        	// Counts every line read, comments and blanks included, so the number in a parse error
        	// is the 1-based line of the file.
        	int lineNo=0;
            try (BufferedReader br=new BufferedReader(new FileReader(fileInfoFile))) {
                String line;
                while((line=br.readLine())!=null) {
                	lineNo++;
					// Skips lines of only whitespace and comment lines, which include the header
					// lines destroy writes.
					if (line.startsWith("#") || line.trim().length()==0) {
						continue;
					}
					FileInfo fileInfo=new FileInfo(line);
					fileMap.put(fileInfo.getName(), fileInfo);
                }
            } catch (IOException e) {
                throw new TransformicaException("Unable to load file info file "+fileInfoFile, e);
            } catch (ParseException e) {
                throw new TransformicaException("Unable to parse line "+lineNo, e);
            }
        }
    }

	public void register(File file) throws TransformicaException {
	  	FileInfo fileInfo=new FileInfo(genRoot, file);
	  	fileMap.put(fileInfo.getName(), fileInfo);
	}

    /**
     * Overwrites the file rather than appending to it; every header line starts with # so the next
     * init ignores it.
     */
    public void destroy() throws TransformicaException {
        try {
            PrintWriter writer=new PrintWriter(new FileWriter(fileInfoFile));
            writer.println("# transformica 2 file info file");
            writer.println("# Created "+new Date());
            if (genRoot!=null) {
                writer.println("# Root: "+genRoot.getAbsolutePath());
            }
            writer.println("# Date        \tSize  \tChecksum \tName");
            for (Iterator it=fileMap.values().iterator(); it.hasNext(); ) {
            	FileInfo fileInfo=(FileInfo) it.next();
            	// Entries whose file no longer exists under the generation root are left out of
            	// the saved file and only reported on standard output.
            	if (fileInfo.exists(genRoot)) {
					writer.println(fileInfo);
            	} else {
            		System.out.println("Does not exist: "+fileInfo.getName());
            	}
            }
            writer.close();
        } catch (IOException e) {
        	throw new TransformicaException("Unable to save file info file "+fileInfoFile.getAbsolutePath(), e);
        }
    }

	/**
	 * Returns null when no entry with that name was loaded or registered.
	 */
	protected FileInfo lookupFileInfo(String fileName) {
		return (FileInfo) fileMap.get(fileName);
	}
}
