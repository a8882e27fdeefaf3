/*
 * Acts as the engine's CoreOperations and SyncState. Each find, as, create and query method packs
 * its argument, this instance and a fresh operation factory into a request object, and that
 * factory later picks the operation that runs. Register, login and seed calls copy fields from
 * request info into remote message data. They send it through NxRemote on the connection of the
 * given domain, with a callback that holds this instance. Domain handles obtained or set here are
 * recorded in ClientRegistry, with a trace only when isConnected is true.
 */
package one.engine.nx.internal;

import common.validation.Checks;

import io.nextweb.common.SessionConfiguration;

import java.io.Serializable;

import nx.client.NxClientHandle;
import nx.core.CoreUtils;
import nx.remote.NxRemote;
import nx.remote.messages.login.v01.LoginWithSessionIdMessageData;
import nx.remote.messages.login.v01.LoginWithUsernameAndPasswordMessageData;
import nx.remote.messages.login.v01.RegisterUserMessageData;

import one.core.OneClient;
import one.core.api.CoreOperations;
import one.core.api.SyncState;
import one.core.callback.ReferenceStringCallback;
import one.core.requests.BooleanReferenceRequest;
import one.core.requests.ChannelRequest;
import one.core.requests.ClientRequest;
import one.core.requests.GenericCallbackRequest;
import one.core.requests.GenericValueRequest;
import one.core.requests.IndexedRequest;
import one.core.requests.IntervalRequest;
import one.core.requests.LabeledInfo;
import one.core.requests.MonitorRequest;
import one.core.requests.NamedInfo;
import one.core.requests.NodeRequest;
import one.core.requests.ObjectPayloadRequest;
import one.core.requests.ObjectStateRequest;
import one.core.requests.PagedRequest;
import one.core.requests.PayloadRequest;
import one.core.requests.ReferenceRequest;
import one.core.requests.ReferenceValueRequest;
import one.core.requests.RequestInfo;
import one.core.requests.ResolvedRequest;
import one.core.requests.TargetRequest;
import one.core.requests.ValueRequest;
import one.core.api.requests.children.ChildQuery;
import one.core.api.requests.values.TokenSource;
import one.core.api.requests.values.ValueWrapper;
import one.core.domain.DomainContext;
import one.core.domain.DomainState;
import one.core.nodes.OneNode;
import one.core.nodes.OneTypedReference;
import one.engine.nx.bridge.NxBridge;
import one.engine.nx.nodes.v01.TypedReferenceData;

public class NxClientFactory implements CoreOperations, SyncState {

	/**
	 * Assigned only in the constructor; getDomain and connect delegate to it.
	 */
	private OneClient client;

	/**
	 * Created once from the client and returned by getState, where failure reporters such as
	 * AppendFailureReporter send their reports.
	 */
	private final DomainState domain;

	/**
	 * Becomes true once getStatus has registered a domain, and it is written while holding the
	 * lock on this instance.
	 */
	private boolean clientRegistered = false;

	@Override
	public ChannelRequest findByName(final String channelName) {
		return new ChannelRequest(channelName, this,
				new ReferenceOperationFactory(this));
	}

	@Override
	public ObjectStateRequest findByPath(final String path) {
		// Path lookups go through resolveReference and then findByValue, so the flag is false;
		// findByKey takes the same route but ends in findByObject with true.
		return findByValue((Object) resolveReference(path));
	}

	@Override
	public ObjectStateRequest findByValue(final Object ref) {
		return new ObjectStateRequest(ref, false, this, new TypedOperationFactory(this));
	}

	@Override
	public ObjectStateRequest findByObject(final Object ref) {
		return new ObjectStateRequest(ref, true, this, new TypedOperationFactory(this));
	}

	@Override
	public ObjectStateRequest findByKey(final String key) {
		return findByObject(resolveReference(key));
	}

	/**
	 * asReference, asCollection, asNode and asPage all use PayloadOperationFactory, and only the
	 * request class wrapping the node differs.
	 */
	@Override
	public <NewNodeType> PayloadRequest<NewNodeType> asReference(final NewNodeType node) {
		return new PayloadRequest<NewNodeType>(node, this,
				new PayloadOperationFactory(this));
	}

