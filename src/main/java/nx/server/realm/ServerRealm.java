package nx.server.realm;

/**
 * Declares no members, so instances carry no state of their own.
 */
public class ServerRealm {

}
