/*
 * Handles a batch in two stages. First, route sorts the messages into URL groups and reports them
 * once, or stops at the first service that has no URLs, so nothing is posted. Then each group is
 * serialized, posted and parsed on its own. Every message gets a forwarder that knows its position
 * in the whole batch, and all forwarders share one results list and one callback map. A failure in
 * one group reaches only that group's forwarders.
 */
package nx.rpcclienturlconnection.internal;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.async.flow.CallbackMap;
import de.mxro.service.callbacks.ShutdownCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nx.core.utils.ListMap;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.login.LoginMessage;
import nx.remote.messages.realm.RealmManagementMessage;
import nx.remote.messages.seed.SeedMessage;
import nx.rpcclienturlconnection.HttpTransport;
import nx.rpcclienturlconnection.ResponseCallback;
import nx.rpcclienturlconnection.UrlLookup;
import nx.serializer.SerializerConfig;
import one.utils.types.Maybe;

/**
 * A channel to RPC servers over HTTP. The messages of a batch are grouped by the URLs of their
 * service (seed, login and realm messages go to the URLs of the services seedrpc, loginrpc and
 * realmrpc, all others to the URLs of this channel); each group is posted as one batch to the
 * first of its URLs, and the answers are passed on in the order of the messages.
 */
public class UrlConnectionCore implements ShutdownChannel {

  /**
   * The route for every message that serviceOf gives no service for.
   */
  private final List<String> urls;
  private final UrlLookup services;
  private final HttpTransport transport;
  private final RequestSerializer serializer;
  private final ResponseParser parser;

  public UrlConnectionCore(final List<String> urls, final UrlLookup services,
      final HttpTransport transport, final SerializerConfig config) {
    super();
    this.urls = urls;
    this.services = services;
    this.transport = transport;
    this.serializer = new RequestSerializer(config);
    this.parser = new ResponseParser(config);
  }

  @Override
  public void submit(final List<RemoteMessage> reqs, final ListCallback<RemoteResponse> callback) {
    // One slot per message, all null at first; forwarders get their positions so that answers from
    // several groups land in batch order.
    final List<RemoteResponse> results = new ArrayList<RemoteResponse>(
        Collections.<RemoteResponse> nCopies(reqs.size(), null));
    // Shared by the forwarders of every group; it wraps the outer callback in a
    // ListResponseForwarder over the same results list.
    final CallbackMap<RemoteMessage, RemoteResponse> callbacks = new CallbackMap<RemoteMessage, RemoteResponse>(
        reqs, new ListResponseForwarder(this, callback, results));

    route(reqs, new LookupListener() {

      @Override
      public void onRoutes(final ListMap<List<String>, RemoteMessage> routes) {
        // Marks the positions already given out, so a message object that appears twice in the
        // batch gets two distinct positions.
        final boolean[] taken = new boolean[reqs.size()];
        for (final List<String> target : routes.keys()) {
          final List<IndexedResponseForwarder> forwarders = new ArrayList<IndexedResponseForwarder>();
          for (final RemoteMessage message : routes.get(target)) {
            // Forwarders are built in the order of routes.get(target), the same list that send
            // serializes, so the i-th forwarder pairs with the i-th parsed response.
            forwarders.add(new IndexedResponseForwarder(UrlConnectionCore.this, results,
                indexOf(message, reqs, taken), callbacks, message));
          }
          // Only the first URL of the group is posted to.
          send(target.get(0), routes.get(target), forwarders);
        }
      }

      @Override
      public void onError(final Throwable error) {
        // Reached only from route, before any group is sent, so the whole batch fails once through
        // the outer callback.
        callback.onFailure(error);
      }
    });
  }

  /**
   * Calls onRoutes once with all groups, or onError once and returns without calling onRoutes.
   */
  private void route(final List<RemoteMessage> reqs, final LookupListener listener) {
    final ListMap<List<String>, RemoteMessage> routes = new ListMap<List<String>, RemoteMessage>();
    for (final RemoteMessage message : reqs) {
      final String service = serviceOf(message);
      if (service == null) {
        routes.add(urls, message);
        continue;
      }
      final Maybe<List<String>> found = services.lookup(service);
      if (!found.isPresent()) {
        listener.onError(new IllegalStateException("No URL registered for service [" + service + "]"));
        return;
      }
      routes.add(found.get(), message);
    }
    listener.onRoutes(routes);
  }

  /**
   * Checked in this order, so a message of more than one of these types goes to the first match:
   * seed, then login, then realm.
   */
  private static String serviceOf(final RemoteMessage message) {
    if (message instanceof SeedMessage) {
      return "seedrpc";
    }
    if (message instanceof LoginMessage) {
      return "loginrpc";
    }
    if (message instanceof RealmManagementMessage) {
      return "realmrpc";
    }
    return null;
  }

  /**
   * @return the first position of the message in the batch that was not taken before
   */
  private static int indexOf(final RemoteMessage message, final List<RemoteMessage> reqs,
      final boolean[] taken) {
    // Messages are matched by identity. For reqs [a, b, a], the first call for a returns 0 and
    // marks it, and the second skips 0 and returns 2. Each message comes from reqs and is asked
    // for as often as it occurs there, so the loop stops inside the list.
    int i = 0;
    while (reqs.get(i) != message || taken[i]) {
      i++;
    }
    taken[i] = true;
    return i;
  }

  private void send(final String url, final List<RemoteMessage> messages,
      final List<IndexedResponseForwarder> forwarders) {
    final byte[] data;
    try {
      data = serializer.serialize(messages);
    } catch (final RuntimeException e) {
      fail(forwarders, e);
      return;
    }
    transport.send(url, data, new ResponseCallback() {

      @Override
      public void onResponse(final byte[] response) {
        parser.parse(response, new ResponseListener() {

          @Override
          public void onResponses(final List<RemoteResponse> responses) {
            for (int i = 0; i < forwarders.size(); i++) {
              // Each forwarder gets a one-element view holding the response at its own position in
              // this group.
              forwarders.get(i).deliver(responses.subList(i, i + 1));
            }
          }

          @Override
          public void onError(final Throwable error) {
            fail(forwarders, error);
          }
        });
      }

      @Override
      public void onError(final Throwable t) {
        fail(forwarders, t);
      }
    });
  }

  /**
   * Tells every forwarder of one group; forwarders of other groups are not touched.
   */
  private static void fail(final List<IndexedResponseForwarder> forwarders, final Throwable t) {
    for (final IndexedResponseForwarder forwarder : forwarders) {
      forwarder.onFailure(t);
    }
  }

  @Override
  public void shutdown(final ShutdownCallback callback) {
    // The latch counts one, for the single transport shut down here.
    transport.shutdown(new LatchShutdownCallback(this, new ShutdownLatch(this, 1, callback)));
  }

}
