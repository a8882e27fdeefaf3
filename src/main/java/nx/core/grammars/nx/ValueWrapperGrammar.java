/*
 * Wraps any value in an AddressableValueGrammar so an address can be attached in the next step.
 */
package nx.core.grammars.nx;

public class ValueWrapperGrammar {
    
    public <GPType> AddressableValueGrammar<GPType> wrap(final GPType value){
        return new AddressableValueGrammar<GPType>(value);
    }
}
