package nx.persistence;

import nx.core.statements.NetworkStatement;

/**
 * A statement that reads a network, prepared for a persisted or synchronized network.
 */
public interface RetrievingStatement<GResult> extends NetworkStatement<GResult> {

}
