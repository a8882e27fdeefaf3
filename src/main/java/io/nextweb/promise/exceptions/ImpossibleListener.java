package io.nextweb.promise.exceptions;

/**
 * Receives impossible outcomes of an operation.
 */
public interface ImpossibleListener {

	/**
	 * Called with the reason an operation cannot be done.
	 */
	void onImpossible(ImpossibleResult result);

}
