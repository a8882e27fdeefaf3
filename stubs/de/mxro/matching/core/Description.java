package de.mxro.matching.core;

/**
 * Stand-in for an outside matching library: collects the text that describes a matcher.
 */
public class Description {

    private final StringBuilder text = new StringBuilder();

    public Description appendText(final String value) {
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }

}
