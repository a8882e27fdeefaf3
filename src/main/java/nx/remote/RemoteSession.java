package nx.remote;

import core.api.MessageHandler;
import core.api.Store;
import core.api.data.Credentials;
import core.api.data.Registry;

import java.util.concurrent.Executor;

import one.common.events.SessionListener;
import one.utils.jre.concurrency.ConcurrencyFactory;

/**
 * Exposes the state of the client session.
 *
 */
public interface RemoteSession {

	public abstract void setListener(SessionListener listener);

	public abstract ConcurrencyFactory getConnection();

	/**
	 * @return TRUE if a connection exists and is established
	 */
	public abstract boolean isConnected();

	/**
	 * Gives the calling thread exclusive access to the session until
	 * {@link #release()} is called.
	 */
	public abstract void acquire();

	/**
	 * Ends the access taken by acquire; ShutdownGuard calls it in a finally block so delivery
	 * errors still release.
	 */
	public abstract void release();

	/**
	 * The executor that work of the session runs on.
	 */
	public abstract Executor getExecutor();

	public abstract void reset();

	public abstract void setCredentials(Credentials nextCredentials);

	/**
	 * @param handler
	 *            the message handler for client handlers to register with.
	 */
	public abstract void setMessageHandler(MessageHandler handler);

	public abstract Object getSessionId();

	public abstract Object getUser();

	public abstract Store getStore();

	/**
	 * Source of the handlers that createRemoteClient gives to DefaultRemoteClient.
	 */
	public abstract Registry<MessageHandler> getHandlers();

}
