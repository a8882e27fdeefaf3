/*
 * Chainable result for a pending monitor. setInterval, setDepth and addListener change the shared
 * NodeMonitorConfig and return this. Every catch, get and exception-manager call is handed
 * straight to the wrapped promise. The interval and depth are read when RegisterMonitorTask runs,
 * whereas the listener list is read by NodeChangeListener at each change notification.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.common.Interval;
import io.nextweb.common.Monitor;
import io.nextweb.common.MonitorResult;
import io.nextweb.operations.callbacks.NodeListener;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.NextwebPromise;
import io.nextweb.promise.callbacks.Callback;
import io.nextweb.promise.exceptions.ExceptionListener;
import io.nextweb.promise.exceptions.ExceptionManager;
import io.nextweb.promise.exceptions.ImpossibleListener;
import io.nextweb.promise.exceptions.UnauthorizedListener;
import io.nextweb.promise.exceptions.UndefinedListener;

class MonitorResultImpl implements MonitorResult {

	final MonitorPlugin plugin;

	/**
	 * This is the same config instance that MonitorDeferred and the later tasks hold, so changing
	 * it here changes the watch that gets created.
	 */
	private final NodeMonitorConfig options;
	private final NextwebPromise<Monitor> promise;

	MonitorResultImpl(MonitorPlugin plugin, NodeMonitorConfig options,
			NextwebPromise<Monitor> promise) {
		super();
		this.plugin = plugin;
		this.options = options;
		this.promise = promise;
	}

	@Override
	public MonitorResult setInterval(Interval interval) {

		// The interval only takes effect if it is set before RegisterMonitorTask reads it, and its
		// milliseconds must equal those of one core Interval value.
		options.setInterval(interval);
		return this;
	}

	@Override
	public MonitorResult setDepth(int depth) {
		// The reload uses depth plus one, while the watcher page size uses depth unchanged.
		options.setDepth(depth);
		return this;
	}

	@Override
	public MonitorResult addListener(NodeListener listener) {

		// NodeChangeListener reads the listener list at each change notification.
		options.addListener(listener);
		return this;
	}

	@Override
	public NextwebPromise<Monitor> catchImpossible(
			ImpossibleListener listener) {

		return promise.catchImpossible(listener);

	}

	@Override
	public NextwebPromise<Monitor> catchUndefined(
			UndefinedListener listener) {
		return promise.catchUndefined(listener);
	}

	@Override
	public NextwebPromise<Monitor> catchUnauthorized(
			UnauthorizedListener listener) {
		return promise.catchUnauthorized(listener);
	}

	@Override
	public NextwebPromise<Monitor> catchExceptions(
			ExceptionListener listener) {
		return promise.catchExceptions(listener);
	}

	@Override
	public ExceptionManager getExceptionManager() {
		return promise.getExceptionManager();
	}

	@Override
	public Deferred<Monitor> getDecoratedResult() {
		return promise.getDecoratedResult();
	}

	@Override
	public void get(Callback<Monitor> callback) {
		promise.get(callback);
	}

	@Override
	public void get(Closure<Monitor> callback) {
		promise.get(callback);
	}

	@Override
	public Monitor get() {
		return promise.get();
	}

}
