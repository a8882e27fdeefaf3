package one.core.api;

/**
 * The client API that a request was made by.
 */
public interface RequestScope {

}
