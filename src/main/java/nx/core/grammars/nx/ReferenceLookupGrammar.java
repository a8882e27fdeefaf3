/*
 * Holds one reference and, for each object passed to referencesFor, pairs the reference with that
 * object in a ReferencesGrammar whose findReferences does the search.
 */
package nx.core.grammars.nx;

import nx.core.nodes.v01.Reference;

public class ReferenceLookupGrammar { 

    private final Reference<?> reference;

    public ReferencesGrammar referencesFor(Object addressable) {
        return new ReferencesGrammar(reference, addressable);
    }

    public ReferenceLookupGrammar(Reference<?> reference) {
        super();
        this.reference = reference;
    }


}
