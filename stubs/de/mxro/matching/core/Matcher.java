package de.mxro.matching.core;

/**
 * Stand-in for an outside matching library: decides whether an object matches.
 */
public interface Matcher {

    boolean matches(Object object);

    void describeTo(Description description);

}
