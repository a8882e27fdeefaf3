/*
 * Mutable holder shared by the monitor factory, the batch listener, subscriptions and handlers. It
 * holds the sync context, the remote client and session, and the scheduler of monitored nodes.
 */
package nx.sync.cache.node;

import de.mxro.scheduling.Scheduler;
import nx.remote.RemoteClient;
import nx.remote.RemoteSession;
import nx.sync.SyncContext;

public class NodeMonitorContext {

    public SyncContext sync;
    public RemoteClient remote;
    public RemoteSession remoteSession;
    public Scheduler<MonitoredNode> cache;

}
