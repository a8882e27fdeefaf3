package nx.versions.nodes.v01;

import java.io.Serializable;

import nx.core.nodes.v01.Reference;

/**
 * The version a commit is based on: a previous version and the number of versions expected on top
 * of it (the commits still in flight).
 */
public class RelativeVersionData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Reference<ChainedVersionData> previousVersion;
    private final int delta;

    /**
     * For a base version with two commits in flight the delta is 2, shown as
     * "RelativeVersion(<ref> + 2)".
     */
    public RelativeVersionData(final Reference<ChainedVersionData> previousVersion, final int delta) {
        this.previousVersion = previousVersion;
        this.delta = delta;
    }

    public Reference<ChainedVersionData> getPreviousVersion() {
        return previousVersion;
    }

    public int getDelta() {
        return delta;
    }

    @Override
    public String toString() {
        return "RelativeVersion(" + previousVersion + " + " + delta + ")";
    }

}
