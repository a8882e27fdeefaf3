package nx.persistence.validationmessages;

import java.io.Serializable;

/**
 * The outcome of validating a statement against a network: valid, or the reason it is not.
 */
public class ValidationMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the statement is valid.
	 */
	final String error;

	/**
	 * Package-private, so outcomes are made only through ValidationMessages.
	 */
	ValidationMessage(final String error) {
		super();
		this.error = error;
	}

	/**
	 * Describes this outcome for the given statement.
	 */
	public String describe(final Object statement) {
		if (this.error == null) {
			return "Valid statement [" + statement + "]";
		}
		return this.error + " Statement: [" + statement + "]";
	}

	@Override
	public String toString() {
		return this.error == null ? "ok" : this.error;
	}

}
