package one.engine.nx;

import io.nextweb.common.SessionConfiguration;

import java.util.Collections;

import nx.client.NxClient;
import nx.rpcclienturlconnection.UrlConnectionFactory;
import nx.rpcclienturlconnection.internal.RPCUrlRegistry;

import one.core.OneClient;
import one.core.api.CoreOperations;
import one.core.domain.DomainContext;
import one.engine.nx.internal.NxClientFactory;
import one.engine.nx.internal.NxDomain;
import one.engine.nx.internal.TaskRunner;

/**
 * Connects clients to a server over HTTP, each with a network of its own; callbacks of its clients
 * run through one task queue.
 */
public class NxEngine implements OneClient {

	private final SessionConfiguration config;
	/**
	 * Built in the field initializer with this, so the factory holds the engine before the
	 * constructor body has set config.
	 */
	private final NxClientFactory core = new NxClientFactory(this);
	private final TaskRunner queue = new TaskRunner();
	/**
	 * Set only by getDomain; connect does not store what it returns.
	 */
	private DomainContext domain;

	public NxEngine(final SessionConfiguration config) {
		this.config = config;
	}

	/**
	 * The client API over this engine.
	 */
	public CoreOperations core() {
		return core;
	}

	@Override
	public synchronized DomainContext getDomain() {
		if (domain == null) {
			domain = connect(config);
		}
		return domain;
	}

	/**
	 * Seed, login and realm messages go to the same URL as all others.
	 */
	@Override
	public DomainContext connect(final SessionConfiguration config) {
		final RPCUrlRegistry services = new RPCUrlRegistry();
		// Each service name maps to a list holding only the configured URL.
		for (final String service : new String[] { "seedrpc", "loginrpc", "realmrpc" }) {
			services.register(service, Collections.singletonList(config.getUrl()));
		}
		// Each call makes a new registry, channel and client, so each domain has a network of its
		// own.
		return new NxDomain(this, new NxClient(UrlConnectionFactory.createChannel(config.getUrl(), services)));
	}

	public TaskRunner taskQueue() {
		return queue;
	}

}
