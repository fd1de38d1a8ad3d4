/*
 * Checked exception of the transformation code; TransformTask turns it into a BuildException.
 */
package biz.draterel.transformica;

/**
 * Failure of a transformation.
 */
public class TransformicaException extends Exception {
	public TransformicaException(Throwable cause) {
		super(cause);
	}

	public TransformicaException(String message, Throwable cause) {
		super(message, cause);
	}
}
