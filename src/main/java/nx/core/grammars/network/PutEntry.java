/*
 * Wraps a node, unchecked for null, in a PutStatement.
 */
package nx.core.grammars.network;

import nx.core.statements.v01.PutStatement;

public class PutEntry {

	public PutStatement put(Object node) {
		return new PutStatement(node);
	}
}
