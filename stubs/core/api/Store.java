package core.api;

/**
 * Stand-in for an outside client API: the store of a client session. Callers use it only as a
 * type.
 */
public interface Store {

}
