/*
 * Static entry points for remote connections. Each request helper wraps one message in a
 * single-element list and submits it on a RemoteChannel. It hands the reply to a package-private
 * adapter that translates it for the caller's typed callback. Each channel helper takes the
 * ShutdownChannel to decorate and returns a new ShutdownChannel, so the helpers can be nested into
 * a stack. The client helpers then join a guarded channel, a wrapped client and the session's
 * handler registry.
 */
package nx.remote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import core.api.Store;
import nx.auth.MessageAuthorization;
import nx.core.nodes.v01.Reference;
import nx.remote.callbacks.LoginCallback;
import nx.remote.callbacks.LoginWithPasswordCallback;
import nx.remote.callbacks.LoginWithSessionIdCallback;
import nx.remote.callbacks.PostResultCallback;
import nx.remote.callbacks.RealmCallbackHandler;
import nx.remote.callbacks.RealmListener;
import nx.remote.callbacks.RegisterUserCallback;
import nx.remote.callbacks.SeedResultCallback;
import nx.remote.callbacks.SessionCallback;
import nx.remote.guarded.GuardedChannel;
import nx.remote.guarded.GuardedClient;
import nx.remote.guarded.ShutdownGuard;
import nx.remote.internal.DefaultRemoteClient;
import nx.remote.internal.MessageAuthorizer;
import nx.remote.internal.channels.AuthorizedChannel;
import nx.remote.internal.channels.BufferedChannel;
import nx.remote.internal.channels.CompressedChannel;
import nx.remote.internal.channels.FilteredChannel;
import nx.remote.internal.channels.LimitedChannel;
import nx.remote.internal.channels.WrappedChannel;
import nx.remote.internal.wrapper.ClientWrapper;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.login.LoginMessage;
import nx.remote.messages.login.LoginWithSessionIdMessage;
import nx.remote.messages.login.LoginWithUsernameAndPasswordMessage;
import nx.remote.messages.login.RegisterUserMessage;
import nx.remote.messages.realm.v02.RequestRealmMessageData;
import nx.remote.messages.seed.v02.RequestSeedMessage;
import nx.remote.messages.v01.PostMessage;
import nx.sync.flags.Completable;
import nx.sync.flags.SyncFlags;

/**
 * 
 * Static factory and helper methods for remote connections.
 * 
 */
public class NxRemote {

  public static SessionCallback createSession(final Completable completable) {
    return new SessionCallback(completable);
  }

  public static RealmListener createRemoteListener(final Completable completable) {
    return new RealmListener(completable);
  }

  public static void postMessage(final RemoteChannel channel, final Serializable body,
      final Reference<?> replyTo, final String name, final String address,
      final PostResultCallback callback) {

    // The reply reference, name and address travel inside the PostMessage. PostCallback maps the
    // reply's type onto the PostResultCallback methods.
    final PostMessage data = new PostMessage(body, replyTo, name, address);

    // Capacity 1 matches the single message, and every adapter here reads only one response back.
    final List<RemoteMessage> reqs = new ArrayList<RemoteMessage>(1);
    reqs.add(data);

    channel.submit(reqs, new PostCallback(callback));
  }

  public static void requestRealm(RemoteChannel channel, String user, String password,
      RealmCallbackHandler handler, String remoteUri) {

    // The constructor takes password before user, the reverse of this method's parameter order.
    RequestRealmMessageData data = new RequestRealmMessageData(password, user, remoteUri);

    final List<RemoteMessage> reqs = new ArrayList<RemoteMessage>(1);
    reqs.add(data);

    channel.submit(reqs, new RealmCallback(handler));

  }

  /**
   * Registration reuses the login path, so the reply must be a LoginResponse, and the
   * RegisterUserCallback is passed as a LoginCallback.
   */
  public static void registerUser(RemoteChannel channel, RegisterUserMessage message,
      RegisterUserCallback callback) {
    login(channel, message, callback);

  }

  public static void loginWithSessionId(RemoteChannel channel, LoginWithSessionIdMessage message,
      LoginWithSessionIdCallback callback) {
    login(channel, message, callback);
  }

  public static void loginWithPassword(RemoteChannel channel,
      LoginWithUsernameAndPasswordMessage message, LoginWithPasswordCallback callback) {
    login(channel, message, callback);
  }

  /**
   * The three login-style helpers share this path. Any LoginMessage subtype is sent alone and
   * answered through LoginResponseCallback.
   */
  public static void login(RemoteChannel channel, LoginMessage message, LoginCallback callback) {
    final List<RemoteMessage> reqs = new ArrayList<RemoteMessage>(1);
    reqs.add(message);

    channel.submit(reqs, new LoginResponseCallback(callback));
  }

  public static void requestSeed(RemoteChannel channel, String clientSeed,
      SeedResultCallback callback) {

    final List<RemoteMessage> reqs = new ArrayList<RemoteMessage>(1);
    // The client seed is the only payload. SeedCallback expects a SeedResponse back and routes
    // channel failures to onSeedFailure.
    reqs.add(new RequestSeedMessage(clientSeed));

    channel.submit(reqs, new SeedCallback(callback));

  }

  /**
   * Rejects messages after shutdown and delivers responses while holding the
   * session's lock.
   */
  public static ShutdownChannel guardChannel(ShutdownChannel channel, RemoteSession session) {

    // A null session makes the guard serialize deliveries by synchronizing on itself instead of
    // using the session lock.
    return new ShutdownGuard(channel, session);
  }

  /**
   * Each decorator helper below returns a new wrapper around the given channel; only withBuffer
   * takes its size before the channel.
   */
  public static ShutdownChannel withLimit(ShutdownChannel channel, int limit) {
    return new LimitedChannel(channel, limit);
  }

  public static ShutdownChannel withFilter(ShutdownChannel channel, Store filter) {
    return new FilteredChannel(channel, filter);
  }

  public static ShutdownChannel withBuffer(int size, ShutdownChannel channel) {
    return new BufferedChannel(size, channel);
  }

  public static ShutdownChannel wrapChannel(ShutdownChannel source) {
    return new WrappedChannel(source);
  }

  public static ShutdownChannel withCompression(ShutdownChannel channel) {
    return new CompressedChannel(channel);
  }

  public static GuardedChannel createAuthorizedChannel(MessageAuthorization messageAuthorization,
      ShutdownChannel channel) {

    // The MessageAuthorization is first adapted by a MessageAuthorizer, then the channel is
    // wrapped.
    return new AuthorizedChannel(new MessageAuthorizer(messageAuthorization), channel);

  }

  public static GuardedClient createWrappedClient(SyncFlags syncFlags, ResponseHandler handlers,
      RemoteChannel channel) {

    return new ClientWrapper(channel, syncFlags, handlers);
  }

  public static RemoteClient createRemoteClient(GuardedChannel channel, GuardedClient client,
      RemoteSession session) {

    // The client receives the session's handler registry, not the session object itself.
    return new DefaultRemoteClient(client, channel, session.getHandlers());
  }

  /**
   * 
   * The kind of realm.
   *
   */
  @Deprecated
  public enum RealmKind {
    TEMP,
    PRIVATE,
    POSTBOX;
  }

}
