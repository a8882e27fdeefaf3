/*
 * Callback for the last batch MessageBatcher sends. Like the primary-batch callback, it files
 * responses by position in the shared ResponseAggregator and keeps surplus responses as extras,
 * but it starts no further batch. Failures go to the aggregator.
 */
package nx.server.utils;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.messages.RemoteResponse;

class SingleBatchResponseCallback implements ListCallback
{

public void handleResponses( List<RemoteResponse> responses)
    {
        if(responses.size() > requests.size())
        {
            int i = requests.size();
            while(i <= responses.size() - 1) 
            {
                aggregator.add(responses.get(i));
                i++;
            }
        }
        // Only the first min(responses, requests) requests get a response; for example, 1 response
        // for 3 requests fills just the first request's position.
        int i = 0;
        for(int maxIndex = Math.min(responses.size(), requests.size()) - 1; i <= maxIndex; i++)
            aggregator.putResponse(((CallEntry)requests.get(i)).position, responses.get(i));

    }

    @Override
public void onFailure( Throwable t)
    {
        aggregator.fail(t);
    }

    @Override
public void onSuccess( Object t)
    {
        handleResponses((List) t);
    }

    private final List requests;

    private final ResponseAggregator aggregator;

    SingleBatchResponseCallback(List requests, ResponseAggregator aggregator)
    {
        this.requests = requests;
        this.aggregator = aggregator;
    }

}
