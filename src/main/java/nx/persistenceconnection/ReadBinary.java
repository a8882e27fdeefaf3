package nx.persistenceconnection;

import nx.core.Addressable;

/**
 * 
 * Holds data for requesting the reading of a binary.
 *
 */
public class ReadBinary implements Addressable {

  private static final long serialVersionUID = 1L;

  /**
   * The address of the binary to read, returned by getAddress.
   */
  private String uri;

  @Override
  public String getAddress() {
    return uri;
  }

}
