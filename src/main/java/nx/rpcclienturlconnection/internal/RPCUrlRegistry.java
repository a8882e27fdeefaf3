/*
 * Maps service names to lists of RPC URLs and checks each URL with UrlValidator before storing it.
 * Lookups are answered as Maybe values. URLs arrive one service at a time through register, or in
 * bulk from RPCUrlLookupData through load. Three getters read the fixed keys realmrpc, loginrpc
 * and seedrpc.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import nx.rpcclienturlconnection.UrlLookup;
import nx.rpcclienturlconnection.messages.v01.RPCUrlLookupData;
import one.utils.types.Maybe;
import one.utils.types.Maybes;

public class RPCUrlRegistry implements UrlLookup{
  
  private final NamedValues<List<String>> urls = new NamedValues<List<String>>();
  
  public Maybe<List<String>> lookup(final String service) {
    
    final List<String> r = urls.find(service);
    
    if (r != null) {
      return Maybes.of(r);
    }
    
    return Maybes.empty();

  }
  
  /**
   * A disallowed host raises IllegalStateException here. A malformed URL already fails inside
   * UrlValidator with IllegalArgumentException.
   */
  private final void validate(final String url) {
    final boolean allowed = UrlValidator.isAllowedUrl(url);
    
    if (!allowed) {
      throw new IllegalStateException("Prohibited RPC URL [" + url + "]");
    }
  }
  
  public void load(final RPCUrlLookupData data) {
    
    // Services are registered one at a time, so a bad URL stops the loop and keeps the services
    // registered before it.
    for (final String key : data.getUrlMap().keys()) {
      
      register(key, data.getUrlMap().get(key));
      
    }
    
  }
  
  public void register(final String service, final List<String> urls) {
    
    // Every URL is checked before the put, so a list with one bad entry stores nothing for that
    // service.
    for (final String url : urls) {
      this.validate(url);
    }
    
    this.urls.put(service, urls);
    
  }
  
  public List<String> getRealmUrls() {
    
    return this.urls.get("realmrpc");
    
  }
  
  public List<String> getLoginUrls() {
    return this.urls.get("loginrpc");
  }
  
  public List<String> getSeedUrls() {
    return this.urls.get("seedrpc");
  }
  
}
