package nx.sync.internal.syncworker;

import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.SyncObserver;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Told the outcome of one commit sent to the server.
 */
public interface SyncEventListener {

	/**
	 * The server linked the version: the reference of its own version, its number and the
	 * reference of the version that was sent.
	 */
	public void onNodeChanged(ChainedVersionData version, Reference<ChainedVersionData> serverVersion, int number,
			Reference<ChainedVersionData> sentVersion);

	/**
	 * The version was based on more versions than the server has.
	 */
	public void onVersionRemoved(ChainedVersion version);

	/**
	 * The server has versions the version was not based on.
	 */
	public void onVersionAdded(ChainedVersion version);

	/**
	 * Any other failure of the commit.
	 */
	public void onError(Throwable error);

	/**
	 * The server refused the commit, and the message says why.
	 */
	public void onRejected(SyncObserver observer, String message);

	/**
	 * The server found the version invalid, and the message says why.
	 */
	public void onValidationFailed(ChainedVersionData version, ValidationMessage message);

}
