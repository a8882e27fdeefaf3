/*
 * Serializable pair of a commit's version and the relative version it is based on, exposed through
 * the PendingVersion getters.
 */
package nx.sync.nodes.v01;

import java.io.Serializable;

import nx.sync.callbacks.PendingVersion;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * One commit of a batch to be checked: the version and the version it is based on.
 */
public class ValidationStepData implements PendingVersion, Serializable {

    private static final long serialVersionUID = 1L;

    private final ChainedVersionData chainedVersion;
    /**
     * Set once in the constructor and only read back; it is written out together with the chained
     * version when the step is serialized.
     */
    private final RelativeVersionData relativeVersion;

    public ValidationStepData(final ChainedVersionData chainedVersion, final RelativeVersionData relativeVersion) {
        this.chainedVersion = chainedVersion;
        this.relativeVersion = relativeVersion;
    }

    @Override
    public ChainedVersionData getChainedVersion() {
        return chainedVersion;
    }

    @Override
    public RelativeVersionData getRelativeVersion() {
        return relativeVersion;
    }

}
