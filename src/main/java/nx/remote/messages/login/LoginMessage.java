package nx.remote.messages.login;

import nx.remote.messages.RemoteMessage;

/**
 * Asks the server to open a session; it answers with a {@link LoginResponse}.
 */
public interface LoginMessage extends RemoteMessage {

}
