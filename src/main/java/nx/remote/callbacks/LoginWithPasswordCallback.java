package nx.remote.callbacks;

/**
 * The outcome of a login with user name and password.
 */
public interface LoginWithPasswordCallback extends LoginCallback {

}
