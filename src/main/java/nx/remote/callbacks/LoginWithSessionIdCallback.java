package nx.remote.callbacks;

/**
 * The outcome of a login with the id of an earlier session.
 */
public interface LoginWithSessionIdCallback extends LoginCallback {

}
