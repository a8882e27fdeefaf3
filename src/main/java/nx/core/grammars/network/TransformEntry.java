/*
 * Starts a transform expression by storing the transformer in a TransformBuilder.
 */
package nx.core.grammars.network;

import nx.core.domain.Transformer;

public class TransformEntry {

	public TransformBuilder transformWith(Transformer transformer) {
		return new TransformBuilder(transformer);
	}
}
