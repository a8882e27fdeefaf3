package com.zallavo.nextweb.internal;

import io.nextweb.promise.Deferred;
import io.nextweb.promise.NextwebPromise;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The promises made by plugins whose work has not been requested yet. A promise leaves when its
 * deferred is called.
 */
public class PendingPromises {

	/**
	 * Guarded by this object's lock. Every access goes through a synchronized method.
	 */
	private final List<NextwebPromise<?>> promises = new ArrayList<NextwebPromise<?>>();

	public synchronized void add(final NextwebPromise<?> promise) {
		promises.add(promise);
	}

	public void onPromiseCreated(final NextwebPromise<?> promise) {
		add(promise);
	}

	public synchronized void remove(final Deferred<?> deferred) {
		for (final Iterator<NextwebPromise<?>> i = promises.iterator(); i.hasNext();) {
			// Matched by identity, so only the very same deferred object matches. Every promise
			// over it is removed, and finding none is fine.
			if (i.next().getDecoratedResult() == deferred) {
				i.remove();
			}
		}
	}

	public void onDeferredCalled(final Deferred<?> deferred) {
		remove(deferred);
	}

	public synchronized int size() {
		return promises.size();
	}

}
