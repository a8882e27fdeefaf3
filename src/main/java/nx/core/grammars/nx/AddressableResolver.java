/*
 * Turns a held value into an Addressable. A value that already is one comes back as is. Any other
 * value goes to the subclass's decorate, with an address that the caller gives or that is found as
 * the value's reference on a network.
 */
package nx.core.grammars.nx;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.nodes.v01.Reference;

public abstract class AddressableResolver <GType>  {

	
	
	private final GType value;
	
	
	public AddressableResolver(GType value) {
		super();

		this.value = value;
	}

	
	public Addressable addressableNamed(String name) {
		if(value instanceof Addressable){
			return  (Addressable) value;	
		}
		else{ return decorate(name, value); }
	}

	public Addressable addressable(Network net) {
		if(value instanceof Addressable){
			return  (Addressable) value;	
		}
		else{  

			// On each call the address comes from the reference the network holds for the value.
			// The value itself is what gets decorated.
			Reference<?> reference = NodeLookup.referenceGrammar(value).run(net);
			return decorate(reference.getAddress(), value);
			}
	}
	

	protected abstract TemporaryAddressableDecorator<GType> decorate(String name, GType value);
	
	
}
