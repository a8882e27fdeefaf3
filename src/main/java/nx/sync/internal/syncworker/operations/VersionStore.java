/*
 * Keeps each node's last server version in the VersionedNetwork under a mirrored serverversions
 * URL. getVersionData returns null when nothing is stored for the URL. putVersionData checks for
 * an existing entry first, then replaces it or puts a new one.
 */
package nx.sync.internal.syncworker.operations;

import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.core.decorators.v01.AddressableValue;
import nx.persistence.StoreFactory;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Provides access to server versions cached on the client.
 *
 */
public class VersionStore {

	final VersionedNetwork versions;

	public VersionStore(VersionedNetwork versions) {
		this.versions = versions;
	}

	public ChainedVersionData getVersionData(String url) {

		String serverUrl = toServerUrl(url);
		boolean exists = NodeLookup.newNodeGrammar().checkedNode(NodeLookup.referenceByName(serverUrl)).isDefined().run(versions);

		if(exists){
			// Unchecked cast that relies on the entry having been written by putVersionData as an
			// addressable version value.
			AddressableValue<ChainedVersionData> versionWrapper = (AddressableValue<ChainedVersionData>) NodeLookup.queryReference(NodeLookup.referenceByName(serverUrl)).run(versions);
			return versionWrapper.resolveValue();
		}
		return null;

	}

	private String toServerUrl(String url) {

		StringBuilder sb = new StringBuilder();

		sb.append("http://");

		sb.append("serverversions/");

		String modUrl = url;
		modUrl = modUrl.replace("https://", "");
		modUrl = modUrl.replace("http://", "");

		sb.append(modUrl);

		return sb.toString();
	}

	public void putVersionData(String url, ChainedVersionData data) {
		String serverUrl = toServerUrl(url);

		// Whether an entry already exists decides between replacing the stored version and putting
		// a new one.
		boolean existingEntity = NodeLookup.newNodeGrammar().checkedNode(NodeLookup.referenceByName(serverUrl)).isDefined().run(versions);

		if(existingEntity) {
			versions.execute(

							StoreFactory.newReplaceStore()
							.replace(
									NodeLookup.referenceByName(serverUrl))
							.with(
									ValueFactory.valueOf(data)
									.addressable(serverUrl)));
		}
		else{
			versions.execute(
							StoreFactory.newPutStore()
							.put(
									ValueFactory.valueOf(data)
									.addressable(serverUrl)));
		}
	}
}
