/*
 * Turns the sync events for one commit request into responses for the worker. Each listener method
 * wraps the request this handler was created for, together with the event's data, in a response
 * object and passes it to the worker's onCommitResponse. A node change first notifies the worker's
 * change listener with a reference built from the node's address, and then reports a successful
 * commit. Removed versions, added versions, errors, rejections and validation failures each map to
 * their own response type.
 */
package nx.sync.internal.syncworker.process;

import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;
import nx.sync.SyncObserver;
import nx.sync.internal.syncworker.SyncEventListener;
import nx.sync.internal.syncworker.responses.CommitApplyOperation;
import nx.sync.internal.syncworker.responses.CommitImpossibleResponse;
import nx.sync.internal.syncworker.responses.CommitRequest;
import nx.sync.internal.syncworker.responses.FailureResponse;
import nx.sync.internal.syncworker.responses.SuccessfulCommitOperation;
import nx.sync.internal.syncworker.responses.SynchronizeNodeOperation;
import nx.sync.internal.syncworker.responses.UnauthorizedOperation;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

class OperationHandler implements SyncEventListener {

    final ProcessHandlerFactory factory;

    public OperationHandler(final ProcessHandlerFactory factory,
            final CommitRequest operation) {
        this.factory = factory;
        this.operation = operation;
    }

    /**
     * The request that every response from this handler refers to; ProcessHandlerFactory sets it
     * once for each handler.
     */
    private final CommitRequest operation;

    @Override
    public void onNodeChanged(
            final ChainedVersionData appliedVersion,
            final Reference<ChainedVersionData> serverVersion, final int number,
            final Reference<ChainedVersionData> sentVersion) {

        // The change listener is called before the success response is handed to the worker, so it
        // runs first.
        factory.worker.getListeners()
                .getChangeListener()
                .onChange(NodeLookup.referenceByName(appliedVersion.getNode()
                        .getAddress()));

        this.factory.worker.onCommitResponse(new SuccessfulCommitOperation(
                operation, appliedVersion, serverVersion, number, sentVersion));

    }

    @Override
    public void onVersionRemoved(final ChainedVersion version) {
        this.factory.worker.onCommitResponse(new CommitApplyOperation(operation));
    }

    @Override
    public void onVersionAdded(final ChainedVersion version) {
        this.factory.worker.onCommitResponse(new SynchronizeNodeOperation(
                operation));
    }

    @Override
    public void onError(final Throwable error) {
        this.factory.worker.onCommitResponse(new FailureResponse(operation,
                error));
    }

    @Override
    public void onRejected(final SyncObserver observer, final String message) {
        // The observer and message of the rejection are passed on unchanged.
        this.factory.worker.onCommitResponse(new UnauthorizedOperation(operation,
                observer, message));
    }

    @Override
    public void onValidationFailed(final ChainedVersionData version,
            final ValidationMessage failures) {
        // With assertions enabled, a message that is not an error fails here; only error-level
        // validation results are expected to reach this handler.
        assert ValidationMessages.isError(failures);
        this.factory.worker.onCommitResponse(new CommitImpossibleResponse(
                operation, version, failures));
    }
}
