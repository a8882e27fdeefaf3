/*
 * Plugin factory that creates a NodeStorePlugin and sets the given app on it; INSTANCE is a shared
 * ready-made factory.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.plugins.Plugin;
import io.nextweb.plugins.PluginFactory;

import com.zallavo.nextweb.NextwebApp;

public class NodeStorePluginFactory implements PluginFactory {

	public static final NodeStorePluginFactory INSTANCE = new NodeStorePluginFactory();
	
	public NodeStorePlugin newPlugin(NextwebApp app) {
		
		NodeStorePlugin l = new NodeStorePlugin();
		l.setApp(app);
		
		return l;
		
	}
	
	@Override
	public Plugin create(Object context) {
		
		// Throws ClassCastException if the context is not a NextwebApp.
		return newPlugin((NextwebApp) context);
	}

}
