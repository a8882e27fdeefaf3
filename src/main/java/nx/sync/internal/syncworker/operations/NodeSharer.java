package nx.sync.internal.syncworker.operations;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.Operations;
import nx.core.ValueBuilder;
import nx.core.decorators.v01.AddressableValue;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.nodes.v01.VersionedNode;
import nx.sync.utils.SyncUtils;
import nx.versions.VersionedNetwork;

/**
 * Keeps versioned nodes in the shared space of the version client, keyed by their URL with the
 * scheme replaced.
 */
public class NodeSharer {

	final VersionedNetwork versions;

	public NodeSharer(VersionedNetwork versions) {
		this.versions = versions;
	}

	private final String toSharedUrl(String url){

		StringBuilder sb = new StringBuilder();

		sb.append("http://");

		sb.append("shared/");

		String modUrl = url;
		modUrl = modUrl.replace("https://", "");
		modUrl = modUrl.replace("http://", "");

		sb.append(modUrl);

		return sb.toString();
	}

	public final void sendAll(TreeNode<VersionedNode> value) {
		// Every node of the tree is stored separately, each under its own URL.
		for(TreeNode<VersionedNode> node : SyncUtils.flatten(value))
			sendOne(node);
	}

	private final void sendOne(TreeNode<VersionedNode> aNode) {

		String url = toSharedUrl(aNode.value().getAddressable().getUri());
		
		boolean exists = NodeLookup.exists().node(NodeLookup.fromUri(url)).build().get(versions);

		// Replace when an entry exists, otherwise insert, keeping one entry per URL.
		if(exists) 
			versions.perform(
					SyncUtils.toStatement(
							Operations.replace()
							.node(
									NodeLookup.reference((Addressable)NodeLookup.fromUri(url)))
							.with(
									ValueBuilder.of(aNode)
									.at(url))));
		else 	versions.perform(
					SyncUtils.toStatement(
							Operations.insert()
							.with(
									ValueBuilder.of(aNode)
									.at(url))));
	}

	/**
	 * Removes the shared copy of the node; does nothing if there is none.
	 */
	public final void push(Addressable node){

		String url = toSharedUrl(node.getUri());
		
		boolean exists = NodeLookup.exists().node(NodeLookup.fromUri(url)).build().get(versions);

		if(exists) 
			versions.perform(
					SyncUtils.toStatement(
							Operations.remove()
							.node(
									NodeLookup.fromUri(url))
							.build()));

	}
	
	public final boolean isCached(String url){
		return getCached(url) != null;
	}
	
	/**
	 * Returns the shared tree stored for the URL, or null when absent.
	 */
	public final TreeNode<VersionedNode> getCached(String url){
		
		String modifiedUri = toSharedUrl(url);
		
		boolean exists = NodeLookup.exists().node(NodeLookup.fromUri(modifiedUri)).build().get(versions);
		
		if(exists){
			AddressableValue<TreeNode<VersionedNode>> valueNode = NodeLookup.select(NodeLookup.fromUri(modifiedUri)).get(versions);
			return valueNode.getValue();
		}
		else{
			return null;
		}
	}

}
