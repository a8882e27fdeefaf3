package nx.core.decorators.v01;

import common.validation.Checks;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.decorators.ValueProvider;
import nx.core.utils.Require;

/**
 * Defines an addressable node for a (non-addressable) node. It can be used for
 * leaf nodes, when you are working with a plain object hierarchy, that defines
 * no uris.
 *
 * @param <GType> Type of the referenced node.
 */
public class TemporaryAddressableDecorator<GType> implements Serializable, Addressable, ValueProvider {

	/**
	 * Serial version UID for this class
	 */
	private static final long serialVersionUID = 1L;

	// ##########################################################################
	// # Fields

	private transient GType value;

	/**
	 * Serializable copy of the wrapped node; stays null when the node is not Serializable, so such
	 * a node is gone after deserialization.
	 */
	private Serializable serializableNode;

	/**
	 * The assigned uri of the wrapped node.
	 */
	private String uri;

	// ##########################################################################
	// # Methods

	/**
	 * @see Addressable#getAddress()
	 */
	@Override
	public String getAddress() {
		return this.uri;
	}

	/**
	 * Refills the transient node from its serializable form after deserialization.
	 */
	private Object readResolve() throws Exception {
		this.value = (GType) serializableNode;
		return this;
	}

	public GType getNode() {
		if(this.value != null) {
			return this.value;
		}
		// Lazy restore and cache, for when readResolve did not run or the field was cleared.
		this.value = (GType) serializableNode;
		return this.value;
	}

	/**
	 * Creates a new instance of <code>TemporaryAddressableDecorator</code> that encapsulates the passed
	 * <code>node</code> and is addressable via passed <code>uri</code>.
	 *
	 * @param uri uri Uri of the encapsulated node
	 * @param node Value to encapsulate
	 */
	public TemporaryAddressableDecorator(String uri, GType node) {
		// Nodes that are already Addressable carry their own uri and must not be wrapped a second
		// time.
		Checks.checkArgument(node instanceof Addressable == false, "Node [%s] already implements interface Addressable.", node);
		Require.notNull(node);
		Require.notNull(uri);
		this.uri = uri;
		this.value = node;

		if (value instanceof Serializable) {
			this.serializableNode = (Serializable) value;
		}
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder().append("Nodes.decorate(").append(this.getNode()).append(").with(").append(this.uri).append(")").toString();
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the resolved node, so equal deserialized copies keep the same hash code.
		result = prime * result + ((this.getNode() == null) ? 0 : this.getNode().hashCode());
		result = prime * result + ((this.uri == null) ? 0 : this.uri.hashCode());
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
		TemporaryAddressableDecorator other = (TemporaryAddressableDecorator) obj;
		if (this.getNode() == null) {
			if (other.getNode() != null) {
				return false;
			}
		} else if (!this.getNode().equals(other.getNode())) {
			return false;
		}
		if (this.uri == null) {
			if (other.uri != null) {
				return false;
			}
		} else if (!this.uri.equals(other.uri)) {
			return false;
		}
		return true;
	}

	/**
	 * Default constructor - do not use.
	 * @deprecated Used for de/serialization only.
	 */
	@Deprecated
	private TemporaryAddressableDecorator() { }

	/**
	 * @see ValueProvider#getValue()
	 */
	@Override
	public Object getValue() {
		return this.getNode();
	}

}
