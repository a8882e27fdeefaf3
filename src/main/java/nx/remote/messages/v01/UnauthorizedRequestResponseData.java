/*
 * Keeps the cause and text of a refusal in two public, mutable fields.
 */
package nx.remote.messages.v01;

import nx.remote.messages.UnauthorizedRequestResponse;

/**
 * Why a message was refused.
 */
public class UnauthorizedRequestResponseData implements UnauthorizedRequestResponse {

  private static final long serialVersionUID = 1L;

  public Throwable cause;
  public String message;

}
