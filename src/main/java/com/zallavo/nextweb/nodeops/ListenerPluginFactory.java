/*
 * Plugin factory that builds a MonitorPlugin and sets the given app as its context.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.plugins.Plugin;
import io.nextweb.plugins.PluginFactory;

import com.zallavo.nextweb.NextwebApp;

public class ListenerPluginFactory implements PluginFactory {

	public static ListenerPluginFactory INSTANCE = new ListenerPluginFactory();
	
	@Override
	public Plugin create(Object context) {

		// The context must be a NextwebApp; any other object throws ClassCastException.
		return newPlugin((NextwebApp) context);
	}
	
	public MonitorPlugin newPlugin(NextwebApp app) {
		
		final MonitorPlugin plugin = new MonitorPlugin();
		plugin.setContext(app);
		
		return plugin;
	}

}
