/*
 * Read-only view of a labelled item: its label, title, description, path, domain and status
 * callback.
 */
package one.core.requests;

import one.core.api.callbacks.StatusCallback;
import one.core.domain.DomainContext;

public interface LabeledInfo {
    
    String getLabel();
    String getTitle();
    String getDescription();
    String getPath();
    DomainContext getDomain();
    StatusCallback getStatus();
}
