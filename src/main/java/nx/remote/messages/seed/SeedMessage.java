package nx.remote.messages.seed;

import nx.remote.messages.RemoteMessage;

/**
 * Asks the server for a seed; the seed handler answers it with a {@link SeedResponse}.
 */
public interface SeedMessage extends RemoteMessage {

}
