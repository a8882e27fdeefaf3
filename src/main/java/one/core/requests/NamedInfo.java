package one.core.requests;

import one.core.api.callbacks.StatusCallback;
import one.core.domain.Client;

/**
 * Read-only description of a named item.
 */
public interface NamedInfo {
    
    String getKind();
    String getName();
    String getPath();
    StatusCallback getState();
    Client getDomain();
}
