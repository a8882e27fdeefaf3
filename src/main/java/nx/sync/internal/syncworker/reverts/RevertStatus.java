package nx.sync.internal.syncworker.reverts;

/**
 * How a local version that is to be reverted was settled.
 */
public enum RevertStatus {
	/** the local change was undone */
	REVERTED,
	/** a version from the server took its place */
	REPLACED
}
