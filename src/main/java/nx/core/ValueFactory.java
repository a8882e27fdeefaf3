package nx.core;

import nx.core.decorators.v01.AddressableValue;
import nx.core.grammars.nx.AddressableValueGrammar;
import nx.core.grammars.nx.ValueWrapperGrammar;
import nx.core.pattern.v01.TypedVariable;

public class ValueFactory {

    /**
     * Wraps a value into an addressable value grammar.
     */
    public static <GPValue> AddressableValueGrammar<GPValue> valueOf(GPValue value) {

        // A new wrapper grammar is created per call.
        return nxGrammar().wrap(value);

    }

    /**
     * Returns a new value wrapper grammar.
     */
    public static ValueWrapperGrammar nxGrammar() {
        return new ValueWrapperGrammar();
    }

    /**
     * Returns the void value.
     */
    public static AddressableValue<String> voidValue() {
        // Each call builds a new addressable value for the string "void" with the same fixed
        // address.
        return valueOf("void").addressable("http://www.graphstore.example/nodes/v01/Void");
    }

    /**
     * Returns a new internal variable.
     */
    @SuppressWarnings("unchecked")
    public static TypedVariable<Object> internalVariable() {
        // Every call uses the same variable name, so two results carry equal names.
        return new TypedVariable("internalVariable_1", Object.class);
    }


}
