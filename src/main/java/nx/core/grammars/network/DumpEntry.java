/*
 * Wraps a node, unchecked for null, in a statement whose result is a String.
 */
package nx.core.grammars.network;

import nx.core.statements.NetworkStatement;
import nx.core.statements.v01.DumpStatement;

public class DumpEntry {

	public NetworkStatement<String> dump(Object node) {
		return new DumpStatement(node);
	}
}
