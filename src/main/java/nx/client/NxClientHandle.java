package nx.client;

import nx.remote.RemoteChannel;

/**
 * What the client API needs of a connected client besides its network: the channel that messages
 * such as logins and seed requests are sent on.
 */
public interface NxClientHandle {

    RemoteChannel getConnection();

    /**
     * In NxClient, true while the session is connected.
     */
    boolean isSupported();

}
