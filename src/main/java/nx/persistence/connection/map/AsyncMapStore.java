/*
 * Implements Store on an asynchronous string-keyed map, converting nodes with a serializer on
 * write and a deserializer on read. Puts and removes return at once; their shared callbacks report
 * failures to the current exception listener, which by default rethrows them as RuntimeException.
 * Reads use the map's synchronous getSync. Close and commit go to the map with adapters that relay
 * the outcome to the caller's callback.
 */
package nx.persistence.connection.map;

import de.mxro.async.callbacks.SimpleCallback;
import de.mxro.async.map.AsyncMap;
import de.mxro.async.map.operations.ClearCacheOperation;
import de.mxro.fn.Function;

import io.nextweb.promise.exceptions.ExceptionInterceptor;
import io.nextweb.promise.exceptions.ExceptionListener;

import nx.persistence.nodes.v01.PersistedNode;
import nx.persistence.store.ClosedCallback;
import nx.persistence.store.CommitCallback;
import nx.persistence.store.Store;

public class AsyncMapStore implements ExceptionInterceptor, Store {
	
	private final AsyncMap<String, Object> map;
	
	private final Function<Object, Object> serializer;
	private final Function<Object, Object> deserializer;

	/**
	 * Package-visible so PutCallback and RemoveCallback can read it when a failure arrives;
	 * replacing it also affects writes already in flight.
	 */
	ExceptionListener exceptionListener;
	
	/**
	 * One instance is shared by all puts, since it holds only the store reference.
	 */
	private final SimpleCallback putCallback = new PutCallback(this);
	
	@Override
	public void put(final String key, final PersistedNode node) {
		map.put(key, serializer.apply(node), putCallback);		
	}

	@Override
	public PersistedNode get(final String key) {
		
		final Object result = map.getSync(key);
		// With the typeCheck deserializer, a wrong-typed stored value throws IllegalStateException
		// here, while a missing key gives null.
		return (PersistedNode) deserializer.apply(result);
		
	}

	private final SimpleCallback removeCallback = new RemoveCallback(this);
	
	@Override
	public final void remove(final String uri) {
		map.remove(uri, removeCallback);
		
	}

	@Override
	public final void close(final ClosedCallback callback) {
		// Closing the store stops the map.
		map.stop(new ClosedCallbackAdapter(this, callback));
		
	}
	
	@Override
	public final void commit(final CommitCallback callback) {
		map.commit(new CommitCallbackAdapter(this, callback));		
	}
	
	
	@Override
	public void clear() {		
		map.performOperation(new ClearCacheOperation());
	}

	

	public AsyncMapStore(final AsyncMap<String, Object> map, final Function<Object, Object> serializer, final Function<Object, Object> deserializer) {
		super();
		this.map = map;
		this.serializer = serializer;
		this.deserializer = deserializer;
		
		this.exceptionListener = new ThrowingExceptionListener(this);
	}
	
	/**
	 * Replaces the listener for all later put and remove failures and returns this for chaining.
	 */
	public AsyncMapStore withExceptionListener(final ExceptionListener listener) {
		this.exceptionListener = listener;
		return this;
	}

	@Override
	public Object catchExceptions(final ExceptionListener listener) {	
		// Returns the store itself, so callers get the same instance back.
		return this.withExceptionListener(listener);
	}

	
	
	
	

}
