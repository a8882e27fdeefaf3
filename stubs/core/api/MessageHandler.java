package core.api;

/**
 * Stand-in for an outside client API: a handler that client parts register with a session. Callers
 * use it only as a type.
 */
public interface MessageHandler {

}
