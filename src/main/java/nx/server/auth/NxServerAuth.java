package nx.server.auth;

/**
 * Declares no members and holds no state.
 */
public class NxServerAuth {

}
