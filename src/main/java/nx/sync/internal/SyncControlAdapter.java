/*
 * Controller view over a NetworkSyncImpl's worker. Listener registration, the active flag and
 * done-tasks all go straight to owner.syncWorker.getWorker(), so the adapter keeps no state of its
 * own.
 */
package nx.sync.internal;

import nx.sync.SyncCompletion;
import nx.sync.SyncController;
import nx.sync.Task;

class SyncControlAdapter implements SyncController
{
	final NetworkSyncImpl owner;

	SyncControlAdapter(NetworkSyncImpl primary) {
		this.owner = primary;
	}

	@Override
	public void addListener(SyncCompletion event) 
	{
		owner.syncWorker.getWorker().getListeners().add(event);
	}
	
	@Override
	public void removeListener(SyncCompletion event) 
	{
		owner.syncWorker.getWorker().getListeners().remove(event);
	}
	
	@Override
	public boolean isActive() 
	{
		return owner.syncWorker.getWorker().isActive();
	}
	
	@Override
	public void whenDone(Task task) 
	{
		// The task is wrapped so the worker sees a Callback; the wrapper's toString shows the
		// task.
		owner.syncWorker.getWorker().addCallback(new CompletionCallbackAdapter(this, task));
	}	
	
	@Override
	public void setActive(boolean active) 
	{
		this.owner.syncWorker.getWorker().setActive( active );
	}
	
}