	@Override
	public <NewNodeType> ResolvedRequest<NewNodeType> asCollection(final NewNodeType ref) {
		return new ResolvedRequest<NewNodeType>(ref, this,
				new PayloadOperationFactory(this));
	}

	@Override
	public <NewNodeType> ObjectPayloadRequest<NewNodeType>  asNode(
			final NewNodeType node) {
		return new ObjectPayloadRequest<NewNodeType>(node, this,
				new PayloadOperationFactory(this));
	}
	
	@Override
	public <NewNodeType> PagedRequest<NewNodeType> asPage(final NewNodeType node) {
		return new PagedRequest<NewNodeType>(node, this, new PayloadOperationFactory(
				this));
	}

	@Override
	public GenericValueRequest<Object> createNode(final Object payloadNode) {
		return new GenericValueRequest<Object>(payloadNode, this, new GenericValueOperationFactory(this));
	}

	@Override
	public GenericCallbackRequest<Object> createRealm(
			final Object payloadNode) {
		return new GenericCallbackRequest<Object>(payloadNode, this, new GenericValueOperationFactory(
				this));
	}

	/**
	 * createLink and createReference each pair a request with a factory whose create makes a
	 * RemoveOperation from an ObjectRequest.
	 */
	@Override
	public ValueRequest createLink(final Object ref) {
		return new ValueRequest(ref, this, new LinkRemoveOperationFactory(
				this));
	}

	@Override
	public TargetRequest createReference(
			final Object nodePayloadOrRef) {
		return new TargetRequest(nodePayloadOrRef, this,
				new ReferenceRemoveOperationFactory(this));
	}

	@Override
	public NodeRequest lookup(final Serializable nodeId) {
		return new NodeRequest(nodeId, this, new LookupOperationFactory(this));

	}

	@Override
	public BooleanReferenceRequest createQuery(final Object ref) {
		return new BooleanReferenceRequest(ref, this,
				new BooleanOperationFactory(this));
	}

	/**
	 * Returns the child query itself rather than a request, and its single and multiple methods
	 * choose between child names and selected children.
	 */
	@Override
	public ChildQuery createSubscription(final Object ref) {
		return new ObjectQueryFactory(this, ref);
	}

	@Override
	public IntervalRequest createWatcher(final Object ref) {
		return new IntervalRequest(ref, this, new DomainOperationFactory(
				this));

	}

