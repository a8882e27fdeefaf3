/*
 * Final value step: resolveValue requires a non-null domain and returns the result of execute
 * directly.
 */
package one.core.requests;

import one.core.domain.DomainContext;
import one.core.utils.Args;

public class ValueResultRequest extends ObjectRequest {

    public ValueResultRequest(ObjectRequest r) {
        super(r);
    }

    public Object resolveValue(DomainContext domain) {
        this.domain = Args.notNull(domain);
        return execute();
    }
}
