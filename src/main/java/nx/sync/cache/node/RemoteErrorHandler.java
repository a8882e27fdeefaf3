package nx.sync.cache.node;

import nx.remote.callbacks.SessionCallback;

/**
 * Resumes the scheduler on either outcome, so a failed session call does not stop monitoring.
 */
final class RemoteErrorHandler extends SessionCallback {
    final NodeMonitorListener spec;

    RemoteErrorHandler(final NodeMonitorListener spec) {
        super();
        this.spec = spec;
    }

    @Override
    public void onSuccess() {
        spec.context.cache.resume();
    }

    @Override
    public void onFailure(final Throwable cause) {
        spec.context.cache.resume();
    }
}
