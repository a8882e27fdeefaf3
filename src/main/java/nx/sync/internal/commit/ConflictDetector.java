/*
 * Classifies a client's claimed base version for a node against the server's chain as no conflict,
 * a mismatch, or a base beyond the retained history. The relative version supplies a
 * previous-version reference plus a delta. The detector walks that many entries from the reference
 * toward the node's head and compares the version found there with the claimed one.
 */
package nx.sync.internal.commit;

import java.util.List;

import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.sync.VersionConflictType;
import nx.versions.PlaceholderVersions;
import nx.versions.VersionChains;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class ConflictDetector {

	private final VersionedNetwork versions;


	public ConflictDetector(VersionedNetwork versions) {
		this.versions = versions;
	}

	public VersionConflictType checkConflict(ChainedVersion version, RelativeVersionData relativeVersion) {
		ChainedVersionData latestVersion = this.loadVersionData(NodeLookup.referenceFor(version.getNode()));
		if (latestVersion == null) return VersionConflictType.NO_CONFLICT;  // no previous version defined for node (committed first version of node)
		// Without relative information nothing can be compared, so the commit is accepted.
		if (relativeVersion == null) return VersionConflictType.NO_CONFLICT;
		
		// Delta 0 means the base must equal the latest version; any other delta locates the entry
		// that many steps from the base toward the head.
		int delta = relativeVersion.getDelta();
		Reference<ChainedVersionData> previousVersionReference = relativeVersion.getPreviousVersion();
		// A placeholder base stands for the start of the chain, so the root version serves as the
		// reference point for the delta.
		if (PlaceholderVersions.isPlaceholder(previousVersionReference)) {
			Reference<ChainedVersionData> firstVersionReference = NodeLookup.referenceFor(VersionChains.rootVersion(version.getNode()));
			ChainedVersionData referencedVersion = this.loadVersionAtDelta(NodeLookup.referenceFor(version.getNode()), firstVersionReference, delta);
			if (referencedVersion == null) return VersionConflictType.TOO_OLD_VERSION_ON_SERVER;
			else return this.matchReferences(firstVersionReference, NodeLookup.referenceFor(referencedVersion));
		} else if (delta == 0) return this.matchReferences(previousVersionReference, NodeLookup.referenceFor(latestVersion));
		else { // delta != 0 && !placeholder
			ChainedVersionData referencedVersion = this.loadVersionAtDelta(NodeLookup.referenceFor(version.getNode()), previousVersionReference, delta);
			if (referencedVersion == null) return VersionConflictType.TOO_OLD_VERSION_ON_SERVER;
			else return this.matchReferences(previousVersionReference, NodeLookup.referenceFor(referencedVersion));
		}
	}

	private VersionConflictType matchReferences(Reference<ChainedVersionData> referencedPreviousVersionReference, Reference<ChainedVersionData> actualPreviousVersionReference) {
		if (!referencedPreviousVersionReference.equals(actualPreviousVersionReference)) return VersionConflictType.WRONG_VERSION_ON_SERVER;
		return VersionConflictType.NO_CONFLICT;
	}

	/**
	 * hasVersion is checked first so that a node without any version yields null here.
	 */
	private ChainedVersionData loadVersionData(Reference<?> addressableReference) {
		if (this.versions.hasVersion(addressableReference)) return this.versions.getVersion(NodeLookup.referenceFor(addressableReference));
		else return null;
	}

	/**
	 * Returns the entry at position delta in the list getVersionsBetween yields from the reference
	 * version to the head, or null past its end; for example a three-entry list with delta 3 gives
	 * index 3, beyond the last index 2, so null, which the caller reports as too old.
	 */
	private final ChainedVersionData loadVersionAtDelta(Reference<?> node, Reference<ChainedVersionData> referenceVersion, int delta) {
		assert delta >= 0: "Delta must be greater or equal 0.";
		List<ChainedVersionData> versionsToHead = this.versions.getVersionsBetween(node, referenceVersion, NodeLookup.referenceFor(VersionChains.headVersion(node)));
		int index = 0 + delta;
		assert index >= 0;
		if (index > versionsToHead.size() - 1) return null;
		return versionsToHead.get(index);
	}


}
