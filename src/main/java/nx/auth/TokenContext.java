package nx.auth;

/**
 * Holds the authorization token in use.
 */
public class TokenContext {

  /**
   * Static, so one token is shared by every caller in the process.
   */
  private static TokenWithoutSecret current;

  /**
   * @return the token in use, or <code>null</code> when none is
   */
  public static TokenWithoutSecret currentToken() {
    return current;
  }

}
