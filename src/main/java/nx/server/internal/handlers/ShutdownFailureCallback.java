/*
 * Reports a scheduler shutdown failure once the executor shutdown that follows it has ended. On
 * success the caller gets the scheduler's cause; if the executor also fails, only the executor's
 * cause is passed on.
 */
package nx.server.internal.handlers;

import de.mxro.service.callbacks.ShutdownCallback;

class ShutdownFailureCallback implements ShutdownCallback {
	private final Throwable cause;
    final SchedulerCallback parent;
	private final de.mxro.service.callbacks.ShutdownCallback callback;

    ShutdownFailureCallback(SchedulerCallback schedulerCallback,
	    final de.mxro.service.callbacks.ShutdownCallback callback,
	    final Throwable cause) {
	this.parent = schedulerCallback;
	this.callback = callback;
	this.cause = cause;
    }

    @Override
    public void onSuccess() {
	callback.onFailure(cause);
    }

    @Override
    public void onFailure(final Throwable cause) {
	callback.onFailure(cause);

    }
}
