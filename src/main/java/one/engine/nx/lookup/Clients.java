package one.engine.nx.lookup;

import nx.client.NxClient;

import one.core.domain.DomainContext;
import one.engine.nx.NxEngine;
import one.engine.nx.internal.NxDomain;

/**
 * Finds the network and the engine of a client of the client API.
 */
public class Clients {

	public static NxClient clientOf(final DomainContext c) {
		// The context must be an NxDomain, or the cast throws ClassCastException.
		return ((NxDomain) c).getClient();
	}

	public static NxEngine engineOf(final DomainContext c) {
		return ((NxDomain) c).getEngine();
	}

}
