package nx.server.realm;

import java.util.HashMap;

/**
 * A HashMap from string keys to string values with no members of its own.
 */
class NxServerRealm$1 extends HashMap<String, String>
{

}
