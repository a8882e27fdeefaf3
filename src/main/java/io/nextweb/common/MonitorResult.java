package io.nextweb.common;

import io.nextweb.operations.callbacks.NodeListener;
import io.nextweb.promise.NextwebPromise;

/**
 * The promise of a monitor, which can still be set up until it starts.
 */
public interface MonitorResult extends NextwebPromise<Monitor> {

	/**
	 * Each setter returns a MonitorResult, so the calls can be chained.
	 */
	MonitorResult setInterval(Interval interval);

	MonitorResult setDepth(int depth);

	MonitorResult addListener(NodeListener listener);

}
