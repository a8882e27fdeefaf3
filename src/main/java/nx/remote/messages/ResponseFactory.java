package nx.remote.messages;

import de.mxro.async.callbacks.ValueCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import nx.persistence.validationmessages.ValidationMessage;
import nx.remote.messages.v01.CallbackResponseData;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Makes the responses of the server's sync strategy. Each is a call on a sync callback that the
 * client makes again on its own callback; commits that were not made answer onCancelled, or onDone
 * when the server has moved past their base.
 */
public class ResponseFactory {

  private static final ResponseFactory INSTANCE = new ResponseFactory();

  public static ResponseFactory instance() {
    return INSTANCE;
  }

  public RemoteResponse failure(final ChainedVersionData id, final Throwable t) {
    // The id is not put into the response; only the error reaches the client's onError.
    return new CallbackResponseData("onError", t);
  }

  /**
   * For a commit not made because one before it in the batch was refused.
   */
  public RemoteResponse padding() {
    return new CallbackResponseData("onCancelled");
  }

  /**
   * For a commit based on a version the server has moved past: the client syncs, then sends it
   * again.
   */
  public RemoteResponse conflict() {
    return new CallbackResponseData("onDone");
  }

  public RemoteResponse validationFailure(final ChainedVersionData version,
      final ValidationMessage message) {
    return new CallbackResponseData("onValidationFailed", version, message);
  }

  /**
   * A callback of the given type whose first call is passed to the given callback as the
   * response; later calls are ignored.
   */
  public <T> T respondTo(final Class<T> type, final ValueCallback<RemoteResponse> callback) {
    // Each call makes a new proxy with its own flag, so each callback answers once and separate
    // callbacks share no state.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
        new InvocationHandler() {

          private boolean called;

          @Override
          public Object invoke(final Object proxy, final Method method, final Object[] args)
              throws Throwable {
            // equals, hashCode and toString run on the handler rather than the proxy. They send no
            // response and do not use up the first call.
            if (method.getDeclaringClass() == Object.class) {
              return method.invoke(this, args);
            }
            // Set under the handler's lock, so two threads calling at once cannot both respond.
            synchronized (this) {
              if (called) {
                return null;
              }
              called = true;
            }
            // Null args, as for a method with no parameters, become an empty array so the client
            // matches a method with zero parameters.
            callback.onSuccess(new CallbackResponseData(method.getName(),
                args == null ? new Object[0] : args));
            return null;
          }
        }));
  }

}
