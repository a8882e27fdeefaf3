package one.engine.nx.nodes.v01;

import nx.auth.TokenWithoutSecret;

import one.core.nodes.OneToken;

/**
 * A token of the client API made from an authorization token without its secret.
 */
public class OneTokenWithoutSecretData implements OneToken {

	public OneTokenWithoutSecretData(final TokenWithoutSecret token) {
	}

}
