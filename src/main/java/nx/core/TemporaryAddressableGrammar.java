/*
 * Specialises AddressableResolver so that each resolved address and its content are wrapped in a
 * TemporaryAddressableDecorator; CoreUtils.wrapPattern creates it.
 */
package nx.core;

import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.grammars.nx.AddressableResolver;

class TemporaryAddressableGrammar extends AddressableResolver {

    TemporaryAddressableGrammar(Object pattern) {
        super(pattern);
    }

    @Override
    protected TemporaryAddressableDecorator decorate(String address, Object content) {
        return new TemporaryAddressableDecorator(address, content);
    }
}
