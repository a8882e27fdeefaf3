package common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for an outside utility library: runs scheduled jobs one after another, in the order
 * given, on a daemon thread of its own.
 */
public class Scheduler {

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {

        @Override
        public Thread newThread(final Runnable job) {
            final Thread thread = new Thread(job, "scheduler");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void schedule(final Job job) {
        executor.execute(job);
    }

}
