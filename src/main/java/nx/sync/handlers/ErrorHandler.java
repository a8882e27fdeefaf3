package nx.sync.handlers;

import nx.sync.SyncObserver;

/**
 * onUnauthorized also receives next, the SyncObserver associated with the denied request.
 */
public interface ErrorHandler 
{
	public void onError(Throwable e);
	
	public void onUnauthorized(SyncObserver next, String message);
}
