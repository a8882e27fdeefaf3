package io.nextweb.common;

/**
 * How a client connects: the URL of the server's RPC endpoint.
 */
public class SessionConfiguration {

    /**
     * Kept exactly as given; its form is not checked.
     */
    private final String url;

    public SessionConfiguration(final String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
