/*
 * Starts a remove expression; a Reference argument resolves to the first, more specific overload,
 * and both overloads reject null before building a RemoveBuilder.
 */
package nx.core.grammars.network;

import common.validation.Checks;

import nx.core.nodes.v01.Reference;
import nx.core.utils.Require;

public class RemoveEntry {

	public RemoveBuilder from(Reference<?> reference) {
		Checks.checkNotNull(reference);
		return new RemoveBuilder(reference);
	}

	public final RemoveBuilder from(Object node) {
		Require.notNull(node);
		return new RemoveBuilder(node);
	}

}
