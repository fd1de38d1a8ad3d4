/*
 * Contract for factories that create a TouchDetector, reporting failure as TransformicaException.
 */
package biz.draterel.transformica;

/**
 * Repository factory interface
 */
public interface TouchDetectorFactory  {
    TouchDetector newTimeStampRepo() throws TransformicaException;
}
