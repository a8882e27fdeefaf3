/*
 * A shutdown-capable channel that also accepts name–value pairs through put.
 */
package nx.remote.guarded;

import nx.remote.ShutdownChannel;

public interface GuardedChannel extends NameValueSink, ShutdownChannel {

}
