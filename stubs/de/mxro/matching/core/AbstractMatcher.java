package de.mxro.matching.core;

/**
 * Stand-in for an outside matching library: base of typed matchers.
 */
public abstract class AbstractMatcher<T> implements Matcher {

    @Override
    public String toString() {
        final Description description = new Description();
        describeTo(description);
        return description.toString();
    }

}
