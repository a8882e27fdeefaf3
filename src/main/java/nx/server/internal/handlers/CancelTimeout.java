/*
 * Once run, marks its TimeoutWatcher completed, so the scheduled TimeoutTask does nothing when it
 * fires.
 */
package nx.server.internal.handlers;

class CancelTimeout implements Runnable {
	final TimeoutWatcher outer;

	CancelTimeout(TimeoutWatcher outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.completed = true;
	}
}
