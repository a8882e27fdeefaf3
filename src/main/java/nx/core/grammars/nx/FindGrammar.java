package nx.core.grammars.nx;

/**
 * Empty holder type; the find steps live in the FindGrammar$ classes.
 */
public class FindGrammar {
}
