package one.utils.jre.concurrency;

import de.mxro.concurrency.Concurrency;
import de.mxro.concurrency.SimpleCallback;
import de.mxro.concurrency.TaskExecutor;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for an outside utility library: a Concurrency backed by JDK thread pools, a concurrent
 * queue and a scheduled executor. All threads are daemon threads named after their owner.
 */
public class ConcurrencyFactory implements Concurrency {

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(threads("timer"));

    @Override
    public ExecutorFactory executors() {
        return new ExecutorFactory() {

            @Override
            public TaskExecutor newParallelExecutor(final int count, final Object owner) {
                return wrap(Executors.newFixedThreadPool(count,
                        threads(owner.getClass().getSimpleName())));
            }

            @Override
            public TaskExecutor newSingleThreadExecutor(final Object owner) {
                return wrap(Executors.newSingleThreadExecutor(
                        threads(owner.getClass().getSimpleName())));
            }
        };
    }

    @Override
    public CollectionFactory collections() {
        return new CollectionFactory() {

            @Override
            public <T> Queue<T> newQueue(final Class<T> itemType) {
                return new ConcurrentLinkedQueue<T>();
            }
        };
    }

    @Override
    public Timer timer() {
        return new Timer() {

            @Override
            public void scheduleOnce(final int delayMs, final Runnable task) {
                timer.schedule(task, delayMs, TimeUnit.MILLISECONDS);
            }
        };
    }

    private static ThreadFactory threads(final String name) {
        return new ThreadFactory() {

            @Override
            public Thread newThread(final Runnable task) {
                final Thread thread = new Thread(task, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    /**
     * Shutdown lets queued tasks finish; the callback is told from a separate thread, so a task
     * of the executor itself may shut it down.
     */
    private static TaskExecutor wrap(final ExecutorService service) {
        return new TaskExecutor() {

            @Override
            public void execute(final Runnable task) {
                service.execute(task);
            }

            @Override
            public void shutdown(final SimpleCallback callback) {
                service.shutdown();
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            service.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                            callback.onSuccess();
                        } catch (final InterruptedException e) {
                            callback.onFailure(e);
                        }
                    }
                }).start();
            }
        };
    }

}
