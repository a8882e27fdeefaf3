/*
 * Joins two stores into one FanOutStore that forwards calls to both.
 */
package nx.persistence.fanout;

import nx.persistence.fanout.impl.FanOutStore;
import nx.persistence.store.Store;

public class FanOutFactory {

	public static final Store combine(final Store first, final Store second) {
		return new FanOutStore(first, second);
	}
}
