package io.nextweb.common;

/**
 * How often a monitored node is checked; the same values as the client's intervals.
 */
public enum Interval {

	/**
	 * One second between checks, which is 1000 milliseconds.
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
