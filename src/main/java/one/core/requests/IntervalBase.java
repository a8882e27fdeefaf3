/*
 * Shared state for interval monitoring requests: the interval, the page size and the monitor
 * callback, all copied from IntervalRequest into IntervalSetRequest.
 */
package one.core.requests;

import com.zallavo.configurationshared.Interval;

import one.core.api.RequestScope;
import one.core.api.callbacks.IntervalCallback;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.RequestBase;
import one.core.domain.DomainStatus;

public class IntervalBase extends RequestBase<DomainStatus> {

    protected int pageSize;

    protected Interval interval;
    public IntervalCallback monitor;

    public IntervalBase(IntervalBase r) {
        super(r);
        this.interval = r.interval;
        this.pageSize = r.pageSize;
        this.monitor  = r.monitor;
    }

    public IntervalBase(RequestScope requestScope, ResultHandler<DomainStatus> callback) {
        super(requestScope, callback);
        // The page size starts at 0, and the interval stays null until
        // IntervalRequest.withInterval sets it.
        pageSize = 0;
        monitor = null;
    }
}
