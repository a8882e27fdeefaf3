package one.core.nodes;

/**
 * An authorization token.
 */
public interface OneToken {

}
