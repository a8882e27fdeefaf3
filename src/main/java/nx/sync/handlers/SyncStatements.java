/*
 * Turns versioned node trees into persistence statements and related lists. collectStatements
 * walks a tree depth-first, adding a put for an unknown root, a replace for nodes already in the
 * network and an append linking each node to its parent; compact drops duplicates and
 * toCommitStatements unwraps the inner statements. toUndefinedNodes splits a tree into one-level
 * trees with undefined placeholder children, and decorate unwraps managed statements.
 */
package nx.sync.handlers;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.domain.TreeResult;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying;
import nx.core.utils.Require;
import nx.core.utils.lighttree.TreeNode;
import nx.core.utils.lighttree.ValueNode;
import nx.persistence.ModifyingStatement;
import nx.persistence.StoreFactory;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.UndefinedVersionData;

public class SyncStatements {

	
	/**
	 * Statements are only collected here, not run, so every check sees the network before any of
	 * them. Parent is null only for the root, and a node's put or replace precedes its
	 * descendants' statements.
	 */
	private static final void addStatements(TreeNode<VersionedNode> tree,
			VersionedNetwork v, List<ModifyingStatement> statements, Object parent) {
		Object candidate = tree.getValue().getAddressable();

		Object found = null;
		// An Addressable is looked up by its reference; anything else is resolved only if the
		// network reports it defined, otherwise found stays null.
		if( candidate instanceof Addressable ) {
			found = NodeLookup.queryReference( NodeLookup.referenceFor((Addressable)candidate) ).run(v); 
		} else if( NodeLookup.newNodeGrammar().checkedNode(candidate).isDefined().run(v)) {
			found = Require.resolveNode( candidate, v ); 
		}
		// Only an unknown root is put; an unknown child is stored through the append below.
		// Example: root R with child C, neither in v, yields put R, then append C to R.
		if( found == null && parent == null ) {
			assert( CoreUtils.isAddressable(candidate) ): "Every incoming node should be decorated as addressable."; 
			statements.add( StoreFactory.newPutStore().put( CoreUtils.asAddressable(candidate) ) );
		}
		if( found != null ) {
			// The replace is skipped only when isNotReference(found) and isReference(candidate)
			// both hold; otherwise the stored node, wrapped as an addressable, is replaced with
			// the candidate.
			if( !CoreUtils.isNotReference( found) || !CoreUtils.isReference (candidate) ) {
				Addressable wrapped = CoreUtils.wrapPattern( found ).addressable(v);
				statements.add( StoreFactory.newReplaceStore().replace(wrapped).with(candidate) );
			}
		}
		
		// No append when the parent is already defined in v and already has this candidate as a
		// child.
		if( parent != null )
			if( !(NodeLookup.newNodeGrammar().checkedNode( parent ).isDefined().run(v) && (Boolean) NodeLookup.newNodeGrammar().checkedNode(parent).hasChild( candidate ).run(v)) )
				statements.add( StoreFactory.newAppendStore().append( candidate ).to( CoreUtils.asAddressable(parent) )   );
		
		for( TreeNode<VersionedNode> node : tree.getChildren() ) {
			addStatements(node, v, statements, candidate);
		}
		
	}

	public static final List<ModifyingStatement> collectStatements(
			TreeNode<VersionedNode> tree, VersionedNetwork v) {
		List<ModifyingStatement> statements = new LinkedList<ModifyingStatement>();
		addStatements(tree, v, statements, null);
		return statements;
	}

	/**
	 * Drops every statement equal to an earlier one; the order is kept.
	 */
	public static final List<ModifyingStatement> compact(List<ModifyingStatement> statements) {
		return new LinkedList<ModifyingStatement>(new LinkedHashSet<ModifyingStatement>(statements));
	}

	/**
	 * Example: root A with non-reference child B, reference child C, and B's non-reference leaf D
	 * gives [A{B?,C?}, B{D?}, D{}], where ? marks an undefined placeholder.
	 */
	public static final List< TreeNode<VersionedNode>> toUndefinedNodes(TreeNode<VersionedNode> root) {
		List< TreeNode<VersionedNode>> undefinedNodes = new LinkedList< TreeNode<VersionedNode>>();
		addUndefinedNodes(undefinedNodes, root);
		return undefinedNodes;
	}

	private static final void addUndefinedNodes( List< TreeNode<VersionedNode>> undefinedNodes, TreeNode<VersionedNode> root ) {
		TreeNode<VersionedNode> undefined = new ValueNode<VersionedNode>(root.getValue()); 
		for( TreeNode<VersionedNode> child :  root.getChildren() ) {
			Reference<?> reference = NodeLookup.referenceByName( child.getValue().getAddressable().getAddress() );
			VersionedNode placeholder = new VersionedNode ( reference, new UndefinedVersionData(reference) );
			undefined.addChild(new ValueNode<VersionedNode>(placeholder));
		}
		undefinedNodes.add( undefined );
		// Only non-reference children are expanded, and only after this level is added, so the
		// list is in pre-order.
		for( TreeNode<VersionedNode> child :  root.getChildren() ) {
			if( CoreUtils.isNotReference( child.getValue().getAddressable() )) {
				addUndefinedNodes(undefinedNodes, child);
			}
		}
	}
	
	public static <ReturnType, NetworkType extends Network> 
	AbstractNetworkStatement<ReturnType, NetworkType> decorate(AbstractNetworkStatement<ReturnType, NetworkType> statement)
	{
		// IsModifiying is tested first, so a statement that is both kinds is returned directly.
		// Managed statements are unwrapped recursively. Any other type throws
		// IllegalArgumentException.
		if( statement instanceof IsModifiying ) {
			return statement;
		} else if( statement instanceof ManagedModifiyingStatement	) { 
			return decorate( ((ManagedModifiyingStatement) statement).getStatement() );
		} else {
			throw new IllegalArgumentException("Cannot decorated statements of type ["+statement.getClass()+"]");
		}
	}
	
	/**
	 * Order is kept. The cast checks only that each inner statement is an IsModifiying; anything
	 * else throws ClassCastException.
	 */
	public static List<IsModifiying<TreeResult>> toCommitStatements(List<ModifyingStatement> statements)
	{
		List<IsModifiying<TreeResult>> result = new LinkedList<IsModifiying<TreeResult>>();
		for( ModifyingStatement statement : statements ) {
			result.add( (IsModifiying<TreeResult>) statement.getStatement() );
		}
		return result;
	}
}
