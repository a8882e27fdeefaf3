/*
 * Server-side sync strategy that answers client requests against one versioned network. It
 * dry-runs pending sequences, validates and commits single versions, sends the versions and node
 * trees a client lacks, resolves references into trees, and trims a node's version history.
 * Commits pass through a CommitValidator before the network's commit call. Trees come from
 * resolving a node with the TreeResolver and wrapping the result with VersionedTreeBuilder. Every
 * request answers through its callback rather than a return value.
 */
package nx.sync.internal.commit;

import a.a.b_2;

import java.util.ArrayList;
import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying.Modification;
import nx.core.utils.Require;
import nx.core.utils.lighttree.TreeNode;
import nx.persistence.validationmessages.ValidationMessages;
import nx.sync.TreeResolver;
import nx.sync.callbacks.CommitCallback;
import nx.sync.callbacks.ConflictCallback;
import nx.sync.callbacks.CountCallback;
import nx.sync.callbacks.PendingVersion;
import nx.sync.callbacks.ResultCallback;
import nx.sync.callbacks.SequenceListener;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.internal.VersionedTreeBuilder;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.PlaceholderVersions;
import nx.versions.VersionChains;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class VersionSyncManager implements SyncStrategy {

	private final VersionedNetwork versions;

	private final TreeResolver resolver;

	private final CommitValidator validator;


	public VersionSyncManager(VersionedNetwork versions, TreeResolver resolver) {
		this.versions = versions;
		this.resolver = resolver;
		this.validator = new CommitValidator(this.versions);
	}

	@Override
	public void onConflicts(List<PendingVersion> statements, SequenceListener listener) {
		// A fresh applier is built per call because it keeps per-sequence state about which nodes
		// were already checked.
		new StatementSequenceApplier(statements, listener, versions).applyAll();
	}

	@Override
	public void onVersionPair(ChainedVersionData committedVersion, RelativeVersionData referencedVersion, CommitCallback callback) {
		// The validator has already invoked the callback when it returns false, so nothing more is
		// reported here.
		boolean validated = this.validator.validateCommit(committedVersion, referencedVersion, callback);
		if (!validated) return;

		ChainedVersionData nodeVersion = this.versions.commit(committedVersion.getDoStatement());
		
		// A null result from commit is reported as a validation failure with a generated error
		// message, so the client still receives a single failure callback.
		if (nodeVersion == null) {
			callback.onValidationFailed(
					committedVersion,
					ValidationMessages.error("Processing statement on server network returns <null>")
					);
			return;
		} else callback.onLinked(NodeLookup.referenceFor(nodeVersion), nodeVersion.getVersionNumber(), NodeLookup.referenceFor(committedVersion));
	}

	@Override
	public void onNodeRequest(Addressable node, Reference<ChainedVersionData> version, ConflictCallback callback) {
		// The latest version falls back to the chain's head when the network returns none or only
		// a placeholder, so the comparison below uses a real version.
		ChainedVersionData latestVersion = this.versions.getVersion(node);
		if (latestVersion == null) latestVersion = VersionChains.headVersion(NodeLookup.referenceFor(node));
		if (PlaceholderVersions.isPlaceholder(NodeLookup.referenceFor(latestVersion))) latestVersion = VersionChains.headVersion(NodeLookup.referenceFor(node));
		assert latestVersion != null: "No latest version could be obtained for node [" + node + "]";
		
		// When the client's version differs from the latest, the versions between them, as
		// returned through b_2.a, are sent with the first entry removed; otherwise the client is
		// current and only onDone is sent.
		if (!version.getAddress().equals(latestVersion.getAddress())) {
			List<ChainedVersionData> delta = b_2.a(this.versions.getVersionsBetween(node, version, NodeLookup.referenceFor(latestVersion)));
			delta.remove(0);
			callback.onNodesCollected(delta, this.collectNodes(delta));
		} else callback.onDone();
	}

	/**
	 * Collects resolved trees only for nodes added by APPEND or INSERT whose own current
	 * modification creates content; NONE, REMOVE and REMOVEFROMNETWORK are skipped.
	 */
	private final List<TreeNode<VersionedNode>> collectNodes(List<ChainedVersionData> delta) {
		List<TreeNode<VersionedNode>> result = new ArrayList<>(delta.size());
		for (ChainedVersion nodeVersion : delta) {
			if (nodeVersion.getDoStatement().getModification() == Modification.APPEND ||
					nodeVersion.getDoStatement().getModification() == Modification.INSERT) {
				for (Object candidate : nodeVersion.getDoStatement().getAffectedValues()) {
					if (candidate instanceof Addressable) {
						Addressable actualNode = (Addressable) candidate;
						// The decision uses the node's own current version in the network, not the
						// delta statement that added it, so a node added and later removed yields
						// no tree.
						ChainedVersionData version = this.versions.getVersion(actualNode);
						Modification modification = version.getDoStatement().getModification();
						if (modification == Modification.NONE ||
								modification == Modification.REMOVE ||
								modification == Modification.REMOVEFROMNETWORK) {
							// no tree is collected for these modifications
						} else {
							result.add(VersionedTreeBuilder.buildTree(this.resolver.resolveTree(actualNode, this.versions), this.versions));
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public <GPType extends Addressable> void onReference(Reference<GPType> addressableReference, ResultCallback<Addressable> callback) {
		// A reference to a node that is not defined is returned unchanged, as undefined.
		boolean isDefined = NodeLookup.newNodeGrammar().checkedNode(addressableReference).isDefined().run(this.versions);
		if (!isDefined) {
			callback.onUndefined(addressableReference);
			return;
		}

		// A defined node with no version is treated as an inconsistency and reported through
		// onError.
		ChainedVersion version = this.versions.getVersion(addressableReference);
		if (version == null) {
			callback.onError(new Exception("No version was defined for defined node [" + addressableReference + "]"));
			return;
		}

		// A node known only by reference, still at its placeholder version, has no content to
		// resolve, so its reference is returned.
		if (version.getAddress().equals(PlaceholderVersions.placeholderFor(addressableReference).getAddress())
				&& CoreUtils.isReference(NodeLookup.queryReference(addressableReference).run(this.versions))) {
			callback.onUndefined(addressableReference);
			return;
		} else {
			// Otherwise the queried value is required to be addressable, and its resolved tree is
			// returned.
			Addressable actual = Require.addressable(NodeLookup.queryReference(addressableReference).run(this.versions), this.versions);
			callback.onNode(VersionedTreeBuilder.buildTree(this.resolver.resolveTree(actual, this.versions), this.versions));
		}
	}

	@Override
	public void onNodeIndex(Addressable addressable, int levels, CountCallback callback) {
		assert addressable != null;
		assert levels > -1;

		// The node's history from root to head, passed through b_2.a, is trimmed so that at most
		// levels entries remain.
		List<ChainedVersionData> delta = b_2.a(this.versions.getVersionsBetween(addressable, VersionChains.rootVersion(addressable), VersionChains.headVersion(addressable)));
		// If the list has no more than levels entries, nothing is removed and 0 is reported.
		if (delta.size() <= levels) {
			callback.onIndexed(0);
			return;
		} else {
			// The first removeCount entries are removed; for example 5 entries with levels 2 give
			// removeCount 3, removing indices 0, 1 and 2 and reporting 3.
			int removeCount = delta.size() - levels;
			for (int index = 0; index <= removeCount -1; index++) {
				this.versions.remove(delta.get(index));
			}
			callback.onIndexed(removeCount);
		}
	}

	


}
