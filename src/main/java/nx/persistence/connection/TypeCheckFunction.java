/*
 * Read-side check that lets null and store PersistedNode values through unchanged and rejects
 * anything else.
 */
package nx.persistence.connection;

import de.mxro.fn.Function;

import nx.persistence.nodes.v01.PersistedNode;

class TypeCheckFunction implements Function<Object, Object> {

	@Override
	public Object apply(final Object source) {
		// Null passes so that a missing key still reads as null.
		if ((source == null) || (source instanceof PersistedNode)) {
			return source;
		}
		
		throw new IllegalStateException("Object retrieved from storage of wrong type. Was: "+source.getClass()+" Expected: "+PersistedNode.class);
		
	}
	
}
