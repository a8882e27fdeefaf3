package one.core.callback;

import one.core.callback.result.NodeReferenceResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ValueResult;

/**
 * Receives the outcome of a statement on a node: the node, a refusal, a value result or a
 * failure.
 */
public abstract class NodeResultCallback<T> {

    public abstract void onNode(NodeReferenceResult<T> result);

    public abstract void onError(ObjectNameResult result);

    /**
     * Ignored unless overridden.
     */
    public void onValue(final ValueResult result) {
    }

    public abstract void onFailure(Throwable t);

}
