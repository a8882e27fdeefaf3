/*
 * A client that accepts name–value pairs, tracks completion and supplies a sync strategy, and also
 * exposes its channel and an asynchronous shutdown.
 */
package nx.remote;

import de.mxro.service.callbacks.ShutdownCallback;

import nx.remote.guarded.NameValueSink;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.flags.Completable;

public interface RemoteClient extends NameValueSink, Completable, SyncStrategy {

	public abstract RemoteChannel getChannel();

	public void shutdown(ShutdownCallback callback);
}
