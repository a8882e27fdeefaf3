package nx.sync.internal.syncworker.responses;

/**
 * Told whether an operation succeeded.
 */
public interface Callback {

	public void onSuccess();

	public void onFailure(Throwable error);

}
