/*
 * Hands out validation outcomes: one shared OK instance, and a new message on each call for every
 * error, each built from fixed text except the children list.
 */
package nx.persistence.validationmessages;

import java.util.List;

/**
 * The validation outcomes of managed statements.
 */
public class ValidationMessages {

	/**
	 * Its null error marks the outcome as valid, so ok returns this same instance every time.
	 */
	private static final ValidationMessage OK = new ValidationMessage(null);

	public static ValidationMessage ok() {
		return OK;
	}

	/**
	 * Reads the package-private field directly. The result is true for any message that carries
	 * error text and false for ok.
	 */
	public static boolean isError(final ValidationMessage message) {
		return message.error != null;
	}

	public static ValidationMessage error(final String message) {
		return new ValidationMessage(message);
	}

	public static ValidationMessage nodeMissing() {
		return error("Node is not defined in network.");
	}

	public static ValidationMessage fromNodeMissing() {
		return error("Node to remove from is not defined in network.");
	}

	public static ValidationMessage whichNodeMissing() {
		return error("Node to remove is not defined in network.");
	}

	public static ValidationMessage alreadyPresent() {
		return error("Node is already defined in network.");
	}

	public static ValidationMessage alreadyInSubtree() {
		return error("Node is already part of the subtree of the added node.");
	}

	public static ValidationMessage notConnected() {
		return error("Nodes are not connected.");
	}

	/**
	 * The list is joined into the text through its toString; for example, [a, b] gives "Node to
	 * remove still has children [a, b]."
	 */
	public static ValidationMessage hasChildren(final List<String> children) {
		return error("Node to remove still has children " + children + ".");
	}

}
