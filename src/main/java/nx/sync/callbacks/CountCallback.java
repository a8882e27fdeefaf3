/*
 * Receives a node index found by a strategy, or an error.
 */
package nx.sync.callbacks;

import nx.sync.handlers.ErrorHandler;

public interface CountCallback extends ErrorHandler
{
	void onIndexed( int index );
	
	@Override
	void onError(Throwable ps);
}
