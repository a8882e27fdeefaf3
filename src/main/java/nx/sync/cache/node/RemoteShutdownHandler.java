/*
 * Resumes the monitor's scheduler when the remote listener operation started at the end of a batch
 * ends. It does so on success and on failure alike, so a failed call does not leave monitoring
 * suspended.
 */
package nx.sync.cache.node;

import nx.remote.callbacks.ShutdownCallback;

final class RemoteShutdownHandler extends ShutdownCallback {
    final NodeMonitorListener owner;

    RemoteShutdownHandler(final NodeMonitorListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.context.cache.resume();
    }

    @Override
    public void onFailure(final Throwable cause) {
        owner.context.cache.resume();
    }
}
