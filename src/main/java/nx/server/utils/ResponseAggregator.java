/*
 * Collects responses from one or more batches into a single list for one callback. Positioned
 * responses are stored by index until CollectionsUtils.isMapComplete reports the map complete for
 * expectedCount. They are then delivered in the order CollectionsUtils.toOrderedList gives,
 * followed by any extra responses. If a failure comes first, it is delivered instead. The
 * completed flag makes the callback fire at most once.
 */
package nx.server.utils;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.fn.collections.CollectionsUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import nx.remote.messages.RemoteResponse;

class ResponseAggregator
{

/**
 * Extras do not count toward expectedCount. They are appended only when a later putResponse
 * completes the result, so extras added after completion are not delivered.
 */
public void add( RemoteResponse response)
    {
        pendingResponses.add(response);
    }

    public void putResponse(int index, RemoteResponse response)
    {
        // Responses that arrive after success or failure are dropped.
        if(completed)
            return;
        // A second response for the same index is an error only with assertions on; otherwise it
        // replaces the first.
        if(!assertionsDisabled && responsesByIndex.containsKey(Integer.valueOf(index)))
            throw new AssertionError((new StringBuilder()).append("Response with index [").append(index).append("] is already defined in response list.\n").append("  Response: ").append(response).append("\n").append("  Curent list: ").append(responsesByIndex).toString());
        responsesByIndex.put(Integer.valueOf(index), response);
        if(CollectionsUtils.isMapComplete(responsesByIndex, expectedCount))
        {
            // ordered responses first, followed by the extra responses
            List responses = CollectionsUtils.toOrderedList(responsesByIndex);
            Iterator iterator = pendingResponses.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                RemoteResponse additional = (RemoteResponse)iterator.next();
                responses.add(additional);
            } while(true);
            completed = true;
            callback.onSuccess(responses);
            return;
        } else
        {
            return;
        }
    }

    /**
     * Only the first of fail and a completing putResponse reaches the callback.
     */
    public void fail(Throwable t)
    {
        if(completed)
        {
            return;
        } else
        {
            completed = true;
            callback.onFailure(t);
            return;
        }
    }

    final ListCallback<RemoteResponse> callback;

    final Map<Integer, RemoteResponse> responsesByIndex;

    final List<RemoteResponse> pendingResponses;

    final int expectedCount;

    boolean completed;

    private static final boolean assertionsDisabled = !MessageBatcher.class.desiredAssertionStatus();

    public ResponseAggregator(ListCallback<RemoteResponse> callback, int expectedCount)
    {
        this.callback = callback;
        responsesByIndex = new HashMap<Integer,RemoteResponse>();
        this.expectedCount = expectedCount;
        completed = false;
        pendingResponses = new LinkedList<RemoteResponse>();
    }

}
