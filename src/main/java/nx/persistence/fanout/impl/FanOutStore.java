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
	private final Store second;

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
		// Only first receives close and clearCache; second is not touched here.
		this.first.close(closedCallback);
	}

	@Override
	public void commit(final CommitCallback callback) {
		// The caller's callback follows only first's commit. The outcome of second's commit is
		// discarded.
		this.first.commit(callback);
		this.second.commit(new FanOutCommitCallback(this));
	}

	@Override
	public void clearCache() {
		this.first.clearCache();
	}

}
