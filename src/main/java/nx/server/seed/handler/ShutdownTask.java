/*
 * Retries SeedHandler.shutdown with the same callback when the timer fires, so the handler checks
 * again whether seed requests are still pending.
 */
package nx.server.seed.handler;

import de.mxro.service.callbacks.ShutdownCallback;

class ShutdownTask implements Runnable {

	final SeedHandler owner;
	private final ShutdownCallback callback;

	@Override
	public void run() {
		owner.shutdown(callback);
	}

	ShutdownTask(final SeedHandler owner, final ShutdownCallback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

}
