package de.mxro.concurrency;

import java.util.concurrent.Executor;

/**
 * Stand-in for an outside concurrency library: an executor that runs tasks on its own threads and
 * reports when it has been shut down and all its tasks have finished.
 */
public interface TaskExecutor extends Executor {

    public void shutdown(SimpleCallback callback);

}
