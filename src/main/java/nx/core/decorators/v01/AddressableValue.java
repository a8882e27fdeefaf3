package nx.core.decorators.v01;

import common.validation.Checks;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.decorators.ValueProvider;

/**
 * Defines an addressable value for a tree. This can be useful in certain
 * situations, e.g. you have to transform a node tree to a string using a path
 * within this tree. If you would transform a node directly to an AddressableValue
 * node, which references a node inside the tree (e.g. a leaf node), you can
 * to find the path to the leaf node, wrap that leaf into an AddressableValue and
 * append it to a node that represents the path. This path node can than be
 * transformed to string.
 *
 * @param <GType> Type of the referenced node. If this type is serializable,
 *                the node itself is also wrapped as a serializable into
 *                the AddressableValue node.
 */
public class AddressableValue<GType> implements Serializable, Addressable, ValueProvider {

	/**
	 * Serial version UID for this class
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identifier by which this value is addressed; the constructor rejects it through
	 * Checks.requireValid before storing.
	 */
	public String uri;

	/**
	 * Transient, so it is null after deserialization until readResolve or resolveValue restores it
	 * from serializableValue.
	 */
	public transient GType value;

	/**
	 * Set only when the wrapped value is Serializable; a non-serializable value is lost across
	 * serialization and then resolves to null.
	 */
	public Serializable serializableValue;

	/**
	 * @see Addressable#getAddress()
	 */
	@Override
	public String getAddress() {
		return this.uri;
	}

	/**
	 * Get's the field that holds the value.
	 * @return Value of the wrapped node or null.
	 */
	public GType resolveValue() {
		// Restore the value from its serializable form if necessary.
		if(this.value != null) {
			return this.value;
		}
		// Lazily restores the value from its serializable form and caches it, so later calls
		// return the field directly.
		this.value = (GType) this.serializableValue;
		return this.value;
	}

	/**
	 * Creates a new instance of <code>AddressableValue</code> that encapsulates the passed
	 * <code>value</code> and is addressable via passed <code>uri</code>.
	 *
	 * @param uri uri Uri of the encapsulated value
	 * @param value Value to encapsulate
	 */
	public AddressableValue(String uri, GType value) {
		this.uri = Checks.requireValid(uri);
		this.value = value;

		// Only serializable values get a second reference that survives serialization.
		if (value instanceof Serializable) {
			this.serializableValue = (Serializable) value;
		}
	}
	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		if(this.resolveValue() == null) {
			return new StringBuilder().append("Void @ ").append(this.uri).toString();
		}
		// A null value prints as "Void @ uri", otherwise as "Nx.define(value).at(uri)".
		return new StringBuilder().append("Nx.define(").append(this.resolveValue().toString()).append(").at(").append(this.uri).append(")").toString();
	}

	/**
	 * Default constructor - do not use.
	 * @deprecated Used for de/serialization only.
	 */
	@Deprecated
	public AddressableValue() { }

	/**
	 * Runs after deserialization to refill the transient value field from serializableValue.
	 */
	private Object readResolve() throws Exception {
		this.value = (GType) this.serializableValue;
		return this;
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.uri == null) ? 0 : this.uri.hashCode());
		// Uses the resolved value, so a deserialized instance hashes the same as the one it was
		// written from.
		result = prime * result + ((this.resolveValue() == null) ? 0 : this.resolveValue().hashCode());
		return result;
	}

	/**
	 * @see Object#equals(Object)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		AddressableValue other = (AddressableValue) obj;
		if (this.uri == null) {
			if (other.uri != null) {
				return false;
			}
		} else if (!this.uri.equals(other.uri)) {
			return false;
		}
		// Values are compared after resolving, so equality holds across serialization for
		// serializable values.
		if (this.resolveValue() == null) {
			if (other.resolveValue() != null) {
				return false;
			}
		} else if (!this.resolveValue().equals(other.resolveValue())) {
			return false;
		}
		return true;
	}

	/**
	 * @see ValueProvider#getValue()
	 */
	@Override
	public Object getValue() {
		return this.resolveValue();
	}
}
