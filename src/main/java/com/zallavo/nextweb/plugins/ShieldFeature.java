package com.zallavo.nextweb.plugins;

import io.nextweb.Query;
import io.nextweb.plugins.Plugin;

/**
 * Looks the node up again, bound to its secret.
 */
public interface ShieldFeature extends Plugin {

	/**
	 * The query gives the node bound to its secret.
	 */
	Query shield();

}
