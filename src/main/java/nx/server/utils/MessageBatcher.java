/*
 * Sends two lists of CallEntry requests over two channels and gives one callback a single response
 * list ordered by the entries' positions. The primary list goes first. Its BatchResponseCallback
 * then calls dispatchRemaining, which sends the secondary list with a SingleBatchResponseCallback,
 * and both callbacks feed one ResponseAggregator.
 */
package nx.server.utils;

import de.mxro.async.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nx.remote.RemoteChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

public class MessageBatcher
{

    public static void dispatch(List<CallEntry> primaryRequests, RemoteChannel primaryConnection, List<CallEntry> secondaryRequests, RemoteChannel secondaryConnection, ListCallback<RemoteResponse> cb)
    {
        // The aggregator expects one response per entry across both lists; for example, 2 primary
        // and 3 secondary entries give an expected count of 5.
        ResponseAggregator aggregator = new ResponseAggregator(cb, primaryRequests.size() + secondaryRequests.size());
        if(primaryRequests.size() > 0)
        {
            // the secondary requests are sent once the primary ones have been answered
            primaryConnection.submit(toMessages(primaryRequests), new BatchResponseCallback(primaryRequests, aggregator, secondaryRequests, secondaryConnection));
        } else
        {
            // With no primary entries, the secondary list is sent at once.
            dispatchRemaining(secondaryRequests, secondaryConnection, aggregator);
        }
    }

    static void dispatchRemaining(List<CallEntry> secondaryRequests, RemoteChannel secondaryConnection, ResponseAggregator aggregator)
    {
        // With both lists empty nothing is submitted, so the empty batch is answered here.
        if(secondaryRequests.size() > 0)
            secondaryConnection.submit(toMessages(secondaryRequests), new SingleBatchResponseCallback(secondaryRequests, aggregator));
        else if(aggregator.expectedCount == 0)
            aggregator.callback.onSuccess(new ArrayList<RemoteResponse>());
    }

    /**
     * Keeps the entries' order, so response i of a batch matches entry i.
     */
    public static List<RemoteMessage> toMessages(List<CallEntry> entries)
    {
        List<RemoteMessage> messages = new ArrayList<RemoteMessage>(entries.size());
        for(Iterator iterator = entries.iterator(); iterator.hasNext();)
        {
            CallEntry entry = (CallEntry)iterator.next();
            messages.add(entry.message);
        }

        return messages;
    }

}
