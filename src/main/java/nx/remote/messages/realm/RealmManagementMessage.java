package nx.remote.messages.realm;

import nx.remote.messages.RemoteMessage;

/**
 * A message about realms and the nodes in them, answered by the server's realm handler.
 */
public interface RealmManagementMessage extends RemoteMessage {

}
