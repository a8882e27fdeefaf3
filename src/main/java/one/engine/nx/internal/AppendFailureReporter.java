/*
 * Callback for append or insert results that ignores success and sends authorization errors and
 * unexpected failures to the domain state's failure reporting. Each report carries a trace of
 * where the callback was built.
 */
package one.engine.nx.internal;

import one.core.api.SyncState;
import one.core.callback.NodeResultCallback;
import one.core.callback.result.NodeReferenceResult;
import one.core.callback.result.ObjectNameResult;
import one.core.domain.DomainContext;

public final class AppendFailureReporter<NodeType> extends
		NodeResultCallback<NodeType> {

	private final Throwable creationTrace;
	private final DomainContext clientHandle;

	public AppendFailureReporter(final DomainContext clientHandle) {
		Throwable t = null;
		// The trace is captured only when isConnected is true; otherwise creationTrace stays null
		// and each report passes null.
		if (((SyncState) clientHandle.getFactory()).isConnected()) {
			t = new Exception("Execute statement on network.");
		}
		this.creationTrace = t;
		this.clientHandle = clientHandle;
	}

	@Override
	public void onNode(final NodeReferenceResult<NodeType> result) {
		// SKIP OK
	}

	/**
	 * The error result's name is placed in brackets in the message, and unlike onFailure no cause
	 * is chained.
	 */
	@Override
	public void onError(final ObjectNameResult result) {
		((SyncState) clientHandle.getFactory()).getState()
				.reportFailure(
						"Append or insert.",
						new Exception(
								"Cannot insert/append because of insufficient authorization.\n  Resolution: Catch this exception explicitly using appendSafe or insertSafe.\n  Message: ["
										+ result.getName() + "]."),
						creationTrace);
	}

	/**
	 * The failure's message goes into the text, and the failure itself is chained as the cause of
	 * the reported exception.
	 */
	@Override
	public void onFailure(final Throwable e) {
		((SyncState) clientHandle.getFactory()).getState()
				.reportFailure(
						"Append or insert.",
						new Exception(
								"Cannot insert/append because of unexpected failure.\n  Resolution: Catch this exception explicitly using appendSafe or insertSafe.\n  Message: ["
										+ e.getMessage() + "].", e),
						creationTrace);
	}

}
