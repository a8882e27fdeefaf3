/*
 * Starts an extract expression, rejecting a null start node before the ExtractBuilder is built.
 */
package nx.core.grammars.network;

import common.validation.Checks;

public class ExtractEntry {

	public <GPType> ExtractBuilder<GPType> startingAt(GPType node) {
		Checks.checkNotNull(node, "startingAtNode must not be <null>.");

		return new ExtractBuilder<>(node);
	}
}
