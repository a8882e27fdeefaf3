package common.util;

/**
 * Stand-in for an outside utility library: a unit of work for a Scheduler.
 */
public interface Job extends Runnable {

}
