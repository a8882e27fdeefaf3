package nx.sync.handlers;

import nx.sync.SyncObserver;

/**
 * onUnauthorized also receives observer, the SyncObserver associated with the denied request.
 */
public interface ErrorHandler 
{
	public void onError(Throwable e);
	
	public void onUnauthorized(SyncObserver observer, String message);
}
