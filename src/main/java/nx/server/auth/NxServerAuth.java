/*
 * Answers login-type messages with session ids from a sign-in service, and through
 * createAuthHandler sits beside another channel so that only login messages reach it. submit runs
 * each message through login in turn and wraps the outcome in a LoginResponse, so a batch gets one
 * response per message, in the same order. The message's concrete type decides whether it is a
 * registration, a password login or a session check. Errors become responses that carry the
 * exception message rather than a channel failure.
 */
package nx.server.auth;

import de.mxro.async.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.List;

import nx.remote.RemoteChannel;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.login.LoginMessage;
import nx.remote.messages.login.LoginResponse;
import nx.remote.messages.login.v01.LoginWithSessionIdMessageData;
import nx.remote.messages.login.v01.LoginWithUsernameAndPasswordMessageData;
import nx.remote.messages.login.v01.RegisterUserMessageData;
import nx.server.RemoteServerFactory;

import one.utils.Predicate;

import signin.SignIn;

/**
 * Answers login and registration messages through the sign-in service.
 */
public class NxServerAuth implements RemoteChannel {

	/**
	 * Performs every register, login and session check; the channel keeps no other state.
	 */
	private final SignIn signIn;

	/**
	 * Login messages go to the sign-in service, all others to the normal handler.
	 */
	public static ShutdownChannel createAuthHandler(final SignIn signIn, final RemoteChannel normalHandler) {
		// LoginFilter picks the messages routed to the new NxServerAuth, namely the LoginMessage
		// instances; everything else goes on to normalHandler.
		return RemoteServerFactory.createSplitting(normalHandler, new NxServerAuth(signIn), new LoginFilter());
	}

	@Override
	public void submit(final List<RemoteMessage> messages, final ListCallback<RemoteResponse> callback) {
		final List<RemoteResponse> responses = new ArrayList<RemoteResponse>(messages.size());
		for (final RemoteMessage m : messages) {
			try {
				// Each exception, including one for an unsupported type, is caught here, so the
				// callback's onSuccess is reached even when every login fails. A failed entry has
				// a null session id and the exception message.
				responses.add(new LoginResponse(login(m), null));
			} catch (final Exception e) {
				responses.add(new LoginResponse(null, e.getMessage()));
			}
		}
		callback.onSuccess(responses);
	}

	/**
	 * @return the id of the session opened
	 */
	private String login(final RemoteMessage m) throws Exception {
		// Registration is followed by a login, so a new user gets a session id straight away; both
		// calls use the passwordHash field.
		if (m instanceof RegisterUserMessageData) {
			final RegisterUserMessageData data = (RegisterUserMessageData) m;
			signIn.register(data.email, data.passwordHash);
			return signIn.login(data.email, data.passwordHash);
		}
		if (m instanceof LoginWithUsernameAndPasswordMessageData) {
			final LoginWithUsernameAndPasswordMessageData data = (LoginWithUsernameAndPasswordMessageData) m;
			return signIn.login(data.email, data.password);
		}
		// The session id is returned as given once checkSession completes without throwing; an
		// exception from it becomes an error response.
		if (m instanceof LoginWithSessionIdMessageData) {
			final LoginWithSessionIdMessageData data = (LoginWithSessionIdMessageData) m;
			signIn.checkSession(data.sessionId);
			return data.sessionId;
		}
		// Reached for any other message type, including LoginMessage classes that pass LoginFilter
		// but are none of the three above.
		throw new Exception("Unsupported message type [" + m + "]");
	}

	public NxServerAuth(final SignIn signIn) {
		super();
		this.signIn = signIn;
	}

	static class LoginFilter implements Predicate<RemoteMessage> {

		@Override
		public boolean test(final RemoteMessage value) {
			return value instanceof LoginMessage;
		}

	}

	static class RawList extends ArrayList {
	}

	static class SecondRawList extends ArrayList {
	}

}
