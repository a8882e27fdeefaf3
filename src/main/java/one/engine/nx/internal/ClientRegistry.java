package one.engine.nx.internal;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import one.core.domain.DomainContext;

/**
 * The clients handed out by the client API, each with the trace of where it was handed out, if
 * one was taken.
 */
public enum ClientRegistry {

	INSTANCE;

	/**
	 * Weak keys let a client be collected once nothing else holds it; the synchronized wrapper
	 * allows registering from any thread.
	 */
	private final Map<DomainContext, Throwable> clients = Collections
			.synchronizedMap(new WeakHashMap<DomainContext, Throwable>());

	public void register(final DomainContext client, final Throwable trace) {
		clients.put(client, trace);
	}

	public void registerUntraced(final DomainContext client) {
		// A null trace marks a client handed out without one.
		register(client, null);
	}

}
