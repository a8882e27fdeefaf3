/*
 * Pair, with final fields, of a batch of responses and the callback it was meant for;
 * HoldingCallback stores these in CallbackHoldingConnection's pending list.
 */
package nx.server.utils;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.messages.RemoteResponse;

public class PendingResponse
{

    public final List<RemoteResponse> responses;

    public final ListCallback<RemoteResponse> callback;

    public PendingResponse(List<RemoteResponse> responses, ListCallback<RemoteResponse> callback)
    {
        this.responses = responses;
        this.callback = callback;
    }

}
