/*
 * Single-method callback that acts on a given RemoteChannel.
 */
package nx.rpcclienturlconnection.internal;

import nx.remote.RemoteChannel;

interface MessageHandler {
  
  void handle(RemoteChannel channel);

}
