/*
 * Runnable that sets up the watch for a node. It marks the config as instantiated and picks the
 * core interval whose milliseconds equal the requested one. It then builds a watcher on the node's
 * reference, using that interval, the depth as page size and the app executor as domain. Finally
 * it attaches a NodeChangeListener and reports an ActiveMonitor to the callback.
 */
package com.zallavo.nextweb.nodeops;

import com.zallavo.configurationshared.Interval;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;
import one.core.api.CoreOperations;
import one.core.domain.DomainStatus;

class RegisterMonitorTask implements Runnable
{
	final MonitorNodeClosure nodeClosure;


	RegisterMonitorTask(MonitorNodeClosure nodeClosure,
			NodeMonitorConfig options, Node node, Callback callback) {
		super();
		this.nodeClosure = nodeClosure;
		this.options = options;
		this.node = node;
		this.callback = callback;
	}
	private final NodeMonitorConfig options;
	private final Node node;
	private final Callback callback;

	@Override
	public void run() {

		options.markInstantiated();

		CoreOperations core = NodeAccessHelper.getCore(nodeClosure.deferred.plugin.context);

		Interval interval = null;
		
		// map the requested interval to the matching core interval
		for (Interval candidate: Interval.values()) {
			// There is no break, so if several core intervals have the same milliseconds, the last
			// one in values() order is kept.
			if (candidate.getMilliseconds() == options.getInterval().getMilliseconds()) {
				interval = candidate;
			}
		}
		
		// This is checked only with assertions enabled; otherwise a null interval reaches
		// withInterval.
		assert interval != null;

		final DomainStatus monitor = core.createWatcher(core.resolveReference(node.getUri())).withInterval(interval)
				.withPageSize(options.getDepth())
				.withDomain(NodeAccessHelper.getExecutor(nodeClosure.deferred.plugin.context)).
				
				resolveResult(new NodeChangeListener(this,
				node, options, callback));

		// Success is reported as soon as the watcher is set up, not after a first change arrives.
		callback.onSuccess(new ActiveMonitor(nodeClosure.deferred.plugin, monitor));

	}
}
