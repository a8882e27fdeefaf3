/*
 * Stores trees of versioned nodes in the VersionedNetwork under a mirrored shared URL derived from
 * each node's URI, and reads them back. sendAll flattens a tree and writes each node, replacing an
 * existing entry or putting a new one. push removes a node's shared entry when one exists.
 * getCached, isCached and isBuilt look up the stored tree for a URL.
 */
package nx.sync.internal.syncworker.operations;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.core.decorators.v01.AddressableValue;
import nx.core.utils.lighttree.TreeNode;
import nx.persistence.StoreFactory;
import nx.sync.nodes.v01.VersionedNode;
import nx.sync.utils.SyncUtils;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.UndefinedVersionData;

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
		for(TreeNode<VersionedNode> node : SyncUtils.flatten(value))
			sendOne(node);
	}

	private final void sendOne(TreeNode<VersionedNode> aNode) {

		String url = toSharedUrl(aNode.getValue().getAddressable().getUri());
		
		// Whether an entry already exists decides between replacing the stored value and putting a
		// new one.
		boolean exists = NodeLookup.newNodeGrammar().checkedNode(NodeLookup.referenceByName(url)).isDefined().run(versions);

		if(exists) 
			versions.execute(
							StoreFactory.newReplaceStore()
							.replace(
									NodeLookup.referenceByName(url))
							.with(
									ValueFactory.valueOf(aNode)
									.addressable(url)));
		else 	versions.execute(
							StoreFactory.newPutStore()
							.put(
									ValueFactory.valueOf(aNode)
									.addressable(url)));
	}

	/**
	 * Deletes the shared entry for the node; nothing happens when no entry exists.
	 */
	public final void push(Addressable node){

		String url = toSharedUrl(node.getUri());
		
		boolean exists = NodeLookup.newNodeGrammar().checkedNode(NodeLookup.referenceByName(url)).isDefined().run(versions);

		if(exists) 
			versions.execute(
							StoreFactory.newRemoveStore()
							.fromNetwork(
									NodeLookup.referenceByName(url))
							.build());

	}
	
	/**
	 * Whether the tree stored for the URL holds the node itself, not a placeholder for it.
	 */
	public final boolean isBuilt(String url){
		// A tree whose root carries UndefinedVersionData, as the placeholder children from
		// VersionNodeBuilder do, counts as cached but not built.
		return isCached(url) && getCached(url).getValue().getVersionData() instanceof UndefinedVersionData == false;
	}

	public final boolean isCached(String url){
		return getCached(url) != null;
	}
	
	public final TreeNode<VersionedNode> getCached(String url){
		
		String modifiedUri = toSharedUrl(url);
		
		boolean exists = NodeLookup.newNodeGrammar().checkedNode(NodeLookup.referenceByName(modifiedUri)).isDefined().run(versions);
		
		if(exists){
			// Unchecked cast that relies on the entry having been written by sendOne as an
			// addressable tree node.
			AddressableValue<TreeNode<VersionedNode>> valueNode = (AddressableValue<TreeNode<VersionedNode>>) NodeLookup.queryReference(NodeLookup.referenceByName(modifiedUri)).run(versions);
			return valueNode.resolveValue();
		}
		else{
			// A null result is what isCached tests for.
			return null;
		}
	}

}
