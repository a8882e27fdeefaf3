package nx.persistence;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.statements.NetworkStatement;
import nx.persistence.validationmessages.ValidationMessage;

/**
 * Extension of network statement that allows the statement to be addressable.
 */
public interface AddressableStatement<GResult> extends NetworkStatement<GResult> {

  public Addressable getAddressable();
  
  /**
   * Checks this statement against the given network and returns the outcome as a
   * ValidationMessage.
   */
  public ValidationMessage validate(Network network);

}
