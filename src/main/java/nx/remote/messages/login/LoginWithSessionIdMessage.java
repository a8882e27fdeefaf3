package nx.remote.messages.login;

/**
 * Logs in again with the id of an earlier session.
 */
public interface LoginWithSessionIdMessage extends LoginMessage {

}
