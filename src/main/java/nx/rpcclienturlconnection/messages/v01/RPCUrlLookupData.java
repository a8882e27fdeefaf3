package nx.rpcclienturlconnection.messages.v01;

import java.io.Serializable;

import nx.core.utils.ListMap;

/**
 * The URLs of services, by service name.
 */
public class RPCUrlLookupData implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Several URLs per service name. It stays null until set.
   */
  public ListMap<String, String> urlMap;

  public ListMap<String, String> getUrlMap() {
    return urlMap;
  }

}
