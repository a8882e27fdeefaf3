/*
 * Resumes the monitor's scheduler when the session operation started at the end of a batch ends.
 * It does so on success and on failure alike, so a failed remote call does not leave monitoring
 * suspended.
 */
package nx.sync.cache.node;

import nx.remote.callbacks.SessionCallback;

final class RemoteErrorHandler extends SessionCallback {
    final NodeMonitorListener owner;

    RemoteErrorHandler(final NodeMonitorListener owner) {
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
