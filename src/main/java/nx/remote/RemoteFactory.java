/*
 * Static factories that return the default ResponseHandler, and a RemoteSession built on a
 * ConcurrencyFactory, typed as the public interfaces.
 */
package nx.remote;

import one.utils.jre.concurrency.ConcurrencyFactory;

import nx.remote.internal.DefaultResponseHandler;
import nx.remote.internal.session.DefaultRemoteSession;

public class RemoteFactory {

  public static ResponseHandler createResponseHandler() {
    return new DefaultResponseHandler();
  }

  public static RemoteSession createSession(ConcurrencyFactory connection) {
    return new DefaultRemoteSession(connection);
  }

}
