/*
 * Runs one delayed check after FileAsyncMap deletes a file. If the file is gone, it prunes empty
 * parents and reports success. If no retries remain, it reports failure. Otherwise it sleeps again
 * and calls deleteWithRetries with one fewer retry, which starts a new thread.
 */
package nx.persistence.file.impl;

import de.mxro.async.callbacks.SimpleCallback;

import java.io.File;

class FileDeleteThread extends Thread {

	final FileAsyncMap owner;

	private final SimpleCallback callback;
	private final File file;
	private final File parent;
	private final int retries;
	private final String key;

	FileDeleteThread(final FileAsyncMap owner, final SimpleCallback callback,
			final File file, final File parent, final int retries, final String key) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.file = file;
		this.parent = parent;
		this.retries = retries;
		this.key = key;
	}

	@Override
	public void run() {
		try {
			// The pause gives the delete time to take effect before the existence check. An
			// interrupt ends the attempt with a failure.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			FileDeleteThread.this.callback.onFailure(e);
			return;
		}

		if (!this.file.exists()) {
			this.owner.deleteEmptyParents(this.parent);
			FileDeleteThread.this.callback.onSuccess();
			return;
		}

		if (this.retries == 0) {
			FileDeleteThread.this.callback
					.onFailure(new IllegalStateException(
							"Could not delete file: " + this.file));
			return;
		}

		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			FileDeleteThread.this.callback.onFailure(e);
			return;
		}

		// Each retry starts a new thread rather than looping in this one.
		this.owner.deleteWithRetries(this.key,
				FileDeleteThread.this.callback, this.retries - 1);
	}

}
