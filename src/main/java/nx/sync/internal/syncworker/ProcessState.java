package nx.sync.internal.syncworker;

import java.util.List;

import nx.sync.internal.syncworker.responses.CommitOperation;
import nx.sync.internal.syncworker.responses.CommitRequest;

/**
 * The state of the commits of a worker: requests not sent, sent and not answered, and answers not
 * yet carried out.
 */
public interface ProcessState {

	public List<CommitOperation> getInFlightCommits();

	public List<CommitRequest> getPendingOps();

	public List<CommitRequest> getUnackedOps();

	public boolean hasInFlight();

	public boolean hasPending();

	public boolean hasUnacked();

}
