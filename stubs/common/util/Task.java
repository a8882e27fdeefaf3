package common.util;

/**
 * Stand-in for an outside utility library: a task to run.
 */
public interface Task {

    public void run();

}
