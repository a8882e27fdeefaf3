package nx.remote;

/**
 * A wrapper for a shutdown channel.
 *
 */
public interface RemoteWrapper {

	/**
	 * Wraps a channel by decoration.
	 */
	public ShutdownChannel wrap(ShutdownChannel source);

}
