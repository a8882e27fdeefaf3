package nx.remote.messages.v01;

import java.io.Serializable;

import nx.remote.messages.RemoteMessage;

/**
 * A message the server answers with its own payload.
 */
public class DummyMessageData implements RemoteMessage {

  private static final long serialVersionUID = 1L;

  /**
   * Set before sending; it comes back as DummyResponseData.payload.
   */
  public Serializable payload;

}
