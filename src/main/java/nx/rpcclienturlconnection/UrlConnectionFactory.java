package nx.rpcclienturlconnection;

import java.util.Collections;

import nx.remote.ShutdownChannel;
import nx.rpcclienturlconnection.internal.UrlConnectionCore;
import nx.rpcclienturlconnection.internal.UrlValidator;
import nx.rpcclienturlconnection.internal.http.HttpConnector;
import nx.serializer.factories.SerializerFactory;

/**
 * Creates channels to an RPC server over HTTP.
 */
public class UrlConnectionFactory {

  /**
   * Connect and read timeouts handed to HttpConnector.
   */
  private static final int CONNECT_TIMEOUT = 10000;
  private static final int READ_TIMEOUT = 30000;

  /**
   * A channel that posts messages to the given URL; seed, login and realm messages go to the URLs
   * that the lookup gives for the services seedrpc, loginrpc and realmrpc.
   */
  public static ShutdownChannel createChannel(final String url, final UrlLookup services) {
    // Checked before any channel exists. A refused URL throws here rather than failing a callback
    // later.
    if (!UrlValidator.isAllowedUrl(url)) {
      throw new IllegalStateException("Prohibited RPC URL [" + url + "]");
    }
    // A single URL, so every message without a service goes to it.
    return new UrlConnectionCore(Collections.singletonList(url), services,
        new HttpConnector(CONNECT_TIMEOUT, READ_TIMEOUT), SerializerFactory.create());
  }

}
