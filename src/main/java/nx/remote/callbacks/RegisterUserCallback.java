package nx.remote.callbacks;

/**
 * The outcome of registering a user.
 */
public interface RegisterUserCallback extends LoginCallback {

}
