package nx.remote.messages;

import java.io.Serializable;

/**
 * A message a client sends to a server.
 */
public interface RemoteMessage extends Serializable {

}
