package de.mxro.concurrency;

import java.util.Queue;

/**
 * Stand-in for an outside concurrency library: hands out executors, thread-safe collections and a
 * timer.
 */
public interface Concurrency {

    public ExecutorFactory executors();

    public CollectionFactory collections();

    public Timer timer();

    public interface ExecutorFactory {

        public TaskExecutor newParallelExecutor(int threads, Object owner);

        public TaskExecutor newSingleThreadExecutor(Object owner);

    }

    public interface CollectionFactory {

        /**
         * @return a queue that may be used from several threads at once
         */
        public <T> Queue<T> newQueue(Class<T> itemType);

    }

    public interface Timer {

        /**
         * Runs the task once, after the given number of milliseconds.
         */
        public void scheduleOnce(int delayMs, Runnable task);

    }

}
