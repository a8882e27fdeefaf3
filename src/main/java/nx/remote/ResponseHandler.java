/*
 * Publish–subscribe contract: ResultHandlers subscribe, then receive published data, or failures
 * with an optional cause.
 */
package nx.remote;

public interface ResponseHandler {

  public void subscribe(ResultHandler handler);

  public void publish(Object data);

  public void fail(Object data, Throwable t);

  public void failWithCause(Object data, Throwable t, Throwable cause);

}
