/*
 * Holds one value and pairs it with an address on request. Each call to addressable builds a new
 * AddressableValue, so one grammar can give out several such objects that share the same value.
 */
package nx.core.grammars.nx;

import nx.core.decorators.v01.AddressableValue;

public class AddressableValueGrammar<GType> {
    
    private final GType value;
    
    public AddressableValueGrammar(final GType value){
        this.value = value;
    }
    
    public AddressableValue<GType> addressable(final String address){
        return new AddressableValue<GType>(address, value);
    }
}
