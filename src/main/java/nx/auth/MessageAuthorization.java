package nx.auth;

import java.util.Map;

import nx.remote.messages.RemoteMessage;

/**
 * Decides whether a client may send a message with the credentials it holds.
 */
public interface MessageAuthorization {

  /**
   * Credentials map names to values; true lets the message through.
   */
  public boolean isAuthorized(RemoteMessage message, Map<String, String> credentials);

}
