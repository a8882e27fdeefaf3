package nx.server.realm;

import de.mxro.async.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.persistence.ModifyingStatement;
import nx.persistence.StoreFactory;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;
import nx.remote.RemoteChannel;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.realm.RealmManagementMessage;
import nx.remote.messages.realm.v01.RequestNodeResponse;
import nx.remote.messages.realm.v02.RequestRealmMessageData;
import nx.remote.messages.v01.PostMessage;
import nx.remote.messages.v01.PostResponseData;
import nx.remote.messages.v01.PostResponseData.ResponseType;
import nx.server.RemoteServerFactory;
import nx.versions.VersionedNetwork;

import one.utils.Predicate;

import signin.SignIn;

/**
 * Answers realm requests and posts on the server's network. A realm is a new node below the
 * requested address, owned by a user the sign-in service knows; a post is appended to the node at
 * its address, as a new version of that node. Like the sync strategy on the same network, it
 * belongs behind the server's queue.
 */
public class ServerRealm implements RemoteChannel {

	private final VersionedNetwork network;
	private final SignIn signIn;

	/**
	 * Realm management messages go to the realm handler, all others to the normal handler.
	 */
	public static ShutdownChannel createRealmHandler(final VersionedNetwork network, final SignIn signIn,
			final RemoteChannel normalHandler) {
		return RemoteServerFactory.createSplitting(normalHandler, new ServerRealm(network, signIn), new RealmFilter());
	}

	@Override
	public void submit(final List<RemoteMessage> messages, final ListCallback<RemoteResponse> callback) {
		final List<RemoteResponse> responses = new ArrayList<RemoteResponse>(messages.size());
		for (final RemoteMessage m : messages) {
			if (m instanceof RequestRealmMessageData) {
				responses.add(requestRealm((RequestRealmMessageData) m));
			} else if (m instanceof PostMessage) {
				responses.add(post((PostMessage) m));
			} else {
				callback.onFailure(new Exception("Unsupported message type [" + m + "]"));
				return;
			}
		}
		callback.onSuccess(responses);
	}

	private RemoteResponse requestRealm(final RequestRealmMessageData request) {
		try {
			signIn.check(request.user, request.password);
		} catch (final Exception e) {
			return new RequestNodeResponse(null, e.getMessage());
		}
		final Addressable realm = ValueFactory.valueOf(request.user).addressable(
				request.remoteUri + "/" + UUID.randomUUID());
		network.execute(StoreFactory.newPutStore().put(realm));
		return new RequestNodeResponse(realm.getAddress(), null);
	}

	private RemoteResponse post(final PostMessage post) {
		final Addressable target = NodeLookup.referenceByName(post.address);
		final Addressable posted = ValueFactory.valueOf(post.body).addressable(
				post.address + "/" + (post.name != null ? post.name : UUID.randomUUID().toString()));
		if (!NodeLookup.newNodeGrammar().checkedNode(target).isDefined().run(network)) {
			return new PostResponseData(ResponseType.DOESNOTEXIST, null);
		}
		ValidationMessage invalid = commit(StoreFactory.newAppendStore().append(posted).to(target));
		// A reply-to node that cannot be linked below the post fails the post, which stays.
		if (invalid == null && post.replyTo != null) {
			invalid = commit(StoreFactory.newAppendStore().append(post.replyTo).to(posted));
		}
		if (invalid != null) {
			return new PostResponseData(ResponseType.FAIL, invalid.toString());
		}
		return new PostResponseData(ResponseType.SUCCESS, null);
	}

	/**
	 * @return why the statement is not valid, or <code>null</code> once it is committed
	 */
	private ValidationMessage commit(final ModifyingStatement statement) {
		final ValidationMessage message = statement.validate(network);
		if (ValidationMessages.isError(message)) {
			return message;
		}
		network.commit(statement);
		return null;
	}

	public ServerRealm(final VersionedNetwork network, final SignIn signIn) {
		super();
		this.network = network;
		this.signIn = signIn;
	}

	static class RealmFilter implements Predicate<RemoteMessage> {

		@Override
		public boolean test(final RemoteMessage value) {
			return value instanceof RealmManagementMessage;
		}

	}

	/**
	 * A HashMap from string keys to string values with no members of its own.
	 */
	static class StringMap extends HashMap<String, String>
	{

	}

}
