/*
 * Holds the outcome of a post as one of three types, with a message alongside.
 */
package nx.remote.messages.v01;

import nx.remote.messages.RemoteResponse;

/**
 * The answer to a post.
 */
public class PostResponseData implements RemoteResponse {

  private static final long serialVersionUID = 1L;

  public enum ResponseType {
    SUCCESS, DOESNOTEXIST, FAIL
  }

  public final ResponseType type;
  /**
   * Set for every type by the constructor; nothing here ties it to FAIL.
   */
  public final String failMessage;

  public PostResponseData(final ResponseType type, final String failMessage) {
    this.type = type;
    this.failMessage = failMessage;
  }

}
