/*
 * Produces seeds on request and reports either the result or a failure through the given callback.
 */
package nx.server.seed;

import nx.remote.callbacks.SeedResultCallback;

public interface SeedResultListener {
	
	public void onSeed(final SeedResultCallback callback);

}
