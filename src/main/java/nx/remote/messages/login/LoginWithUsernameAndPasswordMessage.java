package nx.remote.messages.login;

/**
 * Logs in with an email and a password.
 */
public interface LoginWithUsernameAndPasswordMessage extends LoginMessage {

}
