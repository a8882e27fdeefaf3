/*
 * Runs a Deferred at most once, on the first request for its result, and shares its first outcome
 * with every callback. Requests that arrive while the outcome is pending wait in a queue, and
 * settle stores the outcome and drains that queue outside the lock. The closure and blocking forms
 * of get both pass through the Callback form. In those two forms, outcomes other than success go
 * to a caught listener, else to the exception manager; the Callback form hands every outcome
 * straight to its callback.
 */
package io.nextweb.promise;

import de.mxro.fn.Closure;

import io.nextweb.promise.callbacks.Callback;
import io.nextweb.promise.exceptions.ExceptionListener;
import io.nextweb.promise.exceptions.ExceptionManager;
import io.nextweb.promise.exceptions.ExceptionResult;
import io.nextweb.promise.exceptions.ImpossibleListener;
import io.nextweb.promise.exceptions.ImpossibleResult;
import io.nextweb.promise.exceptions.UnauthorizedListener;
import io.nextweb.promise.exceptions.UnauthorizedResult;
import io.nextweb.promise.exceptions.UndefinedListener;
import io.nextweb.promise.exceptions.UndefinedResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A promise over a Deferred: the Deferred runs once, when the result is first requested, and its
 * first outcome is kept for every callback. A later outcome that is not a success goes the way of
 * an uncaught one.
 */
public class DeferredPromise<T> implements NextwebPromise<T> {

	/**
	 * Kinds of outcome held in kind: PENDING until settle stores the first one, and the other five
	 * match the five Callback methods.
	 */
	private static final int PENDING = 0, SUCCESS = 1, FAILURE = 2, UNDEFINED = 3,
			UNAUTHORIZED = 4, IMPOSSIBLE = 5;

	private final ExceptionManager exceptionManager;
	private final Deferred<T> deferred;
	/**
	 * Callbacks that asked while kind was PENDING; guarded by this and emptied once, by settle.
	 */
	private final List<Callback<T>> waiting = new ArrayList<Callback<T>>();
	/**
	 * Set by the first get, so the Deferred is started only once even when several threads ask
	 * before it answers.
	 */
	private boolean requested;
	private int kind = PENDING;
	/**
	 * The first outcome's result object, cast back by deliver according to kind.
	 */
	private Object value;

	/**
	 * Read only when an outcome is handled, so a listener set after the result arrived still
	 * applies to later closure or blocking calls.
	 */
	private volatile ExceptionListener exceptionListener;
	private volatile UndefinedListener undefinedListener;
	private volatile UnauthorizedListener unauthorizedListener;
	private volatile ImpossibleListener impossibleListener;

	public DeferredPromise(final ExceptionManager exceptionManager, final Deferred<T> deferred) {
		this.exceptionManager = exceptionManager;
		this.deferred = deferred;
	}

	@Override
	public void get(final Callback<T> callback) {
		final int known;
		final Object result;
		final boolean first;
		// The snapshot and the enqueue happen under one lock, so a callback cannot be added after
		// settle has drained the list and then be missed.
		synchronized (this) {
			known = kind;
			result = value;
			first = !requested;
			requested = true;
			if (known == PENDING) {
				waiting.add(callback);
			}
		}
		// Already settled: the stored outcome is delivered at once, outside the lock.
		if (known != PENDING) {
			deliver(callback, known, result);
			return;
		}
		// Another call already started the Deferred; this callback waits in the list for settle.
		if (!first) {
			return;
		}
		// A Deferred that answers synchronously reaches settle while this call is still on the
		// stack, so the queued callbacks run before get returns.
		deferred.get(new Outcome() {

			@Override
			void on(final int outcome, final Object result) {
				settle(outcome, result);
			}
		});
	}

	/**
	 * A callback that gives every outcome, with its kind, to one method.
	 */
	private abstract class Outcome implements Callback<T> {

		abstract void on(int outcome, Object result);

		@Override
		public void onSuccess(final T result) {
			on(SUCCESS, result);
		}

		@Override
		public void onFailure(final ExceptionResult result) {
			on(FAILURE, result);
		}

		@Override
		public void onUndefined(final UndefinedResult result) {
			on(UNDEFINED, result);
		}

		@Override
		public void onUnauthorized(final UnauthorizedResult result) {
			on(UNAUTHORIZED, result);
		}

		@Override
		public void onImpossible(final ImpossibleResult result) {
			on(IMPOSSIBLE, result);
		}
	}

	private void settle(final int outcome, final Object result) {
		final List<Callback<T>> callbacks;
		synchronized (this) {
			// Only the first outcome is kept. For example, with success then failure, the failure
			// reaches no callback and goes to handle, while a second success is dropped.
			if (kind != PENDING) {
				callbacks = null;
			} else {
				kind = outcome;
				value = result;
				// The list is copied and cleared under the lock and the callbacks run after it is
				// released, so a callback that calls get again sees the settled kind instead of
				// queueing.
				callbacks = new ArrayList<Callback<T>>(waiting);
				waiting.clear();
			}
		}
		if (callbacks == null) {
			if (outcome != SUCCESS) {
				handle(outcome, result);
			}
			return;
		}
		for (final Callback<T> callback : callbacks) {
			deliver(callback, outcome, result);
		}
	}

