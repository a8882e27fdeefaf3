package nx.remote.messages;

import java.io.Serializable;

/**
 * The answer of a server to one message.
 */
public interface RemoteResponse extends Serializable {

}
