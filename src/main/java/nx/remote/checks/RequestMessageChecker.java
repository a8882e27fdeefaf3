/*
 * Static type tests on incoming messages; asCommit casts a message the caller has already found to
 * be a commit with isCommit.
 */
package nx.remote.checks;

import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.seed.SeedMessage;

/**
 * Tells which kind a message is.
 */
public class RequestMessageChecker {

  public static boolean isCommit(final RemoteMessage message) {
    return message instanceof CommitMessage;
  }

  /**
   * Only valid after isCommit returns true; any other message makes the cast throw
   * ClassCastException.
   */
  public static CommitMessage asCommit(final RemoteMessage message) {
    return (CommitMessage) message;
  }

  public static boolean isSeedMessage(final RemoteMessage message) {
    return message instanceof SeedMessage;
  }

}
