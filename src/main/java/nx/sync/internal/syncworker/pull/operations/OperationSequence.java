/*
 * Groups the pull operations for one node, starting from the operation given to the constructor,
 * and holds an optional listener for their results; subclasses decide in execute what the pull
 * does.
 */
package nx.sync.internal.syncworker.pull.operations;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import nx.core.nodes.v01.Reference;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.internal.syncworker.pull.PullContext;

public abstract class OperationSequence<GOperation extends PullOperation> {

    private final List<GOperation> operations = new LinkedList<GOperation>();

    private SyncEventHandler listener;

    public abstract void execute(final PullContext context);

    /**
     * The first operation always exists, since the constructor adds it and the list is never
     * shrunk, so the reference comes from its request.
     */
    public Reference<?> getReference() {
        return operations.get(0).getRequest().getReference();
    }

    public List<GOperation> getOperations() {
        // Read-only view; additions go through addOperation.
        return Collections.unmodifiableList(operations);
    }

    public void addOperation(final PullOperation operation) {
        // The cast is unchecked, so the list accepts any PullOperation.
        operations.add((GOperation) operation);
    }

    /**
     * The handler that is told every result of the sequence besides the request's own.
     */
    public SyncEventHandler getListener() {
        return listener;
    }

    public void setListener(final SyncEventHandler listener) {
        this.listener = listener;
    }

    public OperationSequence(final GOperation initial) {
        operations.add(initial);
    }

}
