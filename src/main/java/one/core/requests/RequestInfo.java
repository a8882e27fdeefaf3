/*
 * Read-only view of a request: its type callback, domain, path, title, description and URL.
 */
package one.core.requests;

import one.core.api.callbacks.RequestCallback;
import one.core.domain.DomainContext;

public interface RequestInfo {
    
    RequestCallback getType();
    DomainContext getDomain();
    String getPath();
    String getTitle();
    String getDescription();
    String getUrl();
}
