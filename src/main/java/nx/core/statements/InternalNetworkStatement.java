package nx.core.statements;

import nx.core.domain.TreeResult;
import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * A statement that reads or changes a network's nodes directly.
 */
public interface InternalNetworkStatement<GResult> extends AbstractNetworkStatement<GResult, TreeResult> {

}
