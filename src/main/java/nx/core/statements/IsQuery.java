package nx.core.statements;

/**
 * Marks a statement that only reads the network.
 */
public interface IsQuery {

}
