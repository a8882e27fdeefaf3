package nx.remote.messages.v01;

import de.mxro.async.callbacks.ValueCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import nx.remote.messages.RemoteNetworkMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory;
import nx.sync.callbacks.SyncStrategy;

/**
 * Asks the server's sync strategy for a fetch, a resolve, a trim or a check of versions: the
 * method of {@link SyncStrategy} of that name is called with these arguments and a callback that
 * answers the message.
 */
public class SyncRequestData implements RemoteNetworkMessage {

  private static final long serialVersionUID = 1L;

  public final String method;
  public final Object[] args;

  public SyncRequestData(final String method, final Object... args) {
    this.method = method;
    this.args = args;
  }

  @Override
  public void execute(final SyncStrategy strategy, final ValueCallback<RemoteResponse> callback) {
    for (final Method m : SyncStrategy.class.getMethods()) {
      final Class<?>[] types = m.getParameterTypes();
      // Matches by name and by one more parameter than there are arguments, since the last
      // parameter takes the callback. Among overloads of equal name and arity, the first one
      // getMethods returns wins, and that order is not fixed.
      if (m.getName().equals(method) && types.length == args.length + 1) {
        // copyOf pads with null, which leaves the last slot free for the callback.
        final Object[] call = Arrays.copyOf(args, types.length);
        // Adapts the answer callback to whatever callback type the method's last parameter takes.
        call[args.length] = ResponseFactory.instance().respondTo(types[args.length], callback);
        try {
          m.invoke(strategy, call);
        } catch (final InvocationTargetException e) {
          // Reports what the strategy threw, not the reflection wrapper around it.
          callback.onFailure(e.getCause());
        } catch (final IllegalAccessException e) {
          callback.onFailure(e);
        }
        return;
      }
    }
    // Reached when no method has that name and arity.
    callback.onFailure(new IllegalArgumentException("Unknown sync request [" + this + "]"));
  }

  @Override
  public String toString() {
    return method + Arrays.toString(args);
  }

}
