/*
 * Publishes a node's current state through the NodeSharer. When the node is defined in the
 * network, it builds a one-level tree holding the node plus placeholder children for its child
 * references, and stores every entry of that tree. Otherwise it removes the node's shared entry.
 */
package nx.sync.internal.syncworker.operations;

import java.util.List;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.NetworkGrammarFactory;
import nx.core.ValueFactory;
import nx.core.utils.lighttree.ValueNode;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.UndefinedVersionData;

public class VersionNodeBuilder {

	public static final void buildNodes(ChainedVersionData nodeData, NodeSharer nodeSharer, VersionedNetwork versions) {
		if(NodeLookup.newNodeGrammar().checkedNode(nodeData.getNode()).isDefined().run(versions)) {
			
			Object resolvedObject = NodeLookup.queryReference(NodeLookup.referenceFor(nodeData.getNode())).run(versions);
			
			// Plain values are wrapped as addressable values under the node's URI, because
			// VersionedNode takes an Addressable.
			if(resolvedObject instanceof Addressable == false){
				resolvedObject = ValueFactory.valueOf(resolvedObject).addressable(nodeData.getNode().getUri());
			}
			
			ValueNode<VersionedNode> aNode = new ValueNode<VersionedNode>(new VersionedNode((Addressable)resolvedObject, nodeData));
			List<String> unresolved = versions.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(nodeData.getNode()));
			for(String ref : unresolved){
				// Only child strings that the grammar reports as references become placeholder
				// children; all others are skipped.
				if(NodeLookup.newNodeGrammar().referenceTo(ref).isReference().run(versions) == false) continue;
				// Children carry UndefinedVersionData, so NodeSharer.isBuilt reports their stored
				// entries as not built.
				UndefinedVersionData unresolvedData = new UndefinedVersionData(NodeLookup.referenceByName(ref));
				VersionedNode unresolvedNode = new VersionedNode(NodeLookup.referenceByName(ref), unresolvedData);
				aNode.addChild(new ValueNode<VersionedNode>(unresolvedNode));
			}
			nodeSharer.sendAll(aNode);
		}
		else{
			nodeSharer.push(nodeData.getNode());
		}
	}

}
