package nx.remote.internal.channels;

import nx.remote.ShutdownChannel;

/**
 * Messages pass as objects here; they are made smaller where a transport writes them.
 */
public class CompressedChannel extends WrappedChannel {

  public CompressedChannel(final ShutdownChannel channel) {
    super(channel);
  }

}
