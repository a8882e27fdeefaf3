/*
 * Holds the mutable bookkeeping for commit requests: queued requests, the subset already sent,
 * received commit operations and recorded failures. Marking a request as sent does not take it out
 * of the queue; OperationProcessState subtracts the sent list to find what still has to be sent.
 * removeOperation clears every trace of one version from all four collections, matching versions
 * by identity.
 */
package nx.sync.internal.syncworker.process;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import nx.sync.internal.syncworker.responses.CommitOperation;
import nx.sync.internal.syncworker.responses.CommitRequest;
import nx.versions.nodes.v01.ChainedVersionData;

public class OperationQueues {

    /**
     * Holds every added request, including those already sent, until removeOperation drops them.
     */
    private final List<CommitRequest> pendingOps = new LinkedList<CommitRequest>();

    private final List<CommitRequest> sentOps = new LinkedList<CommitRequest>();

    private final List<CommitOperation> pendingCommits = new LinkedList<CommitOperation>();

    private final Map<CommitRequest, Throwable> failures = new HashMap<CommitRequest, Throwable>();

    public final void removeOperation(final CommitOperation operation) {
        final List<ChainedVersionData> l = new ArrayList<ChainedVersionData>(1);
        l.add(operation.getVersion());
        // Each removal compares versions by reference, so only requests for this exact version
        // object are dropped.
        OperationUtils.removeMatching(this.pendingOps, l);
        OperationUtils.removeMatching(this.sentOps, l);
        OperationUtils.removeMatching(this.pendingCommits, l);
        OperationUtils.removeMatchingKeys(this.failures, l);
    }

    public final void addOperation(final CommitRequest operation) {
        assert !this.pendingOps.contains(operation);
        // With assertions enabled, this requires that the sent requests never outnumber the queued
        // ones.
        assert this.sentOps.size() <= this.pendingOps.size() : "When there are"
                + " pending sent requests, no new requests to be sent"
                + " shall be defined.";
        this.pendingOps.add(operation);
    }

    public final void addCommit(final CommitOperation commit) {
        assert !this.pendingCommits.contains(commit);
        this.pendingCommits.add(commit);
    }

    public final void recordFailure(final CommitRequest o,
            final Throwable error) {
        this.failures.put(o, error);
    }

    /**
     * The failures recorded so far; they are removed from the queues.
     */
    public final Map<CommitRequest, Throwable> takeFailures() {
        // The map is copied before it is cleared, so the caller's map keeps the entries and later
        // failures start from empty.
        final Map<CommitRequest, Throwable> taken = new HashMap<CommitRequest, Throwable>(this.failures);
        this.failures.clear();
        return taken;
    }

    public final void markSent(final List<CommitRequest> pending) {
        this.sentOps.addAll(pending);
    }

    public List<CommitRequest> getPendingOps() {
        // Callers cannot modify the returned list, but it reflects any later changes to the queue.
        return Collections.unmodifiableList(pendingOps);
    }

    public List<CommitRequest> getSentOps() {
        return Collections.unmodifiableList(sentOps);
    }

    public List<CommitOperation> getCommits() {
        return Collections.unmodifiableList(pendingCommits);
    }
}
