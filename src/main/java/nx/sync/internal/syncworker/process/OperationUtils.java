/*
 * Static helpers for the commit process. Three of them put revert messages on the worker's revert
 * queue: a new request, a final status and an update that carries an applied version. The others
 * turn versions into version numbers and remove operations or map keys whose version is one of a
 * given list, comparing versions by reference.
 */
package nx.sync.internal.syncworker.process;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import nx.sync.grammars.NodeDescription;
import nx.sync.internal.syncworker.SyncWorker;
import nx.sync.internal.syncworker.responses.CommitOperation;
import nx.sync.internal.syncworker.responses.CommitRequest;
import nx.sync.internal.syncworker.responses.Operation;
import nx.sync.internal.syncworker.reverts.RevertRequest;
import nx.sync.internal.syncworker.reverts.RevertResult;
import nx.sync.internal.syncworker.reverts.RevertStatus;
import nx.sync.internal.syncworker.reverts.RevertUpdate;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

public class OperationUtils {

    public static final NodeDescription getTarget(final CommitOperation op) {
        return op.getRequest()
                .getNewNode();
    }

    /**
     * Enqueues the request and also returns it, so a caller can later pass the same object to
     * dispatchUpdate.
     */
    public static final RevertRequest createRequest(final CommitRequest operation,
            final SyncWorker worker) {

        final RevertRequest request = new RevertRequest(
                operation.getVersion(), operation.getNewNode());

        worker.getReverts().getQueue()
                .enqueue(request);

        return request;
    }

    public static final void dispatchResult(
            final CommitRequest operation,
            final SyncWorker worker, final RevertStatus fix) {

        final RevertResult result = new RevertResult(
                operation.getVersion(), fix);

        worker.getReverts().getQueue()
                .enqueue(result);
    }

    public static final void dispatchUpdate(
            final ChainedVersionData appliedVersion,
            final RevertRequest request, final SyncWorker worker) {

        worker.getReverts().getQueue()
                .enqueue(
                        new RevertUpdate(request,
                                appliedVersion));

    }

    /**
     * Example: versions numbered 3 and 5 give [3, 5], in the same order and with the same size as
     * the input.
     */
    public static final List<Integer> toVersionIds(
            final List<ChainedVersionData> versions) {
        final List<Integer> r = new ArrayList<Integer>(versions.size());
        for (final ChainedVersion v : versions) {
            r.add(v.getVersionNumber());
        }
        return r;
    }

    /**
     * Removes through the iterator so that the list can be changed while it is being walked;
     * continue ITER moves on to the next operation after the first matching version.
     */
    public static final <GCommitOperation extends Operation> void removeMatching(
            final List<GCommitOperation> l,
            final List<ChainedVersionData> versions) {

        final ListIterator<GCommitOperation> iterator = l.listIterator();

        ITER: while (iterator.hasNext()) {
            final GCommitOperation op = iterator.next();

            for (final ChainedVersion e : versions) {
                // Identity comparison: an equal but distinct version object does not match.
                if (op.getVersion() == e) {
                    iterator.remove();
                    continue ITER;
                }
            }

        }
    }

    public static final <GCommitOperation extends Operation> void removeMatchingKeys(
            final Map<GCommitOperation, ?> l,
            final List<ChainedVersionData> versions) {

        // Matching keys are collected first and removed afterwards, because removing from the map
        // during its entrySet loop would break the iteration.
        final List<GCommitOperation> toDelete = new LinkedList<GCommitOperation>();

        for (final Map.Entry<GCommitOperation, ?> entry : l
                .entrySet()) {

            for (final ChainedVersion e : versions) {
                if (entry.getKey()
                        .getVersion() == e) {
                    toDelete.add(entry.getKey());
                }
            }
        }

        for (final GCommitOperation o : toDelete) {
            assert l.containsKey(o);
            l.remove(o);

        }
    }

}
