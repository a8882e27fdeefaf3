package com.zallavo.configurationshared;

/**
 * How often a watched node is checked.
 */
public enum Interval {

    /**
     * One second between checks; getMilliseconds gives 1000.
     */
    FAST(1000);

    private final int milliseconds;

    private Interval(final int milliseconds) {
        this.milliseconds = milliseconds;
    }

    public int getMilliseconds() {
        return milliseconds;
    }
}
