/*
 * Callback for the first batch that MessageBatcher.dispatch sends. It files each response under
 * its request's position in the shared ResponseAggregator and then starts the secondary batch on
 * the secondary connection. A failure goes to the aggregator instead, and then no secondary batch
 * is sent.
 */
package nx.server.utils;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.RemoteChannel;
import nx.remote.messages.RemoteResponse;

class BatchResponseCallback implements ListCallback
{

public void handleResponses( List<RemoteResponse> responses)
    {
        // responses beyond the number of requests are kept as extra responses
        if(responses.size() > originals.size())
        {
            // Extras are added before the positioned responses, so they are already held if the
            // last putResponse completes the result.
            int i = originals.size();
            while(i <= responses.size() - 1) 
            {
                aggregator.add(responses.get(i));
                i++;
            }
        }
        int i = 0;
        // Response i belongs to request i. For example, with 3 responses for 2 requests at
        // positions 0 and 4, responses 0 and 1 fill positions 0 and 4, and response 2 becomes an
        // extra.
        for(int maxIndex = Math.min(responses.size(), originals.size()) - 1; i <= maxIndex; i++)
            aggregator.putResponse(((CallEntry)originals.get(i)).position, responses.get(i));

        MessageBatcher.dispatchRemaining(secondaryRequests, connection, aggregator);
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

    private final List originals;

    private final ResponseAggregator aggregator;

    private final List secondaryRequests;

    private final RemoteChannel connection;

    BatchResponseCallback(List originals, ResponseAggregator aggregator, List secondaryRequests, RemoteChannel connection)
    {
        this.originals = originals;
        this.aggregator = aggregator;
        this.secondaryRequests = secondaryRequests;
        this.connection = connection;
    }

}
