package nx.core.decorators;

/**
 * Decorators that wrap or reference a value node can implement this
 * interface to expose their related value.
 */
public interface ValueProvider {

	/**
	 * Get the value that is referenced by the callee.
	 * @return Value.
	 */
	Object getValue();
}
