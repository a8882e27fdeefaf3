/*
 * Wraps the token current in TokenContext as a OneToken without its secret, reading it anew on
 * each getToken call.
 */
package one.engine.nx.internal;

import nx.auth.TokenContext;
import nx.auth.TokenWithoutSecret;

import one.core.api.requests.values.TokenSource;
import one.core.nodes.OneToken;
import one.engine.nx.nodes.v01.OneTokenWithoutSecretData;

/**
 * Supplies the current authorization token without its secret.
 *
 */
class TokenProvider implements TokenSource {

	final NxClientFactory owner;

	TokenProvider(final NxClientFactory owner) {
		this.owner = owner;
	}

	@Override
	public OneToken getToken() {

		// Nothing is cached, so the result follows whichever token is current when the call is
		// made.
		final TokenWithoutSecret token = TokenContext
				.currentToken();
		return new OneTokenWithoutSecretData(token);
	}
}
