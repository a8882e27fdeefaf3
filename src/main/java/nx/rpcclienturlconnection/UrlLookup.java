package nx.rpcclienturlconnection;

import java.util.List;

import one.utils.types.Maybe;

/**
 * Finds the URLs of a service.
 */
public interface UrlLookup {

  /**
   * Absent for an unknown service. A channel then fails the whole batch.
   */
  Maybe<List<String>> lookup(String service);

}
