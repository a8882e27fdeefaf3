/*
 * Plugin factory whose create casts the given object to NextwebApp and returns a new GetNodePlugin
 * with that context set; INSTANCE is a shared instance.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.plugins.Plugin;
import io.nextweb.plugins.PluginFactory;

import com.zallavo.nextweb.NextwebApp;

public class MonitorPluginFactory implements PluginFactory {

	public static final MonitorPluginFactory INSTANCE = new MonitorPluginFactory();

	public GetNodePlugin createPlugin(NextwebApp context) {

		GetNodePlugin plugin = new GetNodePlugin();
		plugin.setContext(context);

		return plugin;

	}

	@Override
	public Plugin create(Object context) {
		return createPlugin((NextwebApp) context);
	}

}
