package nx.remote.messages.v01;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import nx.remote.messages.RemoteResponse;

/**
 * A call made on a callback on the server, to be made again on the client's callback.
 */
public class CallbackResponseData implements RemoteResponse {

  private static final long serialVersionUID = 1L;

  public final String method;
  public final Object[] args;

  public CallbackResponseData(final String method, final Object... args) {
    this.method = method;
    this.args = args;
  }

  /**
   * Calls the method of the type that has this name and number of parameters.
   */
  public <T> void notifyCallback(final Class<T> type, final T callback) {
    for (final Method m : type.getMethods()) {
      // Matches by name and parameter count only, and takes the first such method. Overloads with
      // the same count are not told apart.
      if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
        try {
          m.invoke(callback, args);
        } catch (final InvocationTargetException e) {
          // A runtime exception thrown by the callback is rethrown unwrapped; checked ones are
          // wrapped in IllegalStateException.
          if (e.getCause() instanceof RuntimeException) {
            throw (RuntimeException) e.getCause();
          }
          throw new IllegalStateException(e.getCause());
        } catch (final IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
        return;
      }
    }
    // With no matching method the answer fails loudly rather than being dropped.
    throw new IllegalStateException("[" + type + "] has no method for [" + this + "]");
  }

  @Override
  public String toString() {
    return method + Arrays.toString(args);
  }

}
