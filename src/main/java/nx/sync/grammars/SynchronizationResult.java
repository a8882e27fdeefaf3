package nx.sync.grammars;

/**
 * Whether a synchronization changed the local node.
 */
public enum SynchronizationResult {
	/**
	 * PullContext tells the worker's listeners only on CHANGED.
	 */
	CHANGED, UNCHANGED
}
