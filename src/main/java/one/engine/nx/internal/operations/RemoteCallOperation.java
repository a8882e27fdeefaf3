/*
 * Sends the request's payload to the server as a message for the node's address, over the
 * connection of the context's network client. Each kind of reply from the server is mapped onto
 * the request's result callback. The call returns at once, and the outcome arrives later through
 * that callback.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.remote.NxRemote;
import nx.remote.callbacks.PostResultCallback;
import nx.remote.nodes.v01.AuthorizationException;

import one.core.api.requests.base.Operation;
import one.core.api.requests.operation.OperationResult;
import one.core.domain.DomainContext;
import one.core.requests.BaseRequest;
import one.engine.nx.lookup.Clients;

/**
 * Posts the payload as a message to the node, with the api key as the secret for its address.
 */
public class RemoteCallOperation extends BaseRequest implements Operation<OperationResult> {

  @Override
  public OperationResult perform(final DomainContext c) {
    final NxClient nxClient = Clients.clientOf(c);
    // When an api key is given, it is stored on the client under the node's address before
    // posting; with none, the post goes without it.
    if (this.apiKey != null) {
      nxClient.putAttribute(this.node.getAddress(), this.apiKey);
    }
    NxRemote.postMessage(nxClient.getConnection(), this.payload, null, null, this.node.getAddress(),
          new PostResultCallback() {

            @Override
            public void onSuccess() {
              RemoteCallOperation.this.result.onSuccess();
            }

            @Override
            public void onDoesNotExist() {
              // A node the server does not know is reported as undefined rather than as a failure.
              RemoteCallOperation.this.result.onUndefined();
            }

            @Override
            public void onFailure(final String message) {
              // The server's message is wrapped in an exception, so every failure reaches the
              // callback as a Throwable.
              RemoteCallOperation.this.result.onFailure(new Exception(message));
            }

            @Override
            public void onUnauthorized(final AuthorizationException e) {
              RemoteCallOperation.this.result.onFailure(e);
            }
          });
    return OperationResult.NONE;
  }

  public RemoteCallOperation(final BaseRequest request) {
    super(request);
  }
}
