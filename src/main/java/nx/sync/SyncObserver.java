/*
 * Marker interface with no methods; ThrowingSyncCallback.onUnauthorized receives one.
 */
package nx.sync;

public abstract interface SyncObserver
{

}
