package nx.remote.callbacks;

/**
 * The outcome of a realm request: the address of the new realm, or why there is none.
 */
public interface RealmCallbackHandler {

  /**
   * realmUri is the address of the realm that was made.
   */
  public void onSuccess(String realmUri);

  public void onFailure(Throwable t);

}
