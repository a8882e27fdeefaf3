/*
 * Decodes one value passing through the sync layer. It strips the value's decorators, leaves the
 * value as it is when the caching filter matches the bare value, and otherwise decodes the bare
 * value and wraps the result in the original decorators again.
 */
package nx.sync.cache;

import nx.caching.CachingFilter;
import nx.caching.DecodingFilter;
import nx.core.Addressable;
import nx.core.utils.Converter;
import nx.core.utils.Require;

class NodeValueMapper implements Converter {

    private final CachingFilter cachingFilter;
    private final DecodingFilter decodingFilter;
    final CachingSyncListener outer;

    NodeValueMapper(final CachingSyncListener outer,
            final CachingFilter cachingFilter,
            final DecodingFilter decodingFilter) {
        this.outer = outer;
        this.cachingFilter = cachingFilter;
        this.decodingFilter = decodingFilter;
    }

    @Override
    public Object convert(final Object value) {
        // The filter test and the decoding both work on the bare value. A decorated value is
        // therefore judged by what it wraps, not by its decorators.
        final Object rawValue = Require.unwrapDecorators(value);

        // values matched by the caching filter are passed through undecoded
        if (cachingFilter.matches(rawValue)) {
            // The original value is returned with its decorators intact, not the unwrapped one.
            return value;
        } else if (rawValue instanceof Addressable) {
            // The cast makes the compiler choose the decode overload for Addressable. Other values
            // go to the general overload in the branch below.
            final Addressable decoded = decodingFilter
                    .decode((Addressable) rawValue);

            return Require.rebuildDecorated(value, decoded);
        } else {
            final Object decoded = decodingFilter.decode(rawValue);

            return Require.rebuildDecorated(value, decoded);
        }
    }

}
