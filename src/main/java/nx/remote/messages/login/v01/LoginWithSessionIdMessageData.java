package nx.remote.messages.login.v01;

import nx.remote.messages.login.LoginWithSessionIdMessage;

/**
 * Logs in again with the id of an earlier session, for an application.
 */
public class LoginWithSessionIdMessageData implements LoginWithSessionIdMessage {

  private static final long serialVersionUID = 1L;

  /**
   * Fields are set directly; any field left unset is sent as null.
   */
  public String sessionId;
  public String applicationUri;
  public String applicationSecret;

}
