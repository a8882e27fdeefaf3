package nx.rpcclient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nx.remote.messages.RemoteMessage;

/**
 * Turns a batch of messages into the object that is sent to the RPC server, and back.
 */
public class RPCMessageCodec {

  public static Serializable encode(final List<RemoteMessage> messages) {
    // Copied into an ArrayList so the result is always Serializable.
    return new ArrayList<RemoteMessage>(messages);
  }

  @SuppressWarnings("unchecked")
  public static List<RemoteMessage> decode(final Object encoded) {
    // Unchecked cast: wrong element types fail only where they are read.
    return (List<RemoteMessage>) encoded;
  }

}
