/*
 * Returns its input unchanged; Stores uses it as the serializer for map stores.
 */
package nx.persistence.connection;

import de.mxro.fn.Function;

class IdentityFunction implements Function<Object, Object> {

	@Override
	public Object apply(final Object source) {
		return source;
	}
	
}
