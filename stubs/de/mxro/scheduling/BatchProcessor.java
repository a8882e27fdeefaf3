package de.mxro.scheduling;

import java.util.List;

/**
 * Stand-in for an outside scheduling library: receives the items of a Scheduler that are due.
 */
public interface BatchProcessor<T> {

    public void process(List<T> items);

}
