package nx.remote.nodes.v01;

/**
 * A message was refused because its sender may not send it.
 */
public class AuthorizationException extends Exception {

  private static final long serialVersionUID = 1L;

  public AuthorizationException(final Throwable cause, final String message) {
    // The arguments come in the reverse order of Exception's own constructor.
    super(message, cause);
  }

}
