/*
 * Entry of the interval chain. The constructor requires a non-null path as the node, and
 * withInterval requires a non-null interval before copying the state into an IntervalSetRequest.
 */
package one.core.requests;

import com.zallavo.configurationshared.Interval;

import common.validation.Checks;
import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.domain.DomainStatus;

public class IntervalRequest extends IntervalBase {

    public IntervalRequest(Object path, RequestScope requestScope, ResultHandler<DomainStatus> callback) {
        super(requestScope, callback);

        Checks.check(path != null);
        this.node = path;
    }

    public IntervalSetRequest withInterval(Interval interval) {
        Checks.check(interval != null, "Monitoring interval should not be <null>.");
        this.interval = interval;
        return new IntervalSetRequest(this);
    }
}
