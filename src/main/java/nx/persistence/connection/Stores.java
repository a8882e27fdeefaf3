/*
 * Factory methods for wiring stores and connections. asyncMapStore builds an AsyncMapStore that
 * writes values unchanged and type-checks them on read. filtering wraps any store, and connection
 * exposes a store to the engine as a PersistenceConnection.
 */
package nx.persistence.connection;

import de.mxro.async.map.AsyncMap;
import de.mxro.fn.Function;

import io.nextweb.engine.persistence.PersistenceConnection;

import nx.persistence.connection.map.AsyncMapStore;
import nx.persistence.connection.map.FilteringStore;
import nx.persistence.store.Store;

public class Stores {
	
	public final static Store filtering(final Function<String, Boolean> filter, final Store store) {
		
		return new FilteringStore(filter, store);
		
	}
	
	
	public final static Function<Object, Object> identity () {
		
		return new IdentityFunction();
		
	}
	
	public final static Function<Object, Object> typeCheck () {		
		return new TypeCheckFunction();
	}
	
	
	public final static Store asyncMapStore(final AsyncMap<String, Object> map) {
		
		// Writes store nodes as-is; on read, any map value that is neither null nor a store
		// PersistedNode makes get throw IllegalStateException.
		return new AsyncMapStore(map, identity(), typeCheck());
				
	}
	
	public final static PersistenceConnection connection(final Store store) {
		return new StoreConnection(store);
	}

}
