/*
 * Resolver whose decorate step wraps a URI and node in a TemporaryAddressableDecorator;
 * Require.wrapNode returns it.
 */
package nx.core.utils;

import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.grammars.nx.AddressableResolver;

class TemporaryDecoratorFactory extends AddressableResolver
{

    TemporaryDecoratorFactory(final Object node) {
        super(node);
    }

    @Override
    protected TemporaryAddressableDecorator<Object> decorate(final String uri, final Object node)
    {
        return new TemporaryAddressableDecorator<>(uri, node);
    }

}
