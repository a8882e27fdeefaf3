/*
 * A RemoteChannel that can also be shut down, with completion reported through a callback.
 */
package nx.remote;

import de.mxro.service.callbacks.ShutdownCallback;

public interface ShutdownChannel extends RemoteChannel {

	public void shutdown(ShutdownCallback callback);
}
