package biz.draterel.transformica;

import java.io.File;

/**
 * This abstraction encapsulates idea of timestamp management for previously generated files.
 */
public interface TouchDetector {
    /**
     * The order of calls is init() first, then register() or isToBeGenerated(), and destroy()
     * last.
     */
    void init() throws TransformicaException;
    void register(File file) throws TransformicaException;
	boolean isToBeGenerated(File generated) throws TransformicaException;
    void destroy() throws TransformicaException;
}
