package biz.draterel.transformica;

/**
 * Carries a TransformicaException out of methods that cannot declare it, such as Visitor.visit().
 */
public class TransformicaRuntimeException extends RuntimeException {
	public TransformicaRuntimeException(TransformicaException cause) {
		super(cause);
	}
}
