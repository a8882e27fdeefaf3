/*
 * Adapts the core action callback used when stopping a monitor: completion becomes
 * Success.INSTANCE on the Nextweb callback, and a failure becomes a wrapped exception with this
 * handler as origin.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Success;

import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import one.core.callback.ActionCallback;

class SuccessCallbackHandler extends ActionCallback {

	final SuccessNotifyTask owner;
	private final Callback callback;

	SuccessCallbackHandler(SuccessNotifyTask owner, Callback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {

		callback.onSuccess(Success.INSTANCE);
	}

	@Override
	public void onFailure(Throwable thrown) {
		callback.onFailure(Fn.exception(this, thrown));

	}

}
