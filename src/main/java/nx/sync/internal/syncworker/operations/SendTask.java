/*
 * Holds the Callback that SyncQueue calls when this task is acknowledged or flushed.
 */
package nx.sync.internal.syncworker.operations;

public class SendTask {
	public final Callback callback;

	public SendTask(Callback callback) {
		this.callback = callback;
	}
}
