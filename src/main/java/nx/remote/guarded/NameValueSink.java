/*
 * Accepts string name–value pairs; what happens to them is left to implementations.
 */
package nx.remote.guarded;

public interface NameValueSink {

  public void put(String name, String value);

}
