/*
 * Holds a client's credentials by name and checks batches against them; put and authorize share
 * the object's lock, so a check never sees a half-updated map.
 */
package nx.remote.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nx.auth.MessageAuthorization;
import nx.remote.messages.RemoteMessage;
import nx.remote.nodes.v01.AuthorizationException;

/**
 * Keeps a client's credentials and refuses the messages the authorization does not allow with
 * them.
 */
public class MessageAuthorizer {

  private final MessageAuthorization authorization;
  private final Map<String, String> credentials = new HashMap<String, String>();

  public MessageAuthorizer(final MessageAuthorization authorization) {
    this.authorization = authorization;
  }

  /**
   * A later value for the same name replaces the earlier one.
   */
  public synchronized void put(final String name, final String value) {
    credentials.put(name, value);
  }

  public synchronized void authorize(final List<RemoteMessage> messages)
      throws AuthorizationException {
    // The first refused message fails the whole batch: of three messages, if the second is refused
    // the third is never checked.
    for (final RemoteMessage message : messages) {
      if (!authorization.isAuthorized(message, credentials)) {
        throw new AuthorizationException(null, "Not authorized to send [" + message + "]");
      }
    }
  }

}
