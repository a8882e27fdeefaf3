package nx.remote.internal.session;

import core.api.MessageHandler;
import core.api.Store;
import core.api.data.Credentials;
import core.api.data.Registry;

import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import nx.remote.RemoteSession;

import one.common.events.SessionListener;
import one.utils.jre.concurrency.ConcurrencyFactory;

/**
 * The state of a client session on a connection. Nothing in it names a session id, a user, a
 * store or handlers, so those stay <code>null</code>; nothing reads a listener, credentials or a
 * message handler, so those given are not kept.
 */
public class DefaultRemoteSession implements RemoteSession {

  private final ConcurrencyFactory connection;
  private final ReentrantLock lock = new ReentrantLock();
  private final Executor executor;

  public DefaultRemoteSession(final ConcurrencyFactory connection) {
    this.connection = connection;
    // Made once, here, so every call to getExecutor returns this same executor.
    this.executor = connection.executors().newSingleThreadExecutor(this);
  }

  @Override
  public void setListener(final SessionListener listener) {
  }

  @Override
  public ConcurrencyFactory getConnection() {
    return connection;
  }

  @Override
  public boolean isConnected() {
    // True whenever a factory was given. It never changes after construction, and reset leaves it
    // as it is.
    return connection != null;
  }

  /**
   * The lock is reentrant: the same thread may acquire it again, but must then release it as many
   * times.
   */
  @Override
  public void acquire() {
    lock.lock();
  }

  @Override
  public void release() {
    // Throws IllegalMonitorStateException when the calling thread does not hold the lock.
    lock.unlock();
  }

  @Override
  public Executor getExecutor() {
    return executor;
  }

  @Override
  public void reset() {
  }

  @Override
  public void setCredentials(final Credentials nextCredentials) {
  }

  @Override
  public void setMessageHandler(final MessageHandler handler) {
  }

  @Override
  public Object getSessionId() {
    return null;
  }

  @Override
  public Object getUser() {
    return null;
  }

  @Override
  public Store getStore() {
    return null;
  }

  @Override
  public Registry<MessageHandler> getHandlers() {
    return null;
  }

}
