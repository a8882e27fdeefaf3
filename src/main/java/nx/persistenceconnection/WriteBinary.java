/*
 * Carries the address and input stream for writing a binary; getAddress reports the stored uri.
 */
package nx.persistenceconnection;

import java.io.InputStream;

import nx.core.Addressable;

/**
 * 
 * Holds data for writing a binary.
 *
 */
public class WriteBinary implements Addressable {

  private static final long serialVersionUID = 1L;

  private String uri;

  private InputStream is;

  @Override
  public String getAddress() {
    return uri;
  }
}
