package de.mxro.matching.core;

import java.io.Serializable;

/**
 * Stand-in for an outside matching library: combining matchers.
 */
public class Matchers {

    public static Matcher allOf(final Matcher... matchers) {
        return new Combined(matchers);
    }

    public static Matcher not(final Matcher matcher) {
        return new Not(matcher);
    }

    public static Matcher equalTo(final Object expected) {
        return new EqualTo(expected);
    }

    private static class Combined extends AbstractMatcher<Object> implements Serializable {
        private static final long serialVersionUID = 1L;
        private final Matcher[] matchers;

        Combined(final Matcher[] matchers) {
            this.matchers = matchers;
        }

        @Override
        public boolean matches(final Object object) {
            for (final Matcher matcher : matchers) {
                if (!matcher.matches(object)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void describeTo(final Description description) {
            description.appendText("all of");
            for (final Matcher matcher : matchers) {
                description.appendText(" (");
                matcher.describeTo(description);
                description.appendText(")");
            }
        }
    }

    private static class Not extends AbstractMatcher<Object> implements Serializable {
        private static final long serialVersionUID = 1L;
        private final Matcher matcher;

        Not(final Matcher matcher) {
            this.matcher = matcher;
        }

        @Override
        public boolean matches(final Object object) {
            return !matcher.matches(object);
        }

        @Override
        public void describeTo(final Description description) {
            description.appendText("not ");
            matcher.describeTo(description);
        }
    }

    private static class EqualTo extends AbstractMatcher<Object> implements Serializable {
        private static final long serialVersionUID = 1L;
        private final Object expected;

        EqualTo(final Object expected) {
            this.expected = expected;
        }

        @Override
        public boolean matches(final Object object) {
            return expected == null ? object == null : expected.equals(object);
        }

        @Override
        public void describeTo(final Description description) {
            description.appendText("equal to " + expected);
        }
    }

}
