/*
 * Final interval step: withDomain and withPageSize return this for chaining, then resolveResult
 * stores the monitor and runs the request, returning its DomainStatus.
 */
package one.core.requests;

import common.validation.Checks;
import one.core.api.callbacks.IntervalCallback;
import one.core.domain.DomainContext;
import one.core.domain.DomainStatus;

public class IntervalSetRequest extends IntervalBase {

    public IntervalSetRequest(IntervalBase r) {
        super(r);
    }

    public IntervalSetRequest withDomain(DomainContext domain) {
        Checks.check(domain != null);
        this.domain = domain;
        return this;
    }

    public IntervalSetRequest withPageSize(int pageSize) {
        // Zero passes this check; only negative values fail.
        Checks.check(pageSize >= 0);
        this.pageSize = pageSize;
        return this;
    }

    public DomainStatus resolveResult(IntervalCallback monitor) {
        Checks.check(monitor != null);
        this.monitor = monitor;
        return execute();
    }
}
