package nx.rpcclienturlconnection.internal;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlValidator {
  
  public static final boolean isAllowedUrl(final String url) {
    

    
    final String[] components = url.split("/");
    
    if ((url.startsWith("https://") || url.startsWith("http://")) && components.length >= 2) { // check if URI
                                                                                             // well
                                                                                             // formed
    
    } else {
      throw new IllegalArgumentException("Illegal URI: " + url + " URL components: " + components.length);
    }
    
    final String hostname;
    try {
      // Parsing can still fail after the prefix check, for example on an illegal port. That
      // failure is rethrown as IllegalArgumentException with the cause kept.
      hostname = new URL(url).getHost();
    } catch (final MalformedURLException e) {
      throw new IllegalArgumentException("Illegal URI: " + url, e);
    }
    final String[] hostnameComponents = hostname.split("\\.");
    
    // only the last two labels of the host name are compared
    final String checkedHost;
    // For example, api.alpha.example is reduced to alpha.example. Host names with at most two
    // labels, such as alpha.example or localhost, are compared as they are.
    if (hostnameComponents.length > 2) {
      checkedHost = hostnameComponents[hostnameComponents.length - 2] + "." + hostnameComponents[hostnameComponents.length - 1];
    } else {
      checkedHost = hostname;
    }
    
    final String host = checkedHost.split(":")[0];
    
    // The comparison is exact and case-sensitive, so subdomains pass only through the reduction
    // above.
    if (host.equals("alpha.example") || host.equals("bravo.example") || host.equals("charlie.example") || host.equals("delta.example") || host.equals("echo.example") || host.equals("localhost") || host.equals("foxtrot.example")) {
      return true;
    }
    
    return false;
    
  }

}
