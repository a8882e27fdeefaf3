package nx.remote.messages.v01;

import java.io.Serializable;

import nx.remote.messages.RemoteResponse;

/**
 * The answer to a dummy message: the payload it carried.
 */
public class DummyResponseData implements RemoteResponse {

  private static final long serialVersionUID = 1L;

  /**
   * Holds the payload of the DummyMessageData this answers.
   */
  public Serializable payload;

}
