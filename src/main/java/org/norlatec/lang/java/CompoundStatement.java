/*
 * Node class for blocks; the Statement marker lets code pick statements out by type, while all
 * behaviour comes from JavaLanguageElement.
 */
package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;

/**
 * Block of statements.
 */
public class CompoundStatement extends JavaLanguageElement implements Statement {
	public CompoundStatement(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
}
