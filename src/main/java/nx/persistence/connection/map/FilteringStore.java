/*
 * Store decorator that hides every uri the filter matches. For those uris, put and remove do
 * nothing and get returns null; all other calls go to the wrapped store. Close, commit and clear
 * pass through unfiltered.
 */
package nx.persistence.connection.map;

import de.mxro.fn.Function;

import nx.persistence.nodes.v01.PersistedNode;
import nx.persistence.store.ClosedCallback;
import nx.persistence.store.CommitCallback;
import nx.persistence.store.Store;

public class FilteringStore implements Store {

	private final Store store;
	private final Function<String, Boolean> filter;
	
	
	@Override
	public void put(final String uri, final PersistedNode node) {
		
		// True means skip, not keep; a null Boolean from the filter would fail here on unboxing.
		if (filter.apply(uri)) {
			return;
		}
		
		store.put(uri, node);
		
	}

	@Override
	public PersistedNode get(final String uri) {
		if (filter.apply(uri)) {
			// A filtered uri reads the same as an absent one.
			return null;
		}
	
		
		return store.get(uri);
	}

	@Override
	public void remove(final String uri) {
		
		if (filter.apply(uri)) {
			return;
		}
		
		store.remove(uri);
		
	}

	@Override
	public void close(ClosedCallback callback) {
		store.close(callback);		
	}

	@Override
	public void commit(CommitCallback callback) {
		store.commit(callback);		
	}
	
	@Override
	public void clear() {		
		store.clear();
	}

	public FilteringStore(final Function<String, Boolean> filter, final Store store) {
		super();
		this.filter = filter;
		this.store = store;
	}


	
	

	
}
