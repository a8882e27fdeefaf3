/*
 * Builds trees of VersionedNode, pairing each node's addressable with version data, and writes
 * them into a versioned network. buildTree walks a tree statement depth-first, giving each node
 * its stored version, a new initial version or an undefined one, and turns repeat visits into
 * undefined leaves. applyVersions stores the versions of nodes not yet defined, and
 * checkStatements runs commit statements in order on a network.
 */
package nx.sync.internal;

import common.validation.Checks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.NodeLookup;
import nx.core.domain.Tree;
import nx.core.domain.TreeResult;
import nx.core.statements.IsModifiying;
import nx.core.utils.lighttree.TreeNode;
import nx.core.utils.lighttree.ValueNode;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.InitialVersionData;
import nx.versions.nodes.v01.UndefinedVersionData;

public class VersionedTreeBuilder 
{
	/**
	 * Marker stored as the map value for visited addresses; it is never added to a tree.
	 */
	private static final TreeNode<VersionedNode> EMPTY = new ValueNode<VersionedNode>(null);

	public static final void applyVersions( TreeNode<VersionedNode> root, VersionedNetwork version )
	{
		// A defined node ends the walk for its whole subtree, so undefined descendants of a
		// defined node get no version. Example: defined A with a new child B leaves B unset.
		if( NodeLookup.newNodeGrammar().checkedNode( root.getValue().getAddressable() ).isDefined().run( version ) ) {
			// root already exists: leave the tree unchanged
			return;
		} 
		version.setVersion( root.getValue().getAddressable(), root.getValue().getVersionData() );
		for( TreeNode<VersionedNode> child :  root.getChildren() ) {
			applyVersions(child, version);	
		}
	}

	/**
	 * Every statement is executed on filtered in list order, so filtered is changed as the loop
	 * runs. Each null check is passed to Checks.checkState together with the statement for the message.
	 */
	public static final void checkStatements(VersionedNetwork filtered,
			List<IsModifiying<TreeResult>> cmds) 
	{
		for( IsModifiying<TreeResult> stmnt : cmds ) {
			Checks.checkState (filtered.execute( stmnt ) != null, "Statement [%s] cannot be processed on versioned network", stmnt );
		}
		
	}

	/**
	 * resolved works as a set of addresses already reached. The root's own address is never added,
	 * so a cycle back to the root expands it once more before its children become placeholders.
	 */
	private static final < GPType> TreeNode<VersionedNode> buildTree(Tree<GPType> statement,
			VersionedNetwork version, boolean nullLastResolved, Map<String, TreeNode<VersionedNode>> resolved) {
		Addressable atom = statement.getRoot() instanceof Addressable ?  
		 ((Addressable) statement.getRoot()) : CoreUtils.wrapPattern( statement.getRoot() ).addressable( statement.getNetwork() );

		// With nullLastResolved every node gets a new InitialVersionData; otherwise it gets its
		// stored version, falling back to UndefinedVersionData when there is none.
		ChainedVersionData resolvedVersion = !nullLastResolved ? version.getVersion( atom ) :
			new InitialVersionData( NodeLookup.referenceFor( atom ) );
							
		if( resolvedVersion == null ) 
			resolvedVersion = new UndefinedVersionData( NodeLookup.referenceFor(atom) );
		// A reference atom always ends with undefined data, whichever branch ran above.
		if( CoreUtils.isReference(atom) )		
			resolvedVersion = new UndefinedVersionData( NodeLookup.referenceFor(atom) ); // overwrite!
		TreeNode<VersionedNode> node = new ValueNode<VersionedNode>(
				new VersionedNode( atom,  resolvedVersion  ) );
		List<Object> retrieved = NodeLookup.getChildrenGrammar().childrenIn( statement );
		for( Object original : retrieved ) {
			
			Addressable nextCurrentIndex = (original instanceof Addressable) ? (Addressable) original : 
				CoreUtils.wrapPattern(original).addressable( statement.getNetwork());
			
			// A repeated address becomes an undefined leaf instead of being expanded again, so
			// cycles and shared children are walked only once.
			if( resolved.containsKey(nextCurrentIndex.getAddress() )) {
				node.addChild( new ValueNode<VersionedNode>( new VersionedNode( NodeLookup.referenceByName(nextCurrentIndex.getAddress() ) ,  new UndefinedVersionData( NodeLookup.referenceFor(nextCurrentIndex) )	) ) );
			} else  {
				// The address is marked before the recursion, so a descendant pointing back to it
				// gets a placeholder.
				resolved.put( nextCurrentIndex.getAddress(), EMPTY);
				node.addChild( buildTree( NodeLookup.defineTreeGrammar().withRoot(nextCurrentIndex).buildOn(statement.getNetwork()), version, nullLastResolved, resolved ) );
			}
		}	
		return node;
	}
	
	/**
	 * A new map per call, so separate builds never share visited addresses.
	 */
	public static final <GPType> TreeNode< VersionedNode> buildTree(Tree<GPType> statement, VersionedNetwork version, boolean nullLastResolved) {
		return buildTree( statement, version, nullLastResolved, new HashMap<String, TreeNode<VersionedNode>>() );
	}

	/**
	 * Uses stored versions rather than initial ones.
	 */
	public static final < GPType> TreeNode< VersionedNode> buildTree(
			Tree<GPType> indexTree, VersionedNetwork resolved) {
		return buildTree(indexTree, resolved, false);
	}
	
}
