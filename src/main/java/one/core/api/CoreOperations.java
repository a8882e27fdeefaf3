/*
 * Declares how a caller starts each kind of request and reaches the client behind it. Most methods
 * return a request object for the caller to complete, while subscribe, registerUser, setDomain and
 * the two login methods return nothing. Because the interface extends RequestScope, an
 * implementation can pass itself to request constructors as the scope that RequestBase copies into
 * each later step. getDomain and connect have the same signatures as in OneClient, and getClient
 * returns a OneClient.
 */
package one.core.api;

import io.nextweb.common.SessionConfiguration;

import java.io.Serializable;

import one.core.OneClient;
import one.core.api.requests.children.ChildQuery;
import one.core.api.requests.values.TokenSource;
import one.core.api.requests.values.ValueWrapper;
import one.core.callback.ReferenceStringCallback;
import one.core.domain.DomainContext;
import one.core.nodes.OneNode;
import one.core.nodes.OneTypedReference;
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

/**
 * The client API: each method starts the request for one job.
 */
public interface CoreOperations extends RequestScope {

    /**
     * Unlike the four lookups that follow, this one yields a ChannelRequest rather than an
     * ObjectStateRequest.
     */
    ChannelRequest findByName(String channelName);

    ObjectStateRequest findByPath(String path);

    ObjectStateRequest findByValue(Object ref);

    ObjectStateRequest findByObject(Object ref);

    ObjectStateRequest findByKey(String key);

    <NewNodeType> PayloadRequest<NewNodeType> asReference(NewNodeType node);

    <NewNodeType> ResolvedRequest<NewNodeType> asCollection(NewNodeType ref);

    <NewNodeType> ObjectPayloadRequest<NewNodeType> asNode(NewNodeType node);

    <NewNodeType> PagedRequest<NewNodeType> asPage(NewNodeType node);

    /**
     * createNode and createRealm take the same kind of payload but return different request kinds:
     * a value request here, a callback request below.
     */
    GenericValueRequest<Object> createNode(Object payloadNode);

    GenericCallbackRequest<Object> createRealm(Object payloadNode);

    ValueRequest createLink(Object ref);

    TargetRequest createReference(Object nodePayloadOrRef);

    /**
     * Takes any Serializable id, so an id need not be a string.
     */
    NodeRequest lookup(Serializable nodeId);

    BooleanReferenceRequest createQuery(Object ref);

    ChildQuery createSubscription(Object ref);

    IntervalRequest createWatcher(Object ref);

    <GType> ReferenceValueRequest<GType> nodeOf(OneTypedReference<GType> ref);

    <GType> ReferenceRequest<GType> wrapType(GType ref);

    <GType extends OneNode> OneTypedReference<GType> referenceOf(GType node);

    /**
     * The wildcard leaves the node type open, so a caller that needs a typed reference has to cast
     * it.
     */
    OneTypedReference<?> resolveReference(String key);

    TokenSource tokenProvider();

    <ValueType> ValueWrapper<ValueType> asValue(ValueType val);

    DomainContext getDomain();

    DomainContext connect(SessionConfiguration config);

    Object unwrap(Object payload);

    IndexedRequest createBuilder(Object value);

    MonitorRequest monitor(DomainContext handle);

    /**
     * Reports through the callback instead of a return value: onSeeded carries the id and the
     * seed, and onFailure carries the cause.
     */
    void subscribe(DomainContext namespace, String seedKey, ReferenceStringCallback callback);

    void registerUser(RequestInfo config);

    void loginWithPassword(LabeledInfo config);

    void loginWithSessionId(NamedInfo config);

    boolean isSupported(DomainContext domain);

    ClientRequest getStatus(DomainContext domain);

    void setDomain(DomainContext domain);

    OneClient getClient();

}
