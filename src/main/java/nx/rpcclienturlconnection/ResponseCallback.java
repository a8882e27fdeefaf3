package nx.rpcclienturlconnection;

/**
 * The reply to data posted by a {@link HttpTransport}.
 */
public interface ResponseCallback {

  void onResponse(byte[] response);

  /**
   * Called when posting or reading the reply fails.
   */
  void onError(Throwable t);

}
