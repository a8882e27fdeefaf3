package nx.remote.internal.channels;

import nx.remote.ShutdownChannel;

/**
 * Passes messages unchanged: nothing in the project compresses them.
 */
public class CompressedChannel extends WrappedChannel {

  /**
   * Adds nothing to the wrapped channel; submit and shutdown pass straight through.
   */
  public CompressedChannel(final ShutdownChannel channel) {
    super(channel);
  }

}
