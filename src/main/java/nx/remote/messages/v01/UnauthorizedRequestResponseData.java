package nx.remote.messages.v01;

import nx.remote.messages.UnauthorizedRequestResponse;

/**
 * Why a message was refused.
 */
public class UnauthorizedRequestResponseData implements UnauthorizedRequestResponse {

  private static final long serialVersionUID = 1L;

  public final Throwable cause;
  public final String message;

  public UnauthorizedRequestResponseData(final Throwable cause, final String message) {
    this.cause = cause;
    this.message = message;
  }

}
