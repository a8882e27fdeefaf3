/*
 * Declares a grammar class with no members.
 */
package nx.core.grammars.nx;

public class VoidGrammar {
}
