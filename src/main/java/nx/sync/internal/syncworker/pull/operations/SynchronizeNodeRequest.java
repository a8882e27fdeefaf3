package nx.sync.internal.syncworker.pull.operations;

import nx.core.nodes.v01.Reference;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.internal.syncworker.pull.PullContext;

/**
 * A request to bring one node reference in line with the server; it picks which pull operation
 * handles it.
 */
public class SynchronizeNodeRequest {

    private final Reference<?> reference;
    public Reference<?> getReference() {
        return reference;
    }

    private final SyncEventHandler callback;
    public SyncEventHandler getCallback() {
        return callback;
    }

    /**
     * Every option value must have a case here; a new enum constant without one ends in
     * IllegalStateException.
     */
    public final PullOperation createOperation(final PullContext context) {
        final PullOperationOption option = chooseOption(context);

        switch (option) {
        case REQUEST_NEW_VERSION:
            return new RequestNewVersionOperation(this);
        case RESOLVE_NODE: {
            return new ResolveNodeOperation(this);
        }
        default:
            throw new IllegalStateException("Unsupported operation option: [" + option + "]");
        }

    }

    /**
     * Only a node that is resolved, and not in the local network, or is neither defined nor in the
     * local network, is resolved on the device; every other combination asks the server for a new
     * version.
     */
    private final PullOperationOption chooseOption(final PullContext context) {

        assert this.reference != null : "Cannot synchronize reference <null>";

        // isDefined is checked in the local network, isResolved against the versions received from
        // the server.
        final boolean isDefined = context.getWorker().getAddressableMatcher().matches(reference);
        final boolean isResolved = context.getWorker().getVersionCache().isResolved(reference);
        final boolean inLocalNetwork = context.getWorker().getAddressableMatcher().matches(reference);

        // This branch and the next give the same result; the local network test does not change
        // the outcome once the node is defined but not resolved.
        if (isDefined && !isResolved && inLocalNetwork) {
            assert inLocalNetwork : "Node defined in local network but not resolved.\n  Node: [" + reference + "]";
            return PullOperationOption.REQUEST_NEW_VERSION;
        } else if (isDefined && !isResolved) {
            return PullOperationOption.REQUEST_NEW_VERSION;
        } else if (!isDefined && inLocalNetwork) {
            return PullOperationOption.REQUEST_NEW_VERSION;
        } else if (isResolved) {
            if (!inLocalNetwork) {
                return PullOperationOption.RESOLVE_NODE;
            } else {
                return PullOperationOption.REQUEST_NEW_VERSION;
            }
        } else {
            // Reaching here means not defined, not resolved and not in the local network.
            assert inLocalNetwork == false;
            return PullOperationOption.RESOLVE_NODE;
        }

    }

    public SynchronizeNodeRequest(final Reference<?> reference, final SyncEventHandler callback) {
        super();
        this.reference = reference;
        this.callback = callback;
    }

    /**
     * Enumeration of the various different execution options when a node should be synchronized.
     */
    enum PullOperationOption {

        /**
         * The node needs to be defined explicitly on the server. Sync operation will therefore involve communication
         * with the server.
         */
        REQUEST_NEW_VERSION,

        /**
         * The node has to be marked as resolved and correspondingly nodes have to be resolved on the device.
         * No communication with the server is needed.
         */
        RESOLVE_NODE

    }

}
