/*
 * Callback that CallbackHoldingConnection hands to its inner connection. On success it stores the
 * responses, together with the caller's callback, as a PendingResponse in the owner's list instead
 * of answering. A failure goes straight to the caller's callback.
 */
package nx.server.utils;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.messages.RemoteResponse;

class HoldingCallback implements ListCallback
{

public void collect( List<RemoteResponse> responses)
    {
        // responses are held by the owner instead of being passed on
        owner.pendingResponses.add(new PendingResponse(responses, callback));
    }

    @Override
public void onFailure( Throwable t)
    {
        callback.onFailure(t);
    }

    @Override
public void onSuccess( Object t)
    {
        collect((List) t);
    }

    final CallbackHoldingConnection owner;

    private final ListCallback callback;

    HoldingCallback(CallbackHoldingConnection owner, ListCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

}
