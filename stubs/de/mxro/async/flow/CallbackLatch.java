package de.mxro.async.flow;

/**
 * Stand-in for an outside async library: counts reports from a fixed number of operations;
 * onCompleted after that many successes, or onFailed once on the first failure.
 */
public abstract class CallbackLatch {

    private int remaining;
    private boolean done;

    public CallbackLatch(final int expected) {
        this.remaining = expected;
    }

    public abstract void onCompleted();

    public abstract void onFailed(Throwable t);

    public void registerSuccess() {
        synchronized (this) {
            if (done) {
                return;
            }
            remaining--;
            if (remaining > 0) {
                return;
            }
            done = true;
        }
        onCompleted();
    }

    public void registerFail(final Throwable t) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        onFailed(t);
    }

}
