package one.core.api.requests.base;

/**
 * A request whose operation yields a result of type T.
 */
public interface Request<T> {

}
