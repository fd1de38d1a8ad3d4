package biz.draterel.transformica;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.CRC32;

/**
 * Size, checksum and last modification time of a generated file, by its name relative to the
 * generation root.
 */
public class FileInfo {
	private static final String DATE_FORMAT="yyyy-MM-dd HH:mm:ss.SSS Z";

	private String name;
	private long size;
	private long checkSum;
	private long lastModified;

	public FileInfo(String name, long size, long checkSum, long lastModified) {
		this.name=name;
		this.size=size;
		this.checkSum=checkSum;
		this.lastModified=lastModified;
	}

	/**
	 * Reads a line written by toString().
	 */
	public FileInfo(String line) throws ParseException {
		String[] fields=line.split("\t");
		if (fields.length!=4) {
			throw new ParseException("Expected date, size, checksum and name separated by tabs: "+line, 0);
		}
		try {
			lastModified=new SimpleDateFormat(DATE_FORMAT).parse(fields[0].trim()).getTime();
			size=Long.parseLong(fields[1].trim());
			checkSum=Long.parseLong(fields[2].trim());
		} catch (NumberFormatException e) {
			throw new ParseException(e.getMessage()+": "+line, 0);
		}
		name=fields[3];
	}

	/**
	 * Reads the file. Its name is relative to genRoot, with '/' separators, or the path as given
	 * when genRoot is null.
	 */
	public FileInfo(File genRoot, File file) throws TransformicaException {
		name=genRoot==null ? file.getPath() : genRoot.getAbsoluteFile().toPath().normalize().relativize(file.getAbsoluteFile().toPath().normalize()).toString().replace(File.separatorChar, '/');
		size=file.length();
		lastModified=file.lastModified();
		CRC32 crc=new CRC32();
		try {
			InputStream in=new FileInputStream(file);
			try {
				byte[] buf=new byte[4096];
				for (int n; (n=in.read(buf))!=-1; ) {
					crc.update(buf, 0, n);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new TransformicaException("Unable to read "+file, e);
		}
		checkSum=crc.getValue();
	}

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}

	public long getCheckSum() {
		return checkSum;
	}

	public long getLastModified() {
		return lastModified;
	}

	public boolean exists(File genRoot) {
		return (genRoot==null ? new File(name) : new File(genRoot, name)).exists();
	}

	/**
	 * One line of the file info file: date, size, checksum and name, separated by tabs.
	 */
	public String toString() {
		return new SimpleDateFormat(DATE_FORMAT).format(new Date(lastModified))+"\t"+size+"\t"+checkSum+"\t"+name;
	}
}
