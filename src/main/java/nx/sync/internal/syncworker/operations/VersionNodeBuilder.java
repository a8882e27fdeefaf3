package nx.sync.internal.syncworker.operations;

import java.util.List;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.ValueWrapper;
import nx.core.utils.lighttree.ValueNode;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.UndefinedVersionData;

public class VersionNodeBuilder {

	/**
	 * Publishes the node and one placeholder child per unresolved reference if the node exists in
	 * versions; otherwise removes any shared copy of it.
	 */
	public static final void buildNodes(ChainedVersionData nodeData, NodeSharer nodeSharer, VersionedNetwork versions) {
		if(NodeLookup.exists().node(nodeData.getNode()).build().get(versions)) {
			
			Object resolvedObject = NodeLookup.select(NodeLookup.reference(nodeData.getNode())).get(versions);
			
			// Raw values are wrapped and addressed at the node's URI so the cast below holds.
			if(resolvedObject instanceof Addressable == false){
				ValueWrapper analyzedType = ValueWrapper.wrap(resolvedObject);
				resolvedObject = analyzedType.at(nodeData.getNode().getUri());
			}
			
			ValueNode<VersionedNode> aNode = new ValueNode<VersionedNode>(new VersionedNode((Addressable)resolvedObject, nodeData));
			List<String> unresolved = NodeLookup.references().node(nodeData.getNode()).get(versions);
			for(String ref : unresolved){
				// References not yet resolved are recorded with undefined version data.
				UndefinedVersionData unresolvedData = new UndefinedVersionData(NodeLookup.fromUri(ref));
				VersionedNode unresolvedNode = new VersionedNode(NodeLookup.fromUri(ref), unresolvedData);
				aNode.append(new ValueNode<VersionedNode>(unresolvedNode));
			}
			nodeSharer.sendAll(aNode);
		}
		else{
			nodeSharer.push(nodeData.getNode());
		}
	}

}
