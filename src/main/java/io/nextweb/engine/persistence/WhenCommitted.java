package io.nextweb.engine.persistence;

/**
 * Receives the outcome of committing a connection.
 */
public interface WhenCommitted {

	/**
	 * Called when the commit succeeds; onFailure is called otherwise.
	 */
	void thenDo();

	void onFailure(Throwable exception);

}
