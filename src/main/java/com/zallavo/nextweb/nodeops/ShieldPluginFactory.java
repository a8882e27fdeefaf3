/*
 * Plugin factory whose create casts the given object to NextwebApp and returns a new ShieldPlugin
 * with that context set; INSTANCE is a shared instance.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.plugins.Plugin;
import io.nextweb.plugins.PluginFactory;

import com.zallavo.nextweb.NextwebApp;

public class ShieldPluginFactory implements PluginFactory {

	public static ShieldPluginFactory INSTANCE = new ShieldPluginFactory();

	public ShieldPlugin createPlugin(NextwebApp context) {

		ShieldPlugin plugin = new ShieldPlugin();
		plugin.setContext(context);

		return plugin;

	}

	@Override
	public Plugin create(Object context) {
		return createPlugin((NextwebApp) context);
	}

}
