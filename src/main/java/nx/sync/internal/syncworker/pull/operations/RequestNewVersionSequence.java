/*
 * Registers the node as pending in the store, with a callback built for this sequence, and then
 * finishes the sequence.
 */
package nx.sync.internal.syncworker.pull.operations;

import nx.core.nodes.v01.Reference;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;

public class RequestNewVersionSequence extends OperationSequence<RequestNewVersionOperation> {

	@Override
	public void execute(final PullContext context) {
		final Reference<?> reference = getReference();

		// The pending callback comes from the context's child callback factory, made for this
		// sequence.
		context.getWorker().getContext().getStore().registerPending(reference, context.getChildCallbacks().create(this));

		PullOperations.finish(this, context);
	}

	public RequestNewVersionSequence(final RequestNewVersionOperation startOperation) {
		super(startOperation);
	}

}
