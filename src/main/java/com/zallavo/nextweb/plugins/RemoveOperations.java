package com.zallavo.nextweb.plugins;

import de.mxro.fn.Success;

import io.nextweb.Entity;
import io.nextweb.plugins.Plugin;
import io.nextweb.promise.NextwebPromise;

/**
 * Removes an entity from the node's children; the safe form waits for the client to confirm.
 */
public interface RemoveOperations extends Plugin {

	NextwebPromise<Success> remove(Entity entity);

	/**
	 * Reports success only once the client confirms; a refusal fails the promise.
	 */
	NextwebPromise<Success> removeSafe(Entity entity);

}
