package de.mxro.scheduling;

/**
 * Stand-in for an outside scheduling library: told when a Scheduler resumes and when it has
 * processed a batch.
 */
public interface SchedulerCallback {

    public void onResumed();

    public void onProcessed();

}
