package nx.versions.nodes;

import nx.core.Addressable;
import nx.persistence.ModifyingStatement;

/**
 * One version in the chain of a node: the statement that made it, the statement that undoes it and
 * its number in the chain. Its address identifies the version.
 */
public interface ChainedVersion extends Addressable {

    public Addressable getNode();

    public ModifyingStatement getDoStatement();

    public ModifyingStatement getUndoStatement();

    public int getVersionNumber();

}
