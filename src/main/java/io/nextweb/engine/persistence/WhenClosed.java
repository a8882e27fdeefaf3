package io.nextweb.engine.persistence;

/**
 * Receives the outcome of closing a connection.
 */
public interface WhenClosed {

	/**
	 * Called when closing succeeds; onFailure is called otherwise.
	 */
	void thenDo();

	void onFailure(Throwable exception);

}
