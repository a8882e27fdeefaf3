package nx.remote.messages.seed.v02;

import nx.remote.messages.seed.SeedMessage;

/**
 * Asks for a seed. The client's own seed is not sent: the server does not use it.
 */
public class RequestSeedMessage implements SeedMessage {

  private static final long serialVersionUID = 1L;

  /**
   * The argument is dropped, so the message carries no fields at all.
   */
  public RequestSeedMessage(final String clientSeed) {
  }

}
