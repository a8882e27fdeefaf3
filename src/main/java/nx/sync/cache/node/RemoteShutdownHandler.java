package nx.sync.cache.node;

import nx.remote.callbacks.ShutdownCallback;

/**
 * Resumes the scheduler on either outcome, so a failed remote call does not stop monitoring.
 */
final class RemoteShutdownHandler extends ShutdownCallback {
    final NodeMonitorListener spec;

    RemoteShutdownHandler(final NodeMonitorListener spec) {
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
