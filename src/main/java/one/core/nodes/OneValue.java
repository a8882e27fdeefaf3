package one.core.nodes;

/**
 * A node that holds a plain value.
 */
public interface OneValue {

}
