package one.core.api.callbacks;

/**
 * Receives the changes of a node watched at an interval.
 */
public abstract class IntervalCallback {

}
