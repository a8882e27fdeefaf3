package nx.remote.messages.realm.v02;

import nx.remote.messages.realm.RealmManagementMessage;

/**
 * Asks for a new realm on the server at remoteUri, for a user who signs in with the password.
 */
public class RequestRealmMessageData implements RealmManagementMessage {

  private static final long serialVersionUID = 1L;

  public final String password;
  public final String user;
  public final String remoteUri;

  /**
   * Order is password, then user, then remote address. All three are strings, so a swapped order
   * still compiles.
   */
  public RequestRealmMessageData(final String password, final String user, final String remoteUri) {
    this.password = password;
    this.user = user;
    this.remoteUri = remoteUri;
  }

}
