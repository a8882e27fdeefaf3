package one.engine.nx.internal;

import one.core.api.requests.values.ValueWrapper;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;
import one.engine.nx.nodes.v01.OneValueData;
import one.engine.nx.nodes.v01.TypedReferenceData;

/**
 * Wraps a value given to the client API; an address becomes a reference to the node there.
 *
 */
class SimpleValueWrapper<ValueType> implements ValueWrapper<ValueType> {

	private final ValueType value;

	SimpleValueWrapper(final NxClientFactory owner, final ValueType value) {
		this.value = value;
	}

	@Override
	public OneTypedReference<?> toReference() {
		// The value must be a String address, or the cast throws ClassCastException.
		return new TypedReferenceData<Object>((String) value);
	}

	@Override
	public OneValue at(final String address) {
		// The value is placed at the address as given, without conversion.
		return new OneValueData<ValueType>(address, value);
	}

}
