package nx.remote.messages.login;

/**
 * Registers a user and logs them in.
 */
public interface RegisterUserMessage extends LoginMessage {

}
