/*
 * Interval callback that RegisterMonitorTask attaches to the core watcher. Each reported change is
 * passed to every listener in the config, and each listener gets a new NodeMonitorContext. A
 * watcher failure is reported to the original monitor callback as an exception.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.operations.callbacks.NodeListener;
import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import one.core.api.callbacks.IntervalCallback;
import one.core.callback.result.ReferenceStatusResult;

class NodeChangeListener extends IntervalCallback {

	final RegisterMonitorTask task;
	private final Node node;
	private final NodeMonitorConfig options;
	private final Callback callback;

	NodeChangeListener(RegisterMonitorTask task, Node node,
			NodeMonitorConfig options, Callback callback) {
		super();
		this.task = task;
		this.node = node;
		this.options = options;
		this.callback = callback;
	}

	@Override
	public void onReference(ReferenceStatusResult ref) {

		// This is only checked with assertions enabled: the change must concern this node's URI.
		assert ref.getReference().getId().equals(node.getUri());

		for (NodeListener listener : options.getListeners()) {
			listener.onWhenNodeChanged(new NodeMonitorContext(this, node, ref));
		}

	}

	@Override
	public void onFailure(Throwable e) {
		callback.onFailure(Fn.exception(this, e));
	}
}
