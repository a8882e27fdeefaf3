package nx.rpcclienturlconnection;

import de.mxro.service.callbacks.ShutdownCallback;

/**
 * Posts bytes to a URL and passes the bytes of the reply to a callback.
 */
public interface HttpTransport {

  /**
   * The callback gets either the reply bytes or the error.
   */
  void send(String url, byte[] data, ResponseCallback callback);

  void shutdown(ShutdownCallback callback);

}
