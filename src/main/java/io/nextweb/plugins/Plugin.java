package io.nextweb.plugins;

/**
 * A feature bound to the object it works on.
 */
public interface Plugin {

	/**
	 * Binds this plugin to the object it works on, before the plugin is used.
	 */
	void injectObject(Object object);

}
