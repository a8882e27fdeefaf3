package one.core.domain;

/**
 * A running watch of a node.
 */
public interface DomainStatus {

}
