/*
 * Starts a find expression by wrapping the searched tree in a FindBuilder.
 */
package nx.core.grammars.network;

import nx.core.domain.Tree;

public class FindEntry {

	public FindBuilder findIn(Tree<?> tree) {
		return new FindBuilder(tree);
	}


}
