/*
 * Transformer that replaces each addressable value it is given by that value's reference. It
 * leaves the node being resolved, existing references, temporary decorated addressables and
 * non-addressable values unchanged.
 */
package nx.sync.internal.tree;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.domain.Transformer;
import nx.core.nodes.v01.Reference;

final class AddressableReplacer implements Transformer {

	private final Addressable addressable;

	AddressableReplacer(TreeSyncResolver owner, Addressable addressable) {this.addressable = addressable;}

	@Override
	public final Object transform(Network network, Object value) {
		// Identity comparison keeps the resolved node itself intact.
		if (!(value instanceof Addressable) || (value instanceof Reference) || (value instanceof TemporaryAddressableDecorator) ||
				value == addressable) return value;
		else return NodeLookup.referenceFor((Addressable) value);
	}

}
