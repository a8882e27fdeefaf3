/*
 * Turns the single response of a post request into PostResultCallback calls: success, missing
 * target, failure with a message, or unauthorized. Channel failures are split too: an
 * AuthorizationException goes to onUnauthorized and anything else goes to onFailure with its
 * message text.
 */
package nx.remote;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.callbacks.PostResultCallback;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.UnauthorizedRequestResponse;
import nx.remote.messages.v01.PostResponseData;
import nx.remote.messages.v01.PostResponseData.ResponseType;
import nx.remote.messages.v01.UnauthorizedRequestResponseData;
import nx.remote.nodes.v01.AuthorizationException;

class PostCallback implements ListCallback {

  private final PostResultCallback handler;

  PostCallback(PostResultCallback handler) {
    this.handler = handler;
  }

  public void handleResponses(List<RemoteResponse> resp) {
    // Only the first response is read, and an empty list throws IndexOutOfBoundsException.
    final RemoteResponse data = resp.get(0);

    if (data instanceof PostResponseData) {
      PostResponseData d = (PostResponseData) data;

      if (d.type.equals(ResponseType.SUCCESS)) {
        handler.onSuccess();
        return;
      }

      if (d.type.equals(ResponseType.DOESNOTEXIST)) {
        handler.onDoesNotExist();
        return;
      }

      if (d.type.equals(ResponseType.FAIL)) {
        handler.onFailure(d.failMessage);
        return;
      }

      // A type outside the three handled values is thrown rather than reported to the handler.
      throw new IllegalStateException("Unsupported post message response type [" + d.type + "]");
    }

    if (data instanceof UnauthorizedRequestResponse) {
      // The cast requires the UnauthorizedRequestResponseData class, whose cause and message
      // fields build the AuthorizationException.
      final UnauthorizedRequestResponseData responseData = (UnauthorizedRequestResponseData) data;

      handler.onUnauthorized(new AuthorizationException(responseData.cause, responseData.message));
      return;
    }

    throw new IllegalStateException("Expected a PostResponse but got [" + data.getClass() + "]");
  }

  @Override
  public void onFailure(Throwable cause) {
    if (cause instanceof AuthorizationException) {
      handler.onUnauthorized((AuthorizationException) cause);
      return;
    }
    // String.valueOf turns a null exception message into the text "null" instead of passing null
    // on.
    handler.onFailure(String.valueOf(cause.getMessage()));
  }

  @Override
  public void onSuccess(Object responses) {
    handleResponses((List) responses);
  }

}
