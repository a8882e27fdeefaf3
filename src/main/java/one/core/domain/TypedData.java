package one.core.domain;

/**
 * Data of type T held by a request.
 */
public interface TypedData<T> {

}
