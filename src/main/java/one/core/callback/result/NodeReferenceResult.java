package one.core.callback.result;

/**
 * The node a statement produced.
 */
public class NodeReferenceResult<T> {

}
