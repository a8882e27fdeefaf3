package io.nextweb.common;

import io.nextweb.Node;

/**
 * What a node listener is told of a change: the node and its monitor.
 */
public interface MonitorContext {

	Node node();

	/**
	 * The monitor that saw the change, so a listener can stop it.
	 */
	Monitor monitor();

}
