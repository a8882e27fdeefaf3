package nx.auth;

import java.io.Serializable;

/**
 * An authorization token as it may be shown to others: without its secret.
 */
public interface TokenWithoutSecret extends Serializable {

}
