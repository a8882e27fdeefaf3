package de.mxro.fn;

/**
 * Stand-in for an outside functional library: does something with a value.
 */
public interface Closure<T> {

    void apply(T value);

}
