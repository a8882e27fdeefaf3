package one.core.callback.result;

/**
 * A node that is not defined.
 */
public class SingleReferenceResult {

}
