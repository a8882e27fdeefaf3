package nx.auth;

/**
 * Holds the authorization token in use.
 */
public class TokenContext {

  private static volatile TokenWithoutSecret current;

  /**
   * @return the token in use, or <code>null</code> when none is
   */
  public static TokenWithoutSecret currentToken() {
    return current;
  }

  public static void setCurrentToken(final TokenWithoutSecret token) {
    current = token;
  }

}
