package nx.sync.internal.syncworker.operations;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.Operations;
import nx.core.ValueBuilder;
import nx.core.decorators.v01.AddressableValue;
import nx.sync.utils.SyncUtils;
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

	/**
	 * Returns the cached server version for the URL, or null if none is stored.
	 */
	public ChainedVersionData getVersionData(String url) {

		String serverUrl = toServerUrl(url);
		boolean exists = NodeLookup.exists().node(NodeLookup.fromUri(serverUrl)).build().get(versions);

		if(exists){
			AddressableValue<ChainedVersionData> versionWrapper = NodeLookup.select(NodeLookup.fromUri(serverUrl)).get(versions);
			return versionWrapper.getValue();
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

	/**
	 * Replaces the entry if one exists, otherwise inserts it, so each URL holds at most one
	 * version.
	 */
	public void putVersionData(String url, ChainedVersionData data) {
		String serverUrl = toServerUrl(url);

		boolean existingEntity = NodeLookup.exists().node(NodeLookup.fromUri(serverUrl)).build().get(versions);

		if(existingEntity) {
			versions.perform(

					SyncUtils.toStatement(
							Operations.replace()
							.node(
									NodeLookup.reference((Addressable)NodeLookup.fromUri(serverUrl)))
							.with(
									ValueBuilder.of(data)
									.at(serverUrl))));
		}
		else{
			versions.perform(
					SyncUtils.toStatement(
							Operations.insert()
							.with(
									ValueBuilder.of(data)
									.at(serverUrl))));
		}
	}
}
