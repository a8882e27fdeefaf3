package nx.core.statements;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * A statement that runs on any network.
 */
public interface NetworkStatement<GResult> extends AbstractNetworkStatement<GResult, Network> {

}
