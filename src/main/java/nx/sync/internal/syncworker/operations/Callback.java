/*
 * Single-method hook that SyncQueue calls once a queued send task has finished.
 */
package nx.sync.internal.syncworker.operations;

public interface Callback {
	void onComplete();
}
