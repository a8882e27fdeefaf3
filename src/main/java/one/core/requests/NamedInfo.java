/*
 * Read-only view of a named item: its kind, name, path, state callback and domain.
 */
package one.core.requests;

import one.core.api.callbacks.StatusCallback;
import one.core.domain.DomainContext;

public interface NamedInfo {
    
    String getKind();
    String getName();
    String getPath();
    StatusCallback getState();
    DomainContext getDomain();
}
