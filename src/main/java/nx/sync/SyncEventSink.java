/*
 * Interface with one callback per sync event kind: a list of modifications, chained version data,
 * and a reference that was read, changed or removed.
 */
package nx.sync;

import java.util.List;

import nx.core.domain.TreeResult;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying;
import nx.versions.nodes.v01.ChainedVersionData;

public abstract interface SyncEventSink
{

    public abstract void onModifications(List<IsModifiying<TreeResult>> list);

    public abstract void onChainedVersion(ChainedVersionData chainedversiondata);

    public abstract void onReferenceRead(Reference<?> reference);

    public abstract void onReferenceChanged(Reference<?> reference);

    public abstract void onReferenceRemoved(Reference<?> reference);

}
