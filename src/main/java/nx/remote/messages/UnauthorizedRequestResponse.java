package nx.remote.messages;

/**
 * The answer to a message its sender may not send.
 */
public interface UnauthorizedRequestResponse extends RemoteResponse {

}
