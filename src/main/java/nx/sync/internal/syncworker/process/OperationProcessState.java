/*
 * Derives read-only views of commit progress from a shared OperationQueues and never changes it.
 * Pending requests are those queued but not yet marked sent. Unacknowledged requests are sent ones
 * that no received commit refers to yet. In-flight commits are the received commits that line up
 * with the queued requests in queue order. Each call builds new lists, so every has* check
 * recomputes its whole view.
 */
package nx.sync.internal.syncworker.process;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nx.sync.internal.syncworker.ProcessState;
import nx.sync.internal.syncworker.responses.CommitOperation;
import nx.sync.internal.syncworker.responses.CommitRequest;

public class OperationProcessState implements ProcessState {

    private final OperationQueues queues;

    public List<CommitOperation> getInFlightCommits() {
        final List<CommitOperation> o = queues.getCommits();

        final List<CommitOperation> inflight = new LinkedList<CommitOperation>();

        // The copy is what filterCommits searches, so the result is built from a snapshot of the
        // commits.
        inflight.addAll(o);

        return filterCommits(inflight);
    }

    public final boolean hasInFlight() {
        if (getInFlightCommits().size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    public final boolean hasPending() {
        if (getPendingOps().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public final List<CommitRequest> getPendingOps() {
        final List<CommitRequest> queued = queues.getPendingOps();
        final List<CommitRequest> sent = queues.getSentOps();

        final List<CommitRequest> result = new ArrayList<CommitRequest>(queued
                .size());

        result.addAll(queued);

        // removeAll compares with equals, so a queued request is dropped when any sent entry
        // equals it.
        result.removeAll(sent);

        // With assertions enabled, this checks that the remaining pending requests already form an
        // unbroken run in queue order.
        assert this.filterOps(result)
                .equals(result);

        return result;
    }

    // Follows the queued requests in order and collects the matching commits,
    // stopping at the first request without one once a match was found.
    private final List<CommitOperation> filterCommits(
            final List<CommitOperation> commits) {

        final List<CommitRequest> ops = queues.getPendingOps();

        boolean foundOp = false;
        final List<CommitOperation> result = new ArrayList<CommitOperation>(
                commits.size());
        // Example: queued versions A, B, C with commits for A and C gives [A], because B breaks
        // the run; commits for only B and C give [B, C], because the unmatched A comes before any
        // match. The result follows queue order, and versions are compared by identity.
        CHKOPS: for (final CommitRequest o : ops) {

            boolean foundC = false;
            for (CommitOperation c : commits) {
                if (c.getRequest()
                        .getVersion() == o.getVersion()) {
                    foundOp = true;
                    foundC = true;
                    result.add(c);
                    break;
                }
            }
            if (foundOp) {
                if (foundC) {

                } else {
                    break CHKOPS;
                }
            }
        }

        return result;
    }

    // Same as filterCommits, applied to requests.
    private final List<CommitRequest> filterOps(
            final List<CommitRequest> ops) {

        final List<CommitRequest> opsActive = queues.getPendingOps();

        boolean foundOp = false;
        final List<CommitRequest> result = new ArrayList<CommitRequest>(
                ops.size());
        CHKOPS: for (final CommitRequest o : opsActive) {

            boolean foundC = false;
            for (final CommitRequest o2 : ops) {
                if (o2.getVersion() == o.getVersion()) {
                    foundOp = true;
                    foundC = true;
                    result.add(o2);
                    break;
                }
            }
            if (foundOp) {
                if (foundC) {

                } else {
                    break CHKOPS;
                }
            }
        }

        return result;
    }

    /**
     * Sent requests minus those that a received commit refers to.
     */
    public final List<CommitRequest> getUnackedOps() {
        final List<CommitRequest> sent = queues.getSentOps();
        final List<CommitOperation> handled = queues.getCommits();

        final List<CommitRequest> unacked = new LinkedList<CommitRequest>();

        unacked.addAll(sent);
        for (final CommitOperation o : handled) {
            // remove drops only the first equal entry, so each commit acknowledges at most one
            // sent request.
            unacked.remove(o.getRequest());
        }

        return unacked;
    }

    public final boolean hasUnacked() {
        if (getUnackedOps().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public OperationProcessState(final OperationQueues queues) {
        this.queues = queues;
    }
}
