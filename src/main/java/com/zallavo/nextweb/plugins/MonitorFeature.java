/*
 * Plugin contract; the returned result still accepts interval, depth and listeners.
 */
package com.zallavo.nextweb.plugins;

import io.nextweb.common.MonitorResult;
import io.nextweb.plugins.Plugin;

/**
 * Starts monitoring the node.
 */
public interface MonitorFeature extends Plugin {

	MonitorResult monitor();

}
