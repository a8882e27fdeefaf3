/*
 * Decodes serialized nodes found in values passing through the sync layer. An
 * AddressableSerializedNode is first turned into a plain SerializedNode built from its data, and
 * any other kind of value is returned untouched. The decoded node is then put back inside the
 * original value's decorators.
 */
package nx.sync.cache;

import nx.caching.DecodingFilter;
import nx.core.nodes.v01.AddressableSerializedNode;
import nx.core.nodes.v01.SerializedNode;
import nx.core.utils.Converter;
import nx.core.utils.Require;

class SerializedNodeMapper implements Converter {
    final CachingSyncListener outer;
    private final DecodingFilter decodingFilter;

    SerializedNodeMapper(final CachingSyncListener outer,
            final DecodingFilter decodingFilter) {
        this.outer = outer;
        this.decodingFilter = decodingFilter;
    }

    @Override
    public Object convert(final Object value) {
        final Object rawValue = Require.unwrapDecorators(value);

        SerializedNode res;
        if (rawValue instanceof SerializedNode) {
            res = (SerializedNode) rawValue;
        } else if (rawValue instanceof AddressableSerializedNode) {
            // Only the data is carried over, so the decoded result is a plain SerializedNode and
            // the address is not kept.
            res = new SerializedNode(((AddressableSerializedNode) rawValue).getData());
        } else {
            // Values that are not serialized nodes skip the decoder and keep their decorators.
            return value;
        }

        final SerializedNode decoded = decodingFilter
                .decode(res);

        return Require.rebuildDecorated(value, decoded);
    }

}
