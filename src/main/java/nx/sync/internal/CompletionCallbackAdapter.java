/*
 * Lets a Task be queued as a worker completion callback: onComplete runs the task, and toString
 * shows the task's text.
 */
package nx.sync.internal;

import nx.sync.Task;
import nx.sync.internal.syncworker.operations.Callback;

class CompletionCallbackAdapter implements Callback 
{
	final SyncControlAdapter owner;
	private final Task callback;

	CompletionCallbackAdapter(SyncControlAdapter owner, Task callback) 
	{
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onComplete() 
	{
		this.callback.run();
	}

	@Override
	public String toString() {
		return callback.toString();
	}
	
}
