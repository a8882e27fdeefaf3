package one.core.api.requests.consumers;

/**
 * Final step of a request: accepting the callback runs the request.
 */
public interface CallbackConsumer<T> {

    /**
     * The request runs inside accept, so every other setting must come first.
     */
    void accept(T callback);

}
