/*
 * Stores the node when built and the domain when resolved, then runs the shared execute path and
 * casts its untyped result to a list of strings.
 */
package one.core.api.requests.children;

import java.util.List;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.domain.DomainContext;
import one.core.requests.IndexBaseRequest;

/**
 * Lists the addresses of a node's children; the domain runs it at once.
 */
public class ChildNamesRequest extends IndexBaseRequest {

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ChildNamesRequest(final Object value, final RequestScope scope, final ResultHandler handler) {
        super(scope, handler);
        this.node = value;
    }

    @SuppressWarnings("unchecked")
    public List<String> resolveChildren(final DomainContext domain) {
        this.domain = domain;
        // Only the List type is checked here; the elements are not, so a non-String element fails
        // later, where it is read.
        return (List<String>) execute();
    }
}
