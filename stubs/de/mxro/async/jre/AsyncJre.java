package de.mxro.async.jre;

import de.mxro.async.Deferred;
import de.mxro.async.callbacks.ValueCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for an outside async library: blocks the calling thread until a deferred reports,
 * whichever thread the report comes from.
 */
public class AsyncJre {

    public static <T> T waitFor(final Deferred<T> deferred) {
        final CountDownLatch latch = new CountDownLatch(1);
        final Object[] result = new Object[1];
        final Throwable[] failure = new Throwable[1];

        deferred.get(new ValueCallback<T>() {

            @Override
            public void onSuccess(final T value) {
                result[0] = value;
                latch.countDown();
            }

            @Override
            public void onFailure(final Throwable t) {
                failure[0] = t;
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }

        if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }

        @SuppressWarnings("unchecked")
        final T value = (T) result[0];
        return value;
    }

}
