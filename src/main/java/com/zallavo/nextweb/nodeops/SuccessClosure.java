package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;
import de.mxro.fn.Success;

import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.NodeOwner;

/**
 * On success, submits a ReloadTask to the owner's executor. The success value itself is not used.
 */
class SuccessClosure implements Closure{

	private final NodeOwner owner;
	private final SuccessInput input;
	private final Callback callback;

	SuccessClosure(NodeOwner owner, SuccessInput input,
			Callback callback) {
		super();
		this.owner = owner;
		this.input = input;
		this.callback = callback;
	}

	public void subscribeOnSuccess(Success s) {
		owner.getExecutor().submit(new ReloadTask(this, owner, input, callback));
	}

	@Override
	public void apply(Object x) {
		// Anything other than a Success throws ClassCastException.
		subscribeOnSuccess((Success) x);
	}
	
}
