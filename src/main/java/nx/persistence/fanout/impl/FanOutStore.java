package nx.persistence.fanout.impl;

import nx.persistence.store.ClosedCallback;
import nx.persistence.store.CommitCallback;
import nx.persistence.store.Store;
import nx.persistence.nodes.v01.PersistedNode;

/**
 * put and remove reach first, then second. get tries first and falls back to second.
 */
public class FanOutStore implements Store {

	private final Store first;
	final Store second;

	public FanOutStore(final Store first, final Store second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public void put(final String uri, final PersistedNode node) {
		this.first.put(uri, node);
		this.second.put(uri, node);
	}

	@Override
	public PersistedNode get(final String uri) {
		final PersistedNode result = this.first.get(uri);

		// A null from first falls back to second, so first wins when both hold a node.
		if (result != null)
			return result;

		return this.second.get(uri);
	}

	@Override
	public void remove(final String uri) {
		this.first.remove(uri);
		this.second.remove(uri);

	}

	@Override
	public void close(final ClosedCallback closedCallback) {
		// second closes once first has closed; the caller hears of a failure of either.
		this.first.close(new FanOutClosedCallback(this, closedCallback));
	}

	@Override
	public void commit(final CommitCallback callback) {
		// second commits once first has committed; the caller hears of a failure of either.
		this.first.commit(new FanOutCommitCallback(this, callback));
	}

	@Override
	public void clear() {
		this.first.clear();
		this.second.clear();
	}

}
