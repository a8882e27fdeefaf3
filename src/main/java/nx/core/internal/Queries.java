package nx.core.internal;

import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.grammars.nx.StatementQuery;

/**
 * Wraps statements into queries that run later on a network.
 */
public class Queries {

    @SuppressWarnings("unchecked")
    public static <GResult> StatementQuery<GResult> query(final AbstractNetworkStatement<?, ?> statement) {
        // The cast is unchecked: a GResult that does not fit the statement fails only where the
        // result is used.
        return new StatementQuery<GResult>((AbstractNetworkStatement<GResult, ?>) statement);
    }

}
