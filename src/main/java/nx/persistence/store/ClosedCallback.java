package nx.persistence.store;

/**
 * Receives the outcome of an asynchronous Store close.
 */
public interface ClosedCallback {

	void onSuccess();
	void onFailure(Throwable exception);
	
}
