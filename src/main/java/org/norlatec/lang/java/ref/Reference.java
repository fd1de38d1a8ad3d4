package org.norlatec.lang.java.ref;

import org.norlatec.LanguageElement;

/**
 * Element referring to something declared elsewhere, possibly through a provider such as the
 * qualifier of a call.
 */
public interface Reference<T> {
	LanguageElement getProvider();

	T getInfo();
}
