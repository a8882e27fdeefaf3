package de.mxro.scheduling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for an outside scheduling library: each item falls due every interval (ms); the due
 * items are handed to the processor as one batch on the executor, one batch at a time and none
 * while suspended. An item counts as processing from when it falls due until its batch is done.
 */
public class Scheduler<T> {

    private final Executor executor;
    private final BatchProcessor<T> processor;
    private final Timer timer = new Timer(true);
    private final Map<T, TimerTask> timers = new HashMap<T, TimerTask>();
    private final Set<T> due = new LinkedHashSet<T>();
    private final Set<T> processing = new LinkedHashSet<T>();
    private final List<SchedulerCallback> callbacks = new CopyOnWriteArrayList<SchedulerCallback>();
    private boolean suspended;

    public synchronized void add(final int interval, final T item) {
        final TimerTask task = new TimerTask() {

            @Override
            public void run() {
                markDue(item);
            }
        };
        final TimerTask previous = timers.put(item, task);
        if (previous != null) {
            previous.cancel();
        }
        timer.schedule(task, interval, interval);
    }

    /**
     * Makes the item due now and from now on every interval.
     */
    public void reschedule(final int interval, final T item) {
        add(interval, item);
        markDue(item);
    }

    /**
     * Makes the item fall due no more.
     */
    public synchronized void remove(final T item) {
        final TimerTask task = timers.remove(item);
        if (task != null) {
            task.cancel();
        }
        due.remove(item);
    }

    private void markDue(final T item) {
        synchronized (this) {
            due.add(item);
        }
        dispatch();
    }

    private void dispatch() {
        final List<T> batch;
        synchronized (this) {
            if (suspended || !processing.isEmpty() || due.isEmpty()) {
                return;
            }
            batch = new ArrayList<T>(due);
            due.clear();
            processing.addAll(batch);
        }
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    processor.process(batch);
                } finally {
                    synchronized (Scheduler.this) {
                        processing.clear();
                    }
                    for (final SchedulerCallback callback : callbacks) {
                        callback.onProcessed();
                    }
                    dispatch();
                }
            }
        });
    }

    public synchronized boolean isProcessing(final T item) {
        return due.contains(item) || processing.contains(item);
    }

    public synchronized boolean isSuspended() {
        return suspended;
    }

    public synchronized void suspend() {
        suspended = true;
    }

    public void resume() {
        synchronized (this) {
            suspended = false;
        }
        for (final SchedulerCallback callback : callbacks) {
            callback.onResumed();
        }
        dispatch();
    }

    public void addCallback(final SchedulerCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(final SchedulerCallback callback) {
        callbacks.remove(callback);
    }

    public Scheduler(final Class<T> itemType, final Executor executor,
            final BatchProcessor<T> processor) {
        this.executor = executor;
        this.processor = processor;
    }

}
