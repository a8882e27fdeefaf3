/*
 * Requires a non-null value and starts an AppendGrammar for it.
 */
package nx.core.grammars.nx;

import nx.core.utils.Require;

public class TypedValueGrammar {

    public <GPType> AppendGrammar<GPType> of(GPType value){
        Require.notNull(value);
        return new AppendGrammar<GPType>(value);
    }
}
