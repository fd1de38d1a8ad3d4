// Stand-in for the maker's biz.draterel library, which is not available: only the members this project calls.
package biz.draterel;

/**
 * Carries a checked exception through code that may throw only unchecked ones.
 */
public class CarryOverException extends RuntimeException {
	public CarryOverException(Throwable cause) {
		super(cause);
	}
}
