/*
 * Echoes dummy requests. For each message it builds a DummyResponseData carrying the same payload,
 * keeping the input order, and passes the whole list to onSuccess in one call. An empty list
 * yields an empty response list.
 */
package nx.server.internal.handlers;

import de.mxro.async.callbacks.ListCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nx.remote.RemoteChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.DummyMessageData;
import nx.remote.messages.v01.DummyResponseData;

/**
 * Sends dummy responses for dummy request messages.
 * 
 */
public class DummyRequestHandler implements RemoteChannel {

    @Override
    public void submit(final List<RemoteMessage> messages,
	    final ListCallback<RemoteResponse> callback) {

	final List<RemoteResponse> responses = new ArrayList<RemoteResponse>(
		messages.size());
	for (final RemoteMessage m : messages) {
	    // Every message must be a DummyMessageData, since any other type makes this cast throw;
	    // createFromSource routes only such messages here.
	    final DummyMessageData dummy = (DummyMessageData) m;
	    final Serializable payload = dummy.payload;
	    final DummyResponseData response = new DummyResponseData();
	    response.payload = payload;
	    responses.add(response);
	}

	callback.onSuccess(responses);

    }

}
