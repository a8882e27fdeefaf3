package nx.sync.internal.syncworker.reverts;

import java.util.ArrayList;
import java.util.List;

/**
 * The revert requests of a worker that are not settled yet, in the order they were made. A result
 * for the version of a request, or an update of the request, settles it.
 */
public class RevertQueue {

	private final List<RevertRequest> open = new ArrayList<RevertRequest>();

	public synchronized void enqueue(final Object item) {
		if (item instanceof RevertRequest) {
			open.add((RevertRequest) item);
		} else if (item instanceof RevertUpdate) {
			// RevertRequest has no equals of its own, so only that same request object is removed.
			open.remove(((RevertUpdate) item).getRequest());
		} else {
			// A copy is iterated so that requests can be removed from open without a
			// ConcurrentModificationException.
			for (final RevertRequest request : new ArrayList<RevertRequest>(open)) {
				if (request.getVersion().equals(((RevertResult) item).getVersion())) {
					open.remove(request);
				}
			}
		}
	}

	public synchronized boolean isEmpty() {
		return open.isEmpty();
	}

}
