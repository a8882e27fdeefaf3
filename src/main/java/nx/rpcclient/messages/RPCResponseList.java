package nx.rpcclient.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nx.remote.messages.RemoteResponse;

/**
 * The answers of the RPC server to a batch, in the order of its messages.
 */
public class RPCResponseList implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Declared as ArrayList, not List, so the field is Serializable.
   */
  private final ArrayList<RemoteResponse> responses;

  public RPCResponseList(final List<RemoteResponse> responses) {
    this.responses = new ArrayList<RemoteResponse>(responses);
  }

  public List<RemoteResponse> getResponses() {
    // Returns the live list, so changes show through.
    return responses;
  }

}
