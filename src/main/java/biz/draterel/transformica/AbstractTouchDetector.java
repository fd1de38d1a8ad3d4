package biz.draterel.transformica;

import java.io.File;

/**
 * Decides from the stored info of generated files whether a file may be generated again.
 */
public abstract class AbstractTouchDetector {
	protected File genRoot;
	protected boolean ignoreTimeStamp;

	/**
	 * @return info stored when the file was generated, or null.
	 */
	protected abstract FileInfo lookupFileInfo(String name) throws TransformicaException;

	/**
	 * A missing file is to be generated. An existing one only when it was generated here and has
	 * not been touched since: its size, checksum and, unless ignoreTimeStamp is set, last
	 * modification time still equal the stored ones.
	 */
	public boolean isToBeGenerated(File file) throws TransformicaException {
		if (!file.exists()) {
			return true;
		}
		FileInfo current=new FileInfo(genRoot, file);
		FileInfo stored=lookupFileInfo(current.getName());
		return stored!=null
			&& stored.getSize()==current.getSize()
			&& stored.getCheckSum()==current.getCheckSum()
			&& (ignoreTimeStamp || stored.getLastModified()==current.getLastModified());
	}
}
