package com.zallavo.nextweb.plugins;

import io.nextweb.Query;
import io.nextweb.plugins.Plugin;

/**
 * Loads the node again from the client, to the given depth.
 */
public interface ReloadOperations extends Plugin {

	Query reload();

	Query reload(int depth);

}
