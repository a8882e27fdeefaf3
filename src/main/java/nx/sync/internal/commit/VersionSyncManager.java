package nx.sync.internal.commit;

import a.a.b_2;

import java.util.ArrayList;
import java.util.List;

import nx.core.Addressable;
import nx.core.NetworkDecorator;
import nx.core.NodeLookup;
import nx.core.domain.Element;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying.Modification;
import nx.core.utils.lighttree.LightTree;
import nx.persistence.validationmessages.ValidationMessages;
import nx.sync.TreeResolver;
import nx.sync.api.CommitCallback;
import nx.sync.api.ConflictCallback;
import nx.sync.api.CountCallback;
import nx.sync.api.PendingVersion;
import nx.sync.api.ResultCallback;
import nx.sync.api.SequenceListener;
import nx.sync.api.SyncStrategy;
import nx.sync.internal.VersionedTrees;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.PlaceholderVersions;
import nx.versions.VersionChains;
import nx.versions.VersionStore;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * Server-side sync strategy: validates and commits versions, reports changes since a client
 * version, resolves temporary nodes and trims version chains.
 */
public class VersionSyncManager implements SyncStrategy {

	private final VersionStore versions;

	private final TreeResolver resolver;

	private final CommitValidator validator;


	public VersionSyncManager(VersionStore versions, TreeResolver resolver) {
		this.versions = versions;
		this.resolver = resolver;
		this.validator = new CommitValidator(this.versions);
	}

	@Override
	public void applySequence(List<PendingVersion> statements, SequenceListener listener) {
		new StatementSequenceApplier(statements, listener, versions).applyAll();
	}

	@Override
	public void commit(ChainedVersionData branchVERSION, RelativeVersionData referencedVersion, CommitCallback callback) {
		boolean validated = this.validator.validateCommit(branchVERSION, referencedVersion, callback);
		if (!validated) return;

		// Only reached once validation passed; a null result is still reported as a validation
		// error rather than a commit.
		ChainedVersionData nodeVersion = (ChainedVersionData) this.versions.commit(branchVERSION.getDoStatement());
		
		if (nodeVersion == null) {
			callback.onValidationError(
					branchVERSION,
					ValidationMessages.error("Processing statement on server network returns <null>")
					);
			return;
		} else callback.onCommitted(NodeLookup.referenceOf(nodeVersion), nodeVersion.getVersionNumber(), nodeVersion.getTimestamp());
	}

	@Override
	public void detectConflicts(Addressable node, Reference<ChainedVersionData> version, ConflictCallback callback) {
		ChainedVersionData latestVersion = this.versions.getCurrentVersion(node);
		// Falls back to the chain head when the store has no current version or only a
		// placeholder.
		if (latestVersion == null) latestVersion = VersionChains.headVersion(NodeLookup.referenceOf(node));
		if (PlaceholderVersions.isPlaceholder(NodeLookup.referenceOf(latestVersion))) latestVersion = VersionChains.headVersion(NodeLookup.referenceOf(node));
		assert latestVersion != null: "No latest version could be obtained for node [" + node + "]";
		
		if (!version.getId().equals(latestVersion.getId())) {
			List<ChainedVersionData> delta = b_2.a(this.versions.getVersions(node, version, NodeLookup.referenceOf(latestVersion)));
			// The first entry is the client's own version, so only the newer ones are reported.
			delta.remove(0);
			callback.onChanges(delta, this.collectNodes(delta));
		} else callback.onUpToDate();
	}

	/**
	 * Collects resolved trees only for nodes added by APPEND or INSERT whose own current
	 * modification creates content; NONE, PUT, REMOVE and REMOVEFROMNETWORK are skipped.
	 */
	private final List<LightTree<VersionedNode>> collectNodes(List<ChainedVersionData> delta) {
		List<LightTree<VersionedNode>> result = new ArrayList<>(delta.size());
		for (ChainedVersion nodeVersion : delta) {
			if (nodeVersion.getDoStatement().getModification() == Modification.APPEND ||
					nodeVersion.getDoStatement().getModification() == Modification.INSERT) {
				for (Object candidate : nodeVersion.getDoStatement().getArguments()) {
					if (candidate instanceof Addressable) {
						Addressable actualNode = (Addressable) candidate;
						// Assumes every added node has a current version; a null here throws.
						ChainedVersionData version = this.versions.getCurrentVersion(actualNode);
						Modification modification = version.getDoStatement().getModification();
						if (modification == Modification.NONE ||
								modification == Modification.PUT ||
								modification == Modification.REMOVE ||
								modification == Modification.REMOVEFROMNETWORK) {
							// no tree is collected for these modifications
						} else {
							result.add(VersionedTrees.toLightTree(this.resolver.resolveTree(actualNode, this.versions), this.versions));
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public <GPType extends Addressable> void resolve(Reference<GPType> addressableReference, ResultCallback<Addressable> callback) {
		// Non-temporary references are returned unchanged.
		boolean isTemporary = (Boolean) NodeLookup.temporaryCheck().of(addressableReference).build().evaluate(this.versions);
		if (!isTemporary) {
			callback.onResult(addressableReference);
			return;
		}

		ChainedVersion version = this.versions.getCurrentVersion(addressableReference);
		if (version == null) {
			callback.onError(new Exception("No version was defined for defined node [" + addressableReference + "]"));
			return;
		}

		// A temporary node still at its placeholder version has no content to resolve, so its
		// reference is returned.
		if (version.getId().equals(PlaceholderVersions.placeholderFor(addressableReference).getId())) {
			callback.onResult(addressableReference);
			return;
		} else {
			Addressable actual = NetworkDecorator.wrap(NodeLookup.networkQuery().of(addressableReference).evaluate(this.versions)).getNode(addressableReference.getId());
			callback.onResult(VersionedTrees.toLightTree(this.resolver.resolveTree(actual, this.versions), this.versions));
		}
	}

	@Override
	public void rollback(Addressable addressable, int levels, CountCallback callback) {
		assert addressable != null;
		assert levels > -1;

		List<ChainedVersionData> delta = b_2.a(this.versions.getVersions(addressable, VersionChains.rootVersion(addressable), VersionChains.headVersion(addressable)));
		if (delta.size() <= levels) {
			callback.onComplete(0);
			return;
		} else {
			int targetSIZE = delta.size() - levels;
			for (int index = 0; index <= targetSIZE -1; index++) {
				this.versions.remove((Element) delta.get(index));
			}
			callback.onComplete(targetSIZE);
		}
	}

	


}
