/*
 * Subscribes to a node of the context's client through the client's monitors and returns a status
 * whose stop cancels that subscription. Every change notice becomes a reference result that
 * carries the node's address and this same status, so the callback can stop the watch from inside
 * a notification. Errors from the monitor go to the callback's failure path.
 */
package one.engine.nx.internal.operations;

import nx.caching.NodeListener;
import nx.caching.NodeMonitor;
import nx.caching.Subscription;
import nx.client.NxClient;

import one.core.api.requests.base.Operation;
import one.core.callback.ActionCallback;
import one.core.callback.result.ReferenceStatusResult;
import one.core.domain.DomainContext;
import one.core.domain.DomainStatus;
import one.core.requests.IntervalBase;
import one.engine.nx.lookup.Clients;
import one.engine.nx.nodes.v01.TypedReferenceData;

/**
 * Watches a node and the given number of levels below it at the interval; each change and each
 * failure goes to the request's callback until the watch is stopped.
 */
public class SubscribeOperation extends IntervalBase implements Operation<DomainStatus> {

  @Override
  public DomainStatus perform(final DomainContext c) {
    final NxClient nxClient = Clients.clientOf(c);
    final String address = OperationUtils.addressOf(this.node, nxClient);
    final NodeMonitor monitor = nxClient.monitors();
    // A one-slot array lets the status, built before the subscription exists, reach the
    // subscription later; stop must not run before subscribe returns, because the slot is filled
    // only then.
    final Subscription[] subscribed = new Subscription[1];
    final DomainStatus status = new DomainStatus() {

      @Override
      public void stop(final ActionCallback callback) {
        subscribed[0].cancel();
        // The callback is told of success right after the cancel, without waiting on the monitor.
        callback.onSuccess();
      }
    };
    // The interval is passed to the monitor in milliseconds, and the subscription it returns fills
    // the slot that stop reads.
    subscribed[0] = monitor.subscribe(this.interval.getMilliseconds(), address, this.pageSize, new NodeListener() {

      @Override
      public void onChange(final Subscription subscription) {
        SubscribeOperation.this.monitor.onReference(new ReferenceStatusResult(
              new TypedReferenceData<Object>(address), status));
      }

      @Override
      public void onError(final Throwable error) {
        SubscribeOperation.this.monitor.onFailure(error);
      }
    });
    return status;
  }

  public SubscribeOperation(final IntervalBase request) {
    super(request);
  }
}
