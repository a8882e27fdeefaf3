package nx.persistence.store;

/**
 * Receives the outcome of an asynchronous Store commit.
 */
public interface CommitCallback {

	void onSuccess();
	void onFailure(Throwable exception);
	
}
