/*
 * Receives published results, or errors that come with the failed data and an ExceptionHolder.
 */
package nx.remote;

public interface ResultHandler {

  public void onResult(Object data);

  public void onError(Object data, Throwable t, ExceptionHolder holder);

}
