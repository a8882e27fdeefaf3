package nx.core.grammars.nx;

/**
 * Empty holder type; the grammar steps live in the DefineNetworkGrammar$ classes alongside it.
 */
public class DefineNetworkGrammar {
}
