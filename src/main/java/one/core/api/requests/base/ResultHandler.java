package one.core.api.requests.base;

/**
 * Makes the operation that carries out a request.
 */
public interface ResultHandler<T> {

    /**
     * Called on every run by RequestBase.execute, with the request itself.
     */
    Operation<T> create(Request<T> forRequest);

}
