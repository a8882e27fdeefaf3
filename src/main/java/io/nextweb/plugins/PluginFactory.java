package io.nextweb.plugins;

/**
 * Makes a plugin bound to the given object.
 */
public interface PluginFactory {

	/**
	 * The plugin returned is already bound to the context it is given.
	 */
	Plugin create(Object context);

}
