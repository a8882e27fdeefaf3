package de.mxro.async.callbacks;

import java.util.List;

/**
 * Stand-in for an outside async library: the outcome of an operation that yields a list.
 */
public interface ListCallback<T> extends ValueCallback<List<T>> {

}
