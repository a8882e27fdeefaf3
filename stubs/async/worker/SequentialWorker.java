package async.worker;

import de.mxro.concurrency.Concurrency;
import de.mxro.concurrency.SimpleCallback;
import de.mxro.concurrency.TaskExecutor;

/**
 * Stand-in for an outside worker library: processes items in rounds, one round at a time, on the
 * given executor. A wake-up starts a round, or, while a round runs, another round after it. A round
 * ends when its callback is told onDone, or when the timeout has passed.
 */
public abstract class SequentialWorker {

    private final TaskExecutor executor;
    private final Concurrency concurrency;
    private long timeout;
    private int round;
    private boolean running;
    private boolean wokenDuringRound;
    private boolean shutDown;

    public abstract void processItems(WorkerCallback callback);

    public synchronized void wakeUp() {
        if (shutDown) {
            return;
        }
        if (running) {
            wokenDuringRound = true;
            return;
        }
        startRound();
    }

    private void startRound() {
        running = true;
        wokenDuringRound = false;
        final int thisRound = ++round;
        final WorkerCallback done = new WorkerCallback() {

            @Override
            public void onDone() {
                endRound(thisRound);
            }
        };
        executor.execute(new Runnable() {

            @Override
            public void run() {
                processItems(done);
            }
        });
        if (timeout > 0) {
            concurrency.timer().scheduleOnce((int) timeout, new Runnable() {

                @Override
                public void run() {
                    endRound(thisRound);
                }
            });
        }
    }

    private synchronized void endRound(final int endedRound) {
        if (!running || endedRound != round) {
            return;
        }
        running = false;
        if (wokenDuringRound && !shutDown) {
            startRound();
        }
    }

    /**
     * @param timeout
     *            milliseconds after which a round counts as ended; 0 for none
     */
    public void setTimeout(final long timeout) {
        this.timeout = timeout;
    }

    /**
     * Takes no more wake-ups and shuts the worker's executor down.
     */
    public void shutdown(final WorkerShutdownCallback callback) {
        synchronized (this) {
            shutDown = true;
        }
        executor.shutdown(new SimpleCallback() {

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(final Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public SequentialWorker(final TaskExecutor executor, final Concurrency concurrency) {
        this.executor = executor;
        this.concurrency = concurrency;
    }

}
