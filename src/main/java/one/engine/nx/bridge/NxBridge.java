package one.engine.nx.bridge;

import nx.client.NxClientHandle;
import nx.core.utils.Require;

import one.core.domain.DomainContext;
import one.engine.nx.internal.NxClientFactory;
import one.engine.nx.lookup.Clients;

/**
 * Joins the client API to the network clients beneath it.
 */
public class NxBridge {

	/**
	 * Static, so any code holding a domain can reach its network client.
	 */
	public static NxClientHandle clientFor(final DomainContext c) {
		return Clients.clientOf(c);
	}

	/**
	 * The plain value of a node, without the decorators that give it an address.
	 */
	public static Object unwrap(final Object payload, final NxClientFactory factory) {
		// Decorators are removed, leaving the plain payload.
		return Require.unwrapDecorators(payload);
	}

}
