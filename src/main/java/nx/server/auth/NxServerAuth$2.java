package nx.server.auth;

import java.util.ArrayList;

/**
 * A raw ArrayList subclass that adds no members of its own.
 */
class NxServerAuth$2 extends ArrayList {
}
