/*
 * Starts an insert expression by fixing the target node, null allowed.
 */
package nx.core.grammars.network;

public class InsertEntry {

	public <GNode> InsertTarget<GNode> into(GNode node) {
		return new InsertTarget<>(node);
	}
}
