/*
 * Plugin factory that builds a NodeReloader bound to the given app; create casts its context to
 * NextwebApp and throws ClassCastException for any other type.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.plugins.Plugin;
import io.nextweb.plugins.PluginFactory;

import com.zallavo.nextweb.NextwebApp;

public class SessionPluginFactory implements PluginFactory {

	public static SessionPluginFactory INSTANCE = new SessionPluginFactory();


	public NodeReloader newPlugin(final NextwebApp app) {

		final NodeReloader s = new NodeReloader();
		s.setApp(app);

		return s;
	}

	@Override
	public Plugin create(Object object) {

		return newPlugin((NextwebApp) object);
	}

}
