/*
 * Forwards each submitted batch to its inner connection, but wraps the callback in a
 * HoldingCallback. Successful responses are then stored in pendingResponses instead of being
 * delivered, while failures still reach the caller. Shutdown reports success at once without
 * touching the connection.
 */
package nx.server.utils;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.service.callbacks.ShutdownCallback;

import java.util.ArrayList;
import java.util.List;

import nx.remote.RemoteChannel;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

public class CallbackHoldingConnection implements ShutdownChannel
{

    @Override
public void submit( List<RemoteMessage> messages, ListCallback<RemoteResponse> callback)
    {
        connection.submit(messages,  new HoldingCallback(this, callback));
    }

    @Override
public void shutdown( ShutdownCallback callback)
    {
        callback.onSuccess();
    }

    protected RemoteChannel connection;

    protected List<PendingResponse> pendingResponses;

    static class PendingResponseList extends ArrayList<PendingResponse>
    {

        CallbackHoldingConnection owner;

    }

}
