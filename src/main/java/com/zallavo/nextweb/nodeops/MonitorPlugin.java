/*
 * Monitor feature plugin. monitor builds a NodeMonitorConfig with the fast interval, depth 0 and
 * an empty listener list, then wraps a MonitorDeferred for it in a promise from the app context.
 * It registers that promise and returns a MonitorResultImpl, so the caller can adjust the config
 * before the monitor is resolved. The context must be injected before monitor is called.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.common.Interval;
import io.nextweb.common.Monitor;
import io.nextweb.common.MonitorResult;
import io.nextweb.operations.callbacks.NodeListener;
import io.nextweb.promise.NextwebPromise;

import java.util.ArrayList;
import java.util.List;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.internal.NodeAccessHelper;
import com.zallavo.nextweb.plugins.MonitorFeature;

public class MonitorPlugin implements MonitorFeature {

	/**
	 * App context used for the promise factory, the registry and the exception manager; it stays
	 * null until setContext or injectObject runs.
	 */
	NextwebApp context;

	@Override
	public MonitorResult monitor() {
		List<NodeListener> listeners = new ArrayList<NodeListener>(1);
		return createMonitor(Interval.FAST, listeners, 0);
	}

	private MonitorResult createMonitor(Interval interval, List<NodeListener> listeners, int depth) {
		final NodeMonitorConfig options = new NodeMonitorConfig(interval, depth, listeners);
		MonitorDeferred op = new MonitorDeferred(this, options);

		final NextwebPromise<Monitor> promise = NodeAccessHelper.getPromises(context).getFactory()
				.createResult(context.getExceptionManager(), context.getSession(), op);

		NodeAccessHelper.getRuntimeContext(context).getPromiseRegistry().add(promise);
		return new MonitorResultImpl(this, options, promise);
	}

	public void setContext(NextwebApp context) {

		this.context = context;

	}

	@Override
	public void injectObject(Object object) {

		setContext((NextwebApp) object);

	}

}