	@SuppressWarnings("unchecked")
	@Override
	public <GType> ReferenceValueRequest<GType> nodeOf(
			final OneTypedReference<GType> ref) {
		// Fails with this message on a null reference before any request is created.
		Checks.notNull(ref, "Cannot dereference <null>.");
		return new ReferenceValueRequest<GType>(ref, this,
				new BindingOperationFactory(this));
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public <GType> ReferenceRequest<GType> wrapType(
			final GType ref) {
		return new ReferenceRequest<GType>(ref, this,
				new EntityOperationFactory(this));
	}

	@Override
	public <GType extends OneNode> OneTypedReference<GType> referenceOf(
			final GType node) {
		// Only the node's id is kept in the typed reference, and a null node throws
		// NullPointerException on getId.
		return new TypedReferenceData<GType>(node.getId());
	}

	@Override
	public OneTypedReference<?> resolveReference(final String key) {
		// The key is wrapped by asValue and converted with toReference, so the SimpleValueWrapper
		// decides how a key maps to a reference.
		return asValue(key).toReference();
	}

	@Override
	public TokenSource tokenProvider() {
		return new TokenProvider(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <ValueType> ValueWrapper<ValueType> asValue(
			final ValueType val) {
		return new SimpleValueWrapper(this, val);
	}

	@Override
	public DomainContext getDomain() {
		// Every call registers the handle in ClientRegistry again. The exception is built only
		// when isConnected is true, so its stack records where the handle was requested; otherwise
		// null is registered.
		final DomainContext handle = getClient().getDomain();
		Exception t = null;

		if (isConnected()) {
			t = new Exception("Create client: " + handle);
		}

		ClientRegistry.INSTANCE.register(handle, t);

		return handle;
	}

	@Override
	public DomainContext connect(final SessionConfiguration config) {
		// Registers the handle the same way as getDomain, but the handle comes from connecting
		// with the given session configuration.
		final DomainContext handle = getClient().connect(config);
		Exception t = null;

		if (isConnected()) {
			t = new Exception("Create client: " + handle);
		}

		ClientRegistry.INSTANCE.register(handle, t);

		return handle;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object unwrap(final Object payload) {
		return NxBridge.unwrap(payload, this);
	}

	@Override
	public IndexedRequest createBuilder(final Object value) {
		return new IndexedRequest(value, this,
				new IndexedOperationFactory(this));
	}

	@Override
	public MonitorRequest monitor(final DomainContext handle) {
		return new MonitorRequest(handle, this, new MonitorOperationFactory(
				this));
	}

	@Override
	public void subscribe(final DomainContext namespace,
			final String seedKey,
			final ReferenceStringCallback callback) {
		// The seed is requested on the connection of the client bound to namespace, and
		// SeedCallback receives the result along with the caller's callback.
		NxRemote.requestSeed(NxBridge.clientFor(namespace)
				.getConnection(), seedKey, new SeedCallback(this, callback, namespace));

	}

	@Override
	public void registerUser(final RequestInfo config) {
		final NxClientHandle clientHandle = NxBridge
				.clientFor(config.getDomain());

		// Fields map across differently named getters: path to applicationUri, url to
		// applicationSecret, description to passwordHash and title to email.
		final RegisterUserMessageData input = new RegisterUserMessageData();
		input.applicationUri = config.getPath();
		input.applicationSecret = config.getUrl();
		input.passwordHash = config.getDescription();
		input.email = config.getTitle();

		NxRemote.registerUser(clientHandle.getConnection(), input, new RegisterUserCallback(
				this, config));
	}

	@Override
	public void loginWithPassword(final LabeledInfo config) {
		// The label carries the email and the title the password, while path and description
		// supply the application uri and secret.
		final LoginWithUsernameAndPasswordMessageData input = new LoginWithUsernameAndPasswordMessageData();
		input.email = config.getLabel();
		input.password = config.getTitle();
		input.applicationUri = config.getPath();
		input.applicationSecret = config.getDescription();

		NxRemote.loginWithPassword(NxBridge.clientFor(config
				.getDomain()).getConnection(), input, new LoginWithPasswordCallback(
				this, config));
	}

	@Override
	public void loginWithSessionId(final NamedInfo config) {
		// The session id comes from getName and the application secret from getKind.
		final LoginWithSessionIdMessageData input = new LoginWithSessionIdMessageData();
		input.sessionId = config.getName();

		input.applicationUri = config.getPath();
		input.applicationSecret = config.getKind();

		NxRemote.loginWithSessionId(NxBridge.clientFor(config
				.getDomain()).getConnection(), input, new LoginWithSessionCallback(
				this, config));
	}

	@Override
	public boolean isSupported(final DomainContext domain) {
		return NxBridge.clientFor(domain).isSupported();
	}

	@Override
	public ClientRequest getStatus(final DomainContext domain) {

		// Untraced registration and the flag update happen together under the lock, so concurrent
		// getStatus calls run this part one at a time.
		synchronized (this) {
			ClientRegistry.INSTANCE.registerUntraced(domain);
			clientRegistered = true;
		}

		return new ClientRequest(domain, this, new ClientOperationFactory(this));
	}

	@Override
	public void setDomain(final DomainContext domain) {
		Exception t = null;

		// Unlike getStatus, this registration attaches a trace exception when isConnected is true.
		if (isConnected()) {
			t = new Exception("Registered Client " + domain);
		}
		ClientRegistry.INSTANCE.register(domain, t);
	}

	@Override
	public boolean isConnected() {
		// Decided globally by CoreUtils.isEnabled, not by any domain or client held here.
		return CoreUtils.isEnabled();
	}

	@Override
	public DomainState getState() {
		return domain;
	}

	@Override
	public OneClient getClient() {
		return client;
	}

	public NxClientFactory(final OneClient client) {
		this.client = client;

		// The domain state is built from the client, so it must come after the client is set.
		this.domain = new DomainState(client);

	}

}
