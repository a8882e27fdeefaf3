package nx.remote.messages.login.v01;

import nx.remote.messages.login.LoginWithUsernameAndPasswordMessage;

/**
 * Logs in with an email and a password, for an application.
 */
public class LoginWithUsernameAndPasswordMessageData implements LoginWithUsernameAndPasswordMessage {

  private static final long serialVersionUID = 1L;

  /**
   * Fields are set directly; any field left unset is sent as null.
   */
  public String email;
  public String password;
  public String applicationUri;
  public String applicationSecret;

}
