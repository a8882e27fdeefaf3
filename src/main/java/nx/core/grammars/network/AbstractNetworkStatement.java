package nx.core.grammars.network;

import java.io.Serializable;

import nx.core.Network;
import nx.core.domain.ContextEvaluator;

/**
 * Interface for statements that can be executed on a network.
 *
 */
public interface AbstractNetworkStatement<GResult, GNetwork extends Network> extends Serializable, ContextEvaluator<GResult, GNetwork> {

}
