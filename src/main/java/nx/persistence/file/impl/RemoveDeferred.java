/*
 * Turns FileAsyncMap.remove into a Deferred that yields Success, so removeSync can block on it.
 */
package nx.persistence.file.impl;

import de.mxro.async.Deferred;
import de.mxro.async.callbacks.ValueCallback;
import de.mxro.fn.Success;

class RemoveDeferred implements Deferred<Success> {

	final FileAsyncMap owner;
	private final String key;

	RemoveDeferred(final FileAsyncMap owner, final String key) {
		super();
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void get(final ValueCallback<Success> callback) {

		this.owner.remove(this.key,
				new SuccessCallback(this, callback));
	}

}
