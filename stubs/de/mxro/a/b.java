package de.mxro.a;

import one.utils.jre.concurrency.ConcurrencyFactory;

/**
 * Stand-in for an obfuscated outside class: the JDK-backed environment a session and the seed
 * handler run on; callers also pass it as a Concurrency. a() gives its one-shot timer.
 */
public class b extends ConcurrencyFactory {

    public a a() {
        return new a() {

            @Override
            public void a(final int delayMs, final Runnable task) {
                timer().scheduleOnce(delayMs, task);
            }
        };
    }

    /**
     * Runs a task once, after the given number of milliseconds.
     */
    public interface a {

        public void a(int delayMs, Runnable task);

    }

}
