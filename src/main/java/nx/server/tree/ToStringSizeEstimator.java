/*
 * Estimates an object's size as the length of its toString result, so "abc" counts as 3 and a null
 * object throws a NullPointerException.
 */
package nx.server.tree;

import nx.server.utils.Indexer;

public class ToStringSizeEstimator implements Indexer {

	@Override
	public int computeIndex(final Object o) {
		return o.toString().length();
	}

}
