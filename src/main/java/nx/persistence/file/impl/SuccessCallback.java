/*
 * Adapts remove's SimpleCallback to the Deferred's ValueCallback: success delivers
 * Success.INSTANCE, and failures are passed on unchanged.
 */
package nx.persistence.file.impl;

import de.mxro.async.callbacks.SimpleCallback;
import de.mxro.async.callbacks.ValueCallback;
import de.mxro.fn.Success;

class SuccessCallback implements SimpleCallback {

	final RemoveDeferred deferred;
	private final ValueCallback callback;

	SuccessCallback(final RemoveDeferred deferred,
			final ValueCallback callback) {
		super();
		this.deferred = deferred;
		this.callback = callback;
	}

	@Override
	public void onFailure(final Throwable t) {
		this.callback.onFailure(t);
	}

	@Override
	public void onSuccess() {
		this.callback.onSuccess(Success.INSTANCE);
	}

}