	@SuppressWarnings("unchecked")
	private void deliver(final Callback<T> callback, final int outcome, final Object result) {
		switch (outcome) {
		case SUCCESS:
			callback.onSuccess((T) result);
			break;
		case FAILURE:
			callback.onFailure((ExceptionResult) result);
			break;
		case UNDEFINED:
			callback.onUndefined((UndefinedResult) result);
			break;
		case UNAUTHORIZED:
			callback.onUnauthorized((UnauthorizedResult) result);
			break;
		// IMPOSSIBLE lands here; PENDING never does, since deliver is only called with a settled
		// kind.
		default:
			callback.onImpossible((ImpossibleResult) result);
		}
	}

	/**
	 * Gives the outcome to the listener caught for its kind; false if there is none.
	 */
	private boolean caught(final int outcome, final Object result) {
		if (outcome == FAILURE && exceptionListener != null) {
			exceptionListener.onFailure((ExceptionResult) result);
		} else if (outcome == UNDEFINED && undefinedListener != null) {
			undefinedListener.onUndefined((UndefinedResult) result);
		} else if (outcome == UNAUTHORIZED && unauthorizedListener != null) {
			unauthorizedListener.onUnauthorized((UnauthorizedResult) result);
		} else if (outcome == IMPOSSIBLE && impossibleListener != null) {
			impossibleListener.onImpossible((ImpossibleResult) result);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Any kind other than FAILURE, UNDEFINED or UNAUTHORIZED is passed on as impossible; only
	 * non-success kinds reach this method.
	 */
	private void uncaught(final int outcome, final Object result) {
		if (outcome == FAILURE) {
			exceptionManager.onFailure((ExceptionResult) result);
		} else if (outcome == UNDEFINED) {
			exceptionManager.onUndefined((UndefinedResult) result);
		} else if (outcome == UNAUTHORIZED) {
			exceptionManager.onUnauthorized((UnauthorizedResult) result);
		} else {
			exceptionManager.onImpossible((ImpossibleResult) result);
		}
	}

	@Override
	public void get(final Closure<T> callback) {
		get(new Outcome() {

			@SuppressWarnings("unchecked")
			@Override
			void on(final int outcome, final Object result) {
				// Only the success value reaches the closure; every other outcome is handled by a
				// listener or the exception manager.
				if (outcome == SUCCESS) {
					callback.apply((T) result);
				} else {
					handle(outcome, result);
				}
			}
		});
	}

	private void handle(final int outcome, final Object result) {
		if (!caught(outcome, result)) {
			uncaught(outcome, result);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get() {
		// The latch opens on any outcome; the result is then read from the stored fields, not from
		// the callback.
		final CountDownLatch done = new CountDownLatch(1);
		get(new Outcome() {

			@Override
			void on(final int outcome, final Object result) {
				done.countDown();
			}
		});
		try {
			// An interrupt while waiting is rethrown unchecked, and the callback stays queued.
			done.await();
		} catch (final InterruptedException e) {
			throw new RuntimeException(e);
		}
		final int outcome;
		final Object result;
		synchronized (this) {
			outcome = kind;
			result = value;
		}
		// A caught outcome that is not a success returns null after its listener ran. For example,
		// UNDEFINED with an undefined listener set gives null, and without one it throws
		// IllegalStateException with the message.
		if (outcome == SUCCESS || caught(outcome, result)) {
			return outcome == SUCCESS ? (T) result : null;
		}
		if (outcome == FAILURE) {
			// An uncaught failure is rethrown wrapped, with its own exception as the cause.
			throw new RuntimeException(((ExceptionResult) result).exception());
		}
		throw new IllegalStateException(outcome == UNDEFINED ? ((UndefinedResult) result).message()
				: outcome == UNAUTHORIZED ? ((UnauthorizedResult) result).message()
						: ((ImpossibleResult) result).message());
	}

	@Override
	public NextwebPromise<T> catchExceptions(final ExceptionListener listener) {
		// Replaces any earlier listener and returns this, so catch calls can be chained.
		this.exceptionListener = listener;
		return this;
	}

	@Override
	public NextwebPromise<T> catchUndefined(final UndefinedListener listener) {
		this.undefinedListener = listener;
		return this;
	}

	@Override
	public NextwebPromise<T> catchUnauthorized(final UnauthorizedListener listener) {
		this.unauthorizedListener = listener;
		return this;
	}

	@Override
	public NextwebPromise<T> catchImpossible(final ImpossibleListener listener) {
		this.impossibleListener = listener;
		return this;
	}

	@Override
	public ExceptionManager getExceptionManager() {
		return exceptionManager;
	}

	@Override
	public Deferred<T> getDecoratedResult() {
		return deferred;
	}

}
