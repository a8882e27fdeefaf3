/*
 * Moves SendTasks through two FIFO lists: enqueue appends to pending, markSent moves the oldest
 * pending task to sent, and acknowledgeSent or flushSent remove sent tasks and call their
 * callbacks. The busy flag is only set from outside, and both isBusy and isWorking report it.
 */
package nx.sync.internal.syncworker.operations;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SyncQueue{

	public static boolean DEBUG = false;

	private final List<SendTask> pending = new LinkedList<SendTask>();
	private final List<SendTask> sent = new LinkedList<SendTask>();
	private boolean busy;

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean b) {
		busy = b;
	}

	public boolean hasPending() {
		if(pending.size() > 0)
			return true;
		return false;
	}

	public boolean isWorking() {
		return busy;
	}

	public void enqueue(SendTask task) {
		pending.add(task);
	}

	public void flushSent(){
		// The list is copied and cleared before any callback runs, so tasks that a callback moves
		// into sent are not notified in this round.
		List<SendTask> tasks = new ArrayList<SendTask>(sent);
		sent.clear();
		for(SendTask task : tasks)
			task.callback.onComplete();
	}

	public void markSent() {
		// Precondition: a task must be pending; without assertions, get(0) on the empty list
		// throws IndexOutOfBoundsException.
		assert pending.size() > 0;
		SendTask task = pending.get(0);
		pending.remove(0);
		sent.add(task);
	}

	public void acknowledgeSent() {
		// Acknowledgements are matched in send order: the oldest sent task is always the one
		// completed.
		assert sent.size() > 0;
		SendTask task = sent.get(0);
		assert(pending.contains(task) == false);
		sent.remove(0);
		if(DEBUG) System.out.println(this + " Notify send complete " + task.callback);
		task.callback.onComplete();
	}

}
