/*
 * Starts a replace expression by storing the target in a ReplaceBuilder.
 */
package nx.core.grammars.network;

public class ReplaceEntry {

	public ReplaceBuilder replace(Object node) {
		return new ReplaceBuilder(node);
	}
}
