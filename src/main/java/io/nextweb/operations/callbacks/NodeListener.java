package io.nextweb.operations.callbacks;

import io.nextweb.common.MonitorContext;

/**
 * Told each time a monitored node changes.
 */
public interface NodeListener {

	/**
	 * Called for every change. The context gives the node and its monitor.
	 */
	void onWhenNodeChanged(MonitorContext context);

}
