package nx.remote.messages.login.v01;

import nx.remote.messages.login.RegisterUserMessage;

/**
 * Registers a user with an email and a password, for an application.
 */
public class RegisterUserMessageData implements RegisterUserMessage {

  private static final long serialVersionUID = 1L;

  /**
   * Fields are set directly; any field left unset is sent as null.
   */
  public String applicationUri;
  public String applicationSecret;
  public String passwordHash;
  public String email;

}
