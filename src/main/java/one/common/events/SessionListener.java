package one.common.events;

/**
 * Listens to a remote session.
 */
public interface SessionListener {

}
