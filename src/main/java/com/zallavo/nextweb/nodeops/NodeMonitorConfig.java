/*
 * Mutable settings for a node monitor: interval and depth may be changed only until
 * markInstantiated is called, after which their setters throw IllegalStateException.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.common.Interval;
import io.nextweb.operations.callbacks.NodeListener;

import java.util.List;

/**
 * Configuration of the monitor instance
 */
class NodeMonitorConfig {

	/**
	 * Set by markInstantiated; no method here clears it again.
	 */
	boolean instantiated;

	private Interval interval;
	private int depth;
	/**
	 * The caller's list itself is stored and returned, and addListener does not check the
	 * instantiated flag, so listeners can be added at any time.
	 */
	final List<NodeListener> listeners;
	public void setInterval(Interval interval) {
		checkNotInstantiated();
		this.interval = interval;
	}

	public void setDepth(int depth) {
		checkNotInstantiated();
		this.depth = depth;
	}
	
	public void addListener(NodeListener listener) {
		listeners.add(listener);
	}

	public NodeMonitorConfig(Interval interval, int depth,
			List<NodeListener> listeners) {
		super();
		this.interval = interval;
		this.depth = depth;
		this.listeners = listeners;
		this.instantiated = false;
	}

	public Interval getInterval() {
		return interval;
	}

	public int getDepth() {
		return depth;
	}

	public List<NodeListener> getListeners() {
		return listeners;
	}
	
	public void markInstantiated() {
		this.instantiated = true;
	}
	
	public void checkNotInstantiated() {
		if (instantiated) throw new IllegalStateException("Please call this method before the monitor is instantiated (e.g. directly after calling .monitor())");
	}
	

}
