package nx.core.statements;

/**
 * What a statement that reports through callbacks returns.
 */
public interface StatementResult {

}
