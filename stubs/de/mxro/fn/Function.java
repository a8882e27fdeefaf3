package de.mxro.fn;

/**
 * Stand-in for an outside functional library: turns an input into an output.
 */
public interface Function<I, O> {

    O apply(I input);

}
