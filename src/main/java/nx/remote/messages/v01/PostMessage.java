package nx.remote.messages.v01;

import java.io.Serializable;

import nx.core.nodes.v01.Reference;
import nx.remote.messages.realm.RealmManagementMessage;

/**
 * Posts a value to the node at an address: it is appended there under the name, with the node to
 * reply to below it.
 */
public class PostMessage implements RealmManagementMessage {

  private static final long serialVersionUID = 1L;

  public final Serializable body;
  /**
   * The node that the reply is placed below, inside the appended entry.
   */
  public final Reference<?> replyTo;
  public final String name;
  /**
   * Address of the target node. As a RealmManagementMessage, this goes to the realmrpc service.
   */
  public final String address;

  public PostMessage(final Serializable body, final Reference<?> replyTo, final String name,
      final String address) {
    this.body = body;
    this.replyTo = replyTo;
    this.name = name;
    this.address = address;
  }

}
