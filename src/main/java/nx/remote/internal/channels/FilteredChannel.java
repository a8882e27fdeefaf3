package nx.remote.internal.channels;

import core.api.Store;

import nx.remote.ShutdownChannel;

/**
 * A channel for a client store; the store offers nothing to filter messages by, so they pass
 * unchanged.
 */
public class FilteredChannel extends WrappedChannel {

  /**
   * The filter store is not kept; every message passes through unchanged.
   */
  public FilteredChannel(final ShutdownChannel channel, final Store filter) {
    super(channel);
  }

}
