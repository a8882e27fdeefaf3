package nx.remote.messages.seed.v02;

import nx.remote.messages.seed.SeedMessage;

/**
 * Asks for a seed, with the client's own seed.
 */
public class RequestSeedMessage implements SeedMessage {

  private static final long serialVersionUID = 1L;

  public final String clientSeed;

  public RequestSeedMessage(final String clientSeed) {
    this.clientSeed = clientSeed;
  }

}
