package one.core.api.requests.values;

import one.core.nodes.OneToken;

/**
 * Gives the authorization token in use.
 */
public interface TokenSource {

    /**
     * Gives the token in use at the time of the call.
     */
    OneToken getToken();

}
