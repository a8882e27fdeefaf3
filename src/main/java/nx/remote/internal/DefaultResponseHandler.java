/*
 * Fans each result and each error out to every subscribed handler, one after another on the
 * calling thread.
 */
package nx.remote.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nx.remote.ExceptionHolder;
import nx.remote.ResponseHandler;
import nx.remote.ResultHandler;

/**
 * Passes every result and error to all subscribed handlers, in the order they subscribed.
 */
public class DefaultResponseHandler implements ResponseHandler {

  /**
   * Iteration works on a snapshot, so a handler may subscribe during publish or fail without error
   * and is reached from the next round.
   */
  private final List<ResultHandler> handlers = new CopyOnWriteArrayList<ResultHandler>();

  @Override
  public void subscribe(final ResultHandler handler) {
    handlers.add(handler);
  }

  @Override
  public void publish(final Object data) {
    for (final ResultHandler handler : handlers) {
      handler.onResult(data);
    }
  }

  @Override
  public void fail(final Object data, final Throwable t) {
    failWithCause(data, t, null);
  }

  @Override
  public void failWithCause(final Object data, final Throwable t, final Throwable cause) {
    for (final ResultHandler handler : handlers) {
      // A fresh holder per handler keeps one handler's changes to it from reaching the next.
      final ExceptionHolder holder = new ExceptionHolder();
      holder.cause = cause;
      handler.onError(data, t, holder);
    }
  }

}
