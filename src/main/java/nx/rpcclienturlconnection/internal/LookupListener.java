/*
 * Callback for a lookup: it receives either a map from string lists to remote messages, or the
 * error that ended the lookup.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import nx.core.utils.ListMap;
import nx.remote.messages.RemoteMessage;

public interface LookupListener {
  
  void onRoutes(ListMap<List<String>, RemoteMessage> routes);
  
  void onError(Throwable error);

}
