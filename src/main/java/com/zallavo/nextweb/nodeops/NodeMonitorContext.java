/*
 * Per-change context handed to listeners. node returns the watched node. monitor returns a new
 * ActiveMonitor built from the plugin, reached through the listener, task, closure and deferred
 * chain, and from the status carried by this change, so a listener can stop the watch.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.common.Monitor;
import io.nextweb.common.MonitorContext;

import one.core.callback.result.ReferenceStatusResult;

class NodeMonitorContext implements MonitorContext {

	final NodeChangeListener listener;
	private final Node node;
	private final ReferenceStatusResult change;

	NodeMonitorContext(NodeChangeListener listener, Node node,
			ReferenceStatusResult change) {
		super();
		this.listener = listener;
		this.node = node;
		this.change = change;
	}

	@Override
	public Node node() {

		return node;

	}

	@Override
	public Monitor monitor() {
		return new ActiveMonitor(listener.task.nodeClosure.deferred.plugin, change.getStatus());
	}

}
