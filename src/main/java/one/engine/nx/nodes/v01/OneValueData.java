package one.engine.nx.nodes.v01;

import nx.core.decorators.v01.AddressableValue;

import one.core.nodes.OneValue;

/**
 * A value of the client API, placed at an address.
 */
public class OneValueData<T> extends AddressableValue<T> implements OneValue {

	/**
	 * Kept at 1 so that serialized values stay readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	public OneValueData(final String address, final T value) {
		super(address, value);
	}

}
