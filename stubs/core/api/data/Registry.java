package core.api.data;

/**
 * Stand-in for an outside client API: a registry of items of one kind. Callers use it only as a
 * type.
 */
public interface Registry<T> {

}
