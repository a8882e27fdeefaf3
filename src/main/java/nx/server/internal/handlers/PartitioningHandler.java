/*
 * Splits one batch between two channels. Messages the predicate accepts go to the secondary
 * handler and the rest go to the primary, each wrapped with its index in the original list.
 * MessageBatcher.dispatch then receives both groups together with the single callback. Shutdown
 * handles the primary first and the secondary after it.
 */
package nx.server.internal.handlers;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.service.callbacks.ShutdownCallback;

import java.util.ArrayList;
import java.util.List;

import nx.remote.RemoteChannel;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.server.utils.CallEntry;
import nx.server.utils.MessageBatcher;

import one.utils.Predicate;

public class PartitioningHandler implements ShutdownChannel {

    private final RemoteChannel primaryHandler;
    private final RemoteChannel secondaryHandler;
    private final Predicate<RemoteMessage> splitPredicate;

    @Override
    public void submit(final List<RemoteMessage> messages,
	    final ListCallback<RemoteResponse> callback) {

	assert messages != null : "Passed messages should never be <null>."; //$NON-NLS-1$

	final List<CallEntry> primaryMessages = new ArrayList<CallEntry>(
		messages.size());
	final List<CallEntry> secondaryMessages = new ArrayList<CallEntry>(
		messages.size());

	// Example: for [commit, query, commit] with a commit predicate, the secondary group gets
	// entries 0 and 2 and the primary gets entry 1. An empty list makes l = -1, so both groups
	// stay empty.
	for (int i = 0, l = messages.size() - 1; i <= l; i++) {
	    final RemoteMessage message = messages.get(i);
	    final CallEntry call = new CallEntry(i, message);

	    if (splitPredicate.test(message)) {
		secondaryMessages.add(call);
	    } else {
		primaryMessages.add(call);
	    }
	}

	MessageBatcher.dispatch(primaryMessages, primaryHandler,
		secondaryMessages, secondaryHandler, callback);

    }

    @Override
    public void shutdown(final ShutdownCallback callback) {
	// Only a channel that implements ShutdownChannel is shut down; a plain RemoteChannel is
	// skipped and the next step follows at once.
	if (this.primaryHandler instanceof ShutdownChannel) {
	    ((ShutdownChannel) primaryHandler).shutdown(new PartitioningShutdownCallback(this,callback));
	    
	} else {
	    shutdownSecondary(callback);
	}
    }

    /**
     * Called directly or from PartitioningShutdownCallback after the primary succeeded. If the
     * secondary cannot be shut down, it reports success itself.
     */
    protected void shutdownSecondary(final ShutdownCallback callback) {
	if (this.secondaryHandler instanceof ShutdownChannel) {
	    ((ShutdownChannel) secondaryHandler).shutdown(callback);
	} else {
	    callback.onSuccess();
	}
    }

    public PartitioningHandler(final RemoteChannel primaryHandler,
	    final RemoteChannel secondaryHandler,
	    final Predicate<RemoteMessage> splitPredicate) {
	super();
	this.primaryHandler = primaryHandler;
	this.secondaryHandler = secondaryHandler;
	this.splitPredicate = splitPredicate;
    }

}
