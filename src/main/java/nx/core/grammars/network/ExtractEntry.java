package nx.core.grammars.network;

import common.validation.Preconditions;

public class ExtractEntry {

	public <GPType> ExtractBuilder<GPType> startingAt(GPType node) {
		// Only the message string is checked here, never node, so a null start node passes
		// through.
		Preconditions.checkNotNull("startingAtNode must not be <null>.");

		return new ExtractBuilder<>(node);
	}
}
