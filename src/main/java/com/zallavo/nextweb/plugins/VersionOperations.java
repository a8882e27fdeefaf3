package com.zallavo.nextweb.plugins;

import io.nextweb.engine.fn.IntegerResult;
import io.nextweb.plugins.Plugin;

/**
 * Clears old versions of the node, keeping the given number.
 */
public interface VersionOperations extends Plugin {

	/**
	 * The result gives the count the client reports.
	 */
	IntegerResult clearVersions(int keepVersions);

}
