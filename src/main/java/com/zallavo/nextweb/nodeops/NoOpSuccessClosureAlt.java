package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;
import de.mxro.fn.Success;

class NoOpSuccessClosureAlt implements Closure {

	final ActiveMonitor owner;

	NoOpSuccessClosureAlt(ActiveMonitor owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Does nothing: the success value is dropped.
	 */
	public void onSuccess(Success s) {

	}

	@Override
	public void apply(Object arg0) {
		// An argument that is not a Success throws ClassCastException.
		onSuccess((Success) arg0);
	}

}
