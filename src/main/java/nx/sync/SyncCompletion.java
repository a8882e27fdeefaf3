/*
 * Interface with one method, onComplete; SyncController adds and removes instances as listeners.
 */
package nx.sync;

public abstract interface SyncCompletion
{

    public abstract void onComplete();

}
