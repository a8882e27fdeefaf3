/*
 * Answers seed messages by asking a SeedResultListener for a seed, one message of a batch at a
 * time. handleFrom starts a message, and its SeedResponseCallback starts the next one once an
 * answer has come back, so the seed requests of one batch never run side by side. pending counts
 * requests handed to the listener and not yet answered. shutdown waits on that count, while
 * shuttingDown makes later submits fail at once.
 */
package nx.server.seed.handler;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.async.callbacks.ValueCallback;
import de.mxro.async.flow.CallbackMap;
import de.mxro.service.callbacks.ShutdownCallback;

import java.util.List;

import nx.remote.ShutdownChannel;
import nx.remote.checks.RequestMessageChecker;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.server.seed.SeedResultListener;

import one.utils.jre.concurrency.ConcurrencyFactory;

public class SeedHandler implements ShutdownChannel {
	private final ConcurrencyFactory scheduler;
	private final SeedResultListener factory;
	/**
	 * Incremented in handleSeed, decremented by SeedResultCallback and read by shutdown.
	 */
	volatile int pending;
	private volatile boolean shuttingDown;

	@Override
	public void submit(final List<RemoteMessage> messages,
			final ListCallback<RemoteResponse> callback) {

		if (shuttingDown) {
			
			// Once shutdown has begun, the whole batch fails rather than each message on its own.
			callback.onFailure(new Exception("Seed handler is currently reinitializing. Please try in a few minutes."));
			return;
		}

		handleFrom(0, messages,
				new CallbackMap<RemoteMessage, RemoteResponse>(messages, callback));
	}

	final void handleFrom(int at, final List<RemoteMessage> messages,
			final CallbackMap<RemoteMessage, RemoteResponse> callbackMap) {

		// End of the batch; the responses themselves are delivered through the CallbackMap's
		// per-message callbacks.
		if (at >= messages.size()) {
			return;
		}

		final RemoteMessage message = messages.get(at);

		ValueCallback<RemoteResponse> callback = callbackMap
				.createCallback(message);

		handleSeed(message, new SeedResponseCallback(this, callback, at, messages, callbackMap));

	}

	private final void handleSeed(final RemoteMessage message,
			final ValueCallback<RemoteResponse> callback) {

		// A non-seed message fails through its SeedResponseCallback, so the batch still moves on
		// to the next message.
		if (!RequestMessageChecker.isSeedMessage(message)) {
			callback.onFailure(new Exception("Message of type ["
					+ message.getClass() + "] not supported."));
			return;
		}

		
		// Counted before the listener is called, so a listener that answers at once still leaves
		// the count balanced.
		pending++;
		
		factory.onSeed(new SeedResultCallback(this, callback));
	}

	

	@Override
	public void shutdown(ShutdownCallback callback) {
		shuttingDown = true;
		if (pending > 0) {
			// While requests are outstanding, ShutdownTask calls shutdown again after the delay,
			// repeating until pending reaches zero; only then is the callback told of success.
			scheduler.timer().scheduleOnce(5, new ShutdownTask(this, callback));
		} else {
			callback.onSuccess();
		}
	}

	public SeedHandler(final ConcurrencyFactory scheduler, final SeedResultListener factory) { 
		super();
		this.scheduler = scheduler;
		this.factory = factory;
		this.pending = 0;
		this.shuttingDown = false;
	}

}
