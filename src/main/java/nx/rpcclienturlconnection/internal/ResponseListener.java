/*
 * Receives either the responses parsed from a server reply or the error reported in their place.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import nx.remote.messages.RemoteResponse;

public interface ResponseListener {
  
  void onResponses(List<RemoteResponse> responses);
  
  void onError(Throwable error);

}
